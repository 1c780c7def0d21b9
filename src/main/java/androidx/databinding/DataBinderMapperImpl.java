/*
 * A merged mapper whose constructor registers the app module's own mapper, after which lookups go
 * through MergedDataBinderMapper.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads, as the data-binding compiler writes it for the app: the app's
 * own mapper, which brings in the shop module's and the base adapters' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lordavo.mobile.DataBinderMapperImpl());
    }
}
