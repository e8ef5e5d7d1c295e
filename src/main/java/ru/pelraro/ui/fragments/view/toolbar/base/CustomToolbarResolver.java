/*
 * Single-method contract for objects that can hand out a CustomToolbar.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

import ru.pelraro.ui.CustomToolbar;

public interface CustomToolbarResolver {
	CustomToolbar getCustomToolbar();
}
