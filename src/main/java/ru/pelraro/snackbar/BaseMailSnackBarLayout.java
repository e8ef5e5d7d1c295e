/*
 * Abstract LinearLayout base that BaseSnackBarUpdater casts its inflated layout to. It adds no
 * behaviour and only forwards two view constructors.
 */
package ru.pelraro.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public abstract class BaseMailSnackBarLayout extends LinearLayout {
	public BaseMailSnackBarLayout(Context context) {
		super(context);
	}

	public BaseMailSnackBarLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}
}
