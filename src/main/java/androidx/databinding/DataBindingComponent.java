package androidx.databinding;

/**
 * The binding component of the app's data-binding layouts, as the data-binding compiler writes it.
 * The app's layouts use no binding adapters that need an instance, so it has no getters.
 */
public interface DataBindingComponent {
}
