package ru.pelraro.libverify.platform.core;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * A platform (push) service of the verification library.
 */
public interface PlatformCoreService {
    ServiceType getServiceType();

    /** The SMS retriever's result carried by the extras of its broadcast; null when they hold none. */
    @Nullable
    SmsRetrieverResult getSmsRetrieverResult(Bundle extras);
}
