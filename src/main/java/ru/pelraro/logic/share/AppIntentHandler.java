package ru.pelraro.logic.share;

import android.content.Intent;

/**
 * Takes what it understands from an incoming share or pick intent into the new mail.
 */
public interface AppIntentHandler {

    /**
     * @return whether this handler took something from the intent
     */
    boolean handle(Intent intent);
}
