package ru.pelraro.ui.fragments.adapter;

import android.content.Context;

import java.util.Collections;

/**
 * The single VK row of the side menu; VkSectionView shows or hides it depending on whether the
 * VK feature is available.
 */
public class VkSection extends AccountSettingsSection {

    public VkSection(Context context, OptionsAdapter.OptionItemInfo item) {
        super(context, Collections.singletonList(item), true, false);
    }
}
