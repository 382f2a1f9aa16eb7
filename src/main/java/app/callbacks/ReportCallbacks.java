/*
 * Hooks for start, success, error and cancellation; the last three carry a string.
 */
package app.callbacks;

public interface ReportCallbacks {
    void onStart();

    void onSuccess(String message);

    void onError(String error);

    void onCancel(String message);
}
