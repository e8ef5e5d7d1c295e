package ru.pelraro.auth;

/**
 * Whether a sign-in was started and still waits to be finished (e.g. after the screen was
 * recreated).
 */
public interface LoginStateInfo {
    boolean isLoginPending();
}
