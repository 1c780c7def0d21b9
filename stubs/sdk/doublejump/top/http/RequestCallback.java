// Stand-in for the Canary ad SDK (doublejump.top; no served artifact): only the members the app calls.
package doublejump.top.http;

public interface RequestCallback {
    void onFail(Throwable e);

    void onSuccess(String data);
}
