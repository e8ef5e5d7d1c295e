/*
 * Lets a screen close with an optional result intent and, if a listener is given, report when
 * finishing is complete.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filepicker;

import android.content.Intent;

import androidx.annotation.Nullable;

public interface FinishableView {

    interface OnFinishCompleteListener {
        void onFinishComplete();
    }

    void finish(@Nullable Intent intent, @Nullable OnFinishCompleteListener listener);
}
