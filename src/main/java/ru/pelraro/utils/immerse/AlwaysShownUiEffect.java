/*
 * Keeps both the toolbar and the system bars shown. Showing clears the immersive, fullscreen and
 * hide-navigation flags, shows the toolbar and ORs in getSystemUiFlags, which is none here. The
 * effect carries no state, so its parcel form is empty.
 */
package ru.pelraro.utils.immerse;

import android.os.Parcel;
import android.view.View;

class AlwaysShownUiEffect extends ImmerseEffect
{

	public AlwaysShownUiEffect()
	{
	}

	@Override
	public void onAttach()
	{
		showUiSafely(true);
	}

	@Override
	public boolean isVisible()
	{
		return true;
	}

	/**
	 * Extra flags added after the hide flags are cleared; subclasses override this to add layout
	 * flags.
	 */
	protected int getSystemUiFlags()
	{
		return 0;
	}

	@Override
	public void showUi(boolean animate)
	{
		int flags = getDecorView().getSystemUiVisibility();
		flags &= ~View.SYSTEM_UI_FLAG_IMMERSIVE;
		flags &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
		flags &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

		getToolbar().show(true);
		flags |= getSystemUiFlags();

		getDecorView().setSystemUiVisibility(flags);

		getDecorView().requestLayout();

		// If the toolbar does not yet report shown, the applied listener is notified 350 ms later
		// through the handler. Otherwise no applied notification is sent from here.
		if (!getToolbar().isShown())
		{
			postDelayed(new NotifyAppliedAction(), 350);
		}
	}

	public static final Creator<AlwaysShownUiEffect> CREATOR = new Creator<AlwaysShownUiEffect>()
	{
		@Override
		public AlwaysShownUiEffect createFromParcel(final Parcel in)
		{
			return new AlwaysShownUiEffect(in);
		}

		@Override
		public AlwaysShownUiEffect[] newArray(final int size)
		{
			return new AlwaysShownUiEffect[size];
		}
	};

	protected AlwaysShownUiEffect(final Parcel in) {}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {}
}
