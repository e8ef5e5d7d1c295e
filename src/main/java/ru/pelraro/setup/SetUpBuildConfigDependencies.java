package ru.pelraro.setup;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.mailapp.BuildConfig;

/**
 * Hands the build flags to the code that reads them statically. Runs from the application's
 * static initialiser, before any set-up step and before anything holds a context.
 */
public final class SetUpBuildConfigDependencies {

    private SetUpBuildConfigDependencies() {
    }

    public static void setUp() {
        Authenticator.setDebugMode(BuildConfig.debugBuild);
    }
}
