/*
 * Describes one screen step: how to build its fragment, whether the user may skip it, its title
 * string resource, and how it reacts to back navigation.
 */
package ru.pelraro.ui.welcome.factory;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

public abstract class FragmentFactory {

    public abstract Fragment create();

    public abstract boolean isSkippable();

    @StringRes
    public abstract int getTitleResId();

    public abstract boolean isAddedToBackStack();

    public abstract boolean isFinishOnBack();
}
