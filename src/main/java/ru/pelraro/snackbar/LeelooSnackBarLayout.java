/*
 * Concrete, behaviour-free subclass of the base snackbar layout. Unlike the abstract base, it can
 * be instantiated, for example by inflation.
 */
package ru.pelraro.snackbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class LeelooSnackBarLayout extends BaseMailSnackBarLayout {
	public LeelooSnackBarLayout(Context context) {
		super(context);
	}

	public LeelooSnackBarLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}
}
