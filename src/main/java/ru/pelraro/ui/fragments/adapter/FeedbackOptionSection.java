/*
 * An account settings section built from exactly one option, passed as a single-item list, whose
 * default item limit is 0.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;

import java.util.Collections;

public class FeedbackOptionSection extends AccountSettingsSection {
    public FeedbackOptionSection(Context context, OptionsAdapter.OptionItemInfo option) {
        super(context, Collections.singletonList(option));
    }

    @Override
    protected int getDefaultItemLimit() {
        return 0;
    }
}
