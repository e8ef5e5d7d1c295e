package ru.pelraro.ui.fragments.settings;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list preference whose summary is a format pattern filled with the label of the current entry.
 */
public class ListPreferenceWithValueSummary extends ListPreference {


    public ListPreferenceWithValueSummary(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListPreferenceWithValueSummary(Context context) {
        this(context, null);
    }

    /**
     * E.g. a summary of "Sound: %s" with the entry "Chime" gives "Sound: Chime"; if either is
     * null, the summary is null.
     */
    @Override
    public CharSequence getSummary() {
        final CharSequence entry = getEntry();
        CharSequence summary = super.getSummary();
        if (summary == null || entry == null) {
            return null;
        } else {
            return String.format(summary.toString(), entry);
        }
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        // Notifies listeners after each value change so the shown summary is rebuilt with the new
        // entry.
        notifyChanged();
    }
}
