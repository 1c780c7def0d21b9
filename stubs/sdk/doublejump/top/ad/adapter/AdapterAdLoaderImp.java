// Stand-in for the Canary ad SDK (doublejump.top; no served artifact): only the members the app calls.
package doublejump.top.ad.adapter;

public abstract class AdapterAdLoaderImp implements AdapterAdLoader {
    /** The close icon of the SDK's ad pop-ups, a plain placeholder PNG. */
    public static final String mCloseBitmap64 = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAAGUlEQVR42mPI1FP4TwlmGDVg1IBRA4aLAQAOJ7YQfBsBBQAAAABJRU5ErkJggg==";

    private boolean released;

    public boolean isReleased() {
        return released;
    }

    @Override
    public void release() {
        released = true;
    }
}
