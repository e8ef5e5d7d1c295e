package ru.pelraro.auth;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Chooses which screen the login flow shows when it starts, resumes or falls back.
 */
public interface LoginFlowNavigator {

    /**
     * Starts or resumes the login flow.
     * If [savedInstanceState] is null, the login flow is starting from scratch.
     */
    void resumeLoginFlow(@Nullable Bundle savedInstanceState);

    /**
     * Should display the entry point of the login flow
     */
    void openDefaultScreen();

    /**
     * Should display the fallback screen
     */
    void openFallbackScreen();
}
