// Stand-in for the insight ad SDK's image loader: the provider that provides nothing.
package ad.render;

public class EmptyLoader<R> implements Provider<R> {
    /**
     * One instance serves every R, since the class has no fields of type R.
     */
    private static final EmptyLoader<Object> INSTANCE = new EmptyLoader<>();

    @SuppressWarnings("unchecked")
    public static <R> Provider<R> get() {
        return (Provider<R>) INSTANCE;
    }
}
