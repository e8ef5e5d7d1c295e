package ru.pelraro.logic.share;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * Turns an intent from another app into the parameters of a new mail.
 */
public interface IntentProcessor {

    @Nullable
    NewMailParameters process(@Nullable Intent intent);
}
