/*
 * Declares one call that takes a url and a params string and emits a BshHttpResponse.
 */
package app.data;

import com.lordavo.mobile.model.BshHttpResponse;

import io.reactivex.Observable;

/**
 * 通用服务接口
 */
public interface GenericService {
    Observable<BshHttpResponse> fetchBshResponse(String url, String params);
}
