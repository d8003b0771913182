package app.net.callback;

/**
 * Result of an API call as the screens see it: the data on success, the code and message on
 * failure.
 */
public interface ApiCallback {
    void onSuccess(Object data);

    void onFailure(int code, String message);
}
