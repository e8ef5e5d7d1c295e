package ru.pelraro.libverify.api;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Map;

import ru.pelraro.libverify.platform.core.PlatformCoreService;
import ru.pelraro.libverify.platform.firebase.FirebaseCoreService;

/**
 * Entry points of the phone verification library. The verification server is not reached from
 * this build: sign-out and push handling keep nothing, and the platform service is the Firebase one.
 */
public final class VerificationFactory {

    private static final PlatformCoreService PLATFORM = new FirebaseCoreService();

    private VerificationFactory() {
    }

    @Nullable
    public static PlatformCoreService getPlatformService(Context context) {
        return PLATFORM;
    }

    public static void softSignOut(Context context) {
    }

    public static void deliverGcmMessageIntent(Context context, String from, Map<String, String> data) {
    }

    public static void refreshGcmToken(Context context) {
    }
}
