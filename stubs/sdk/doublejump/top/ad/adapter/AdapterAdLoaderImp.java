// Stand-in for the Canary ad SDK (doublejump.top; no served artifact): only the members the app calls.
package doublejump.top.ad.adapter;

public abstract class AdapterAdLoaderImp implements AdapterAdLoader {
    private boolean released;

    public boolean isReleased() {
        return released;
    }

    @Override
    public void release() {
        released = true;
    }
}
