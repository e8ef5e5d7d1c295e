/*
 * Callback that receives a Message to handle.
 */
package ru.pelraro.auth;

public interface AuthMessageCallback {
    void onMessageHandle(Message message);
}
