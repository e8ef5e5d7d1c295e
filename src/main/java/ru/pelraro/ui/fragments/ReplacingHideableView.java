/*
 * Lets a view be told which ReplacingHideableViewVariant to use.
 */
package ru.pelraro.ui.fragments;

import ru.pelraro.ui.fragments.view.toolbar.bottom.HideableViewsIdProvider;

public interface ReplacingHideableView {

    void setReplacingVariant(HideableViewsIdProvider.ReplacingHideableViewVariant variant);

}
