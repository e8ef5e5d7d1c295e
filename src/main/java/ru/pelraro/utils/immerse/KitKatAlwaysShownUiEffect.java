/*
 * Always-shown variant that adds the stable, hide-navigation and fullscreen layout flags, so
 * content is laid out as if the bars were hidden while they stay visible. applyInitialFlags
 * applies the same combination directly to a given activity's decor view, clearing immersive,
 * fullscreen and hide-navigation.
 */
package ru.pelraro.utils.immerse;

import android.app.Activity;
import android.os.Parcel;
import android.view.View;

import androidx.annotation.NonNull;

class KitKatAlwaysShownUiEffect
		extends AlwaysShownUiEffect
{
	KitKatAlwaysShownUiEffect()
	{}

	@Override
	protected int getSystemUiFlags()
	{
		return View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
	}

	@Override
	public void applyInitialFlags(@NonNull final Activity activity)
	{
		// Uses the activity passed in rather than the attached one, so this can run before attach.
		View decorView = activity.getWindow().getDecorView();
		int flags = decorView.getSystemUiVisibility();
		flags &= ~(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

		flags |= (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

		decorView.setSystemUiVisibility(flags);
		decorView.requestLayout();
	}

	public static final Creator<KitKatAlwaysShownUiEffect> CREATOR = new Creator<KitKatAlwaysShownUiEffect>()
	{
		@Override
		public KitKatAlwaysShownUiEffect createFromParcel(final Parcel in)
		{
			return new KitKatAlwaysShownUiEffect(in);
		}

		@Override
		public KitKatAlwaysShownUiEffect[] newArray(final int size)
		{
			return new KitKatAlwaysShownUiEffect[size];
		}
	};

	KitKatAlwaysShownUiEffect(final Parcel in)
	{
		super(in);
	}
}
