package ru.pelraro.ui.fragments.settings;

import android.preference.PreferenceManager;

/**
 * A settings screen whose preferences can close their dialogs when the screen is destroyed.
 */
public interface ActivityDestroyObservable {

    void addOnActivityDestroyListener(PreferenceManager.OnActivityDestroyListener listener);

    void removeOnActivityDestroyListener(PreferenceManager.OnActivityDestroyListener listener);
}
