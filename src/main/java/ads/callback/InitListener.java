/*
 * Reports whether initialization succeeded, or why it failed as text.
 */
package ads.callback;

public interface InitListener {
    void initSuccess();
    void initFailed(String err);
}
