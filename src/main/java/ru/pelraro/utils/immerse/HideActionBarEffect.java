/*
 * Slides only the toolbar in and out and leaves system UI flags untouched. Visibility is tracked
 * in one boolean, which is also written to and read back from the parcel.
 */
package ru.pelraro.utils.immerse;

import android.os.Parcel;

public class HideActionBarEffect
		extends ImmerseEffect
{
	private boolean visible;

	public HideActionBarEffect()
	{
	}

	@Override
	public boolean isVisible()
	{
		return visible;
	}

	@Override
	public void onAttach()
	{
		// Starting state is taken from the toolbar, so the first toggle goes the right way.
		visible = getToolbar().isShown();
	}

	@Override
	public void hideUi(final boolean animate)
	{
		// Drops any delayed task still queued on this effect's handler before changing state.
		cancelPendingCallbacks();
		getToolbar().hide(animate);
		visible = false;
	}

	@Override
	public void showUi(final boolean animate)
	{
		cancelPendingCallbacks();
		getToolbar().show(animate);
		visible = true;
	}

	public static final Creator<HideActionBarEffect> CREATOR = new Creator<HideActionBarEffect>()
	{
		@Override
		public HideActionBarEffect createFromParcel(final Parcel in)
		{
			return new HideActionBarEffect(in);
		}

		@Override
		public HideActionBarEffect[] newArray(final int size)
		{
			return new HideActionBarEffect[size];
		}
	};

	protected HideActionBarEffect(final Parcel in)
	{
		visible = in.readByte() != 0;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags)
	{
		dest.writeByte((byte) (visible ? 1 : 0));
	}
}
