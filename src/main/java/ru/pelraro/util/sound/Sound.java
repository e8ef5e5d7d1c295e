/*
 * Contract for something SoundService can play: setUp yields a playable resource or null, and two
 * flags control queueing behaviour.
 */
package ru.pelraro.util.sound;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.Serializable;

public interface Sound extends Serializable {

    @Nullable
    MediaResource setUp(Context context);

    boolean isInterruptable();

    boolean isSkippable();

}
