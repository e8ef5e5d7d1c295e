/*
 * Static helper that sets a TextView's text from a string resource id.
 */
package ru.pelraro.config.translations;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public class TextSetterCompat {
    public static void setText( @NonNull TextView view, @StringRes int id ) {
        view.setText( id );
    }
}
