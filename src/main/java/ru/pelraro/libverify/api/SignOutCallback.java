package ru.pelraro.libverify.api;

/**
 * Callback notified when a sign-out completes.
 */
@FunctionalInterface
public interface SignOutCallback {
    /**
     * @param isSuccess true if completed, else false
     */
    void onCompleted(boolean isSuccess);
}
