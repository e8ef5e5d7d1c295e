/*
 * Callback told whether edit mode was switched on or off.
 */
package ru.pelraro.ui;

public interface EditModeListener {
	void onEditModeChanged(boolean isInEditMode);
}
