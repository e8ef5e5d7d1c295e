package ru.pelraro.ui;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * Interface for setting navigation icon.
 */
public interface NavigationIconSetter {

	/**
	 * @param navigationIcon drawable for navigation icon, may be null
	 */
	void setNavigationIcon(@Nullable Drawable navigationIcon);
}
