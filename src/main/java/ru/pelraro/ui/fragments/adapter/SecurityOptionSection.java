/*
 * An account-settings section that holds exactly one option item, wrapped as a single-element
 * list.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;

import java.util.Collections;

public class SecurityOptionSection extends AccountSettingsSection {
    public SecurityOptionSection(Context context, OptionsAdapter.OptionItemInfo item) {
        super(context, Collections.singletonList(item));
    }
}
