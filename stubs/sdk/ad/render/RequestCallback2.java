// Stand-in for the insight ad SDK's request callback (no served artifact): the answer of a request.
package ad.render;

public interface RequestCallback2<T> {
    void onSuccess(T data);

    void onError(int errorCode, String errorMessage);
}
