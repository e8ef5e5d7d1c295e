/*
 * Stores an edit-text preference as an int: text is parsed when saved and the stored int is turned
 * back into text when read.
 */
package ru.pelraro.ui.fragments.settings;

import android.content.Context;
import android.util.AttributeSet;

public class IntPreference extends EditTextPreference {

    public IntPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IntPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntPreference(Context context) {
        super(context);
    }

    /**
     * Text that is not a decimal int, e.g. "12a" or "3000000000", is not saved and false is
     * returned.
     */
    @Override
    protected boolean persistString(String value) {
        try {
            return persistInt(Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The given default is ignored; with no stored int, -1 is used, so the text reads "-1".
     */
    @Override
    protected String getPersistedString(String defaultReturnValue) {
        return String.valueOf(getPersistedInt(-1));
    }
}
