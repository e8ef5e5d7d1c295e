/*
 * Full-screen immersive effect. Hiding slides the toolbar out and sets the immersive, fullscreen
 * and hide-navigation flags plus the three layout flags, while showing clears the first three. It
 * registers as the decor view's system-UI visibility listener on attach and removes itself on
 * detach, so changes the system reports also update visible and the toolbar. The boolean visible
 * survives parcelling and drives toggle, syncVisibility and applyInitialFlags.
 */
package ru.pelraro.utils.immerse;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "KitKatFullImmerseEffect")
public class KitKatFullImmerseEffect
		extends ImmerseEffect
		implements View.OnSystemUiVisibilityChangeListener
{
	private static final Log log = Log.getLog(KitKatFullImmerseEffect.class);

	private boolean visible;

	public KitKatFullImmerseEffect()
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
		visible = getToolbar().isShown();
		log.d("immerse onAttach" + visible);

		getDecorView().setOnSystemUiVisibilityChangeListener(this);
	}

	@Override
	public void hideUi(final boolean anim)
	{
		cancelPendingCallbacks();
		// The branches differ only in the toolbar hide and the delay. With the toolbar shown it is
		// hidden, and the applied notice comes after 750 ms when animated or 500 ms otherwise;
		// when already hidden, only the flags are set and the notice comes after 500 ms.
		if (getToolbar().isShown())
		{
			getToolbar().hide(anim);

			int flags = getDecorView().getSystemUiVisibility();
			flags = flags | View.SYSTEM_UI_FLAG_IMMERSIVE
			              | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			              | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
			              | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			              | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
			              | View.SYSTEM_UI_FLAG_FULLSCREEN;
			getDecorView().setSystemUiVisibility(flags);

			if (anim)
			{
				postDelayed(new NotifyAppliedAction(), 750);
			} else
			{
				postDelayed(new NotifyAppliedAction(), 500);
			}
		} else
		{
			int flags = getDecorView().getSystemUiVisibility();
			flags = flags | View.SYSTEM_UI_FLAG_IMMERSIVE
			              | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			              | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
			              | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			              | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
			              | View.SYSTEM_UI_FLAG_FULLSCREEN;
			getDecorView().setSystemUiVisibility(flags);
			postDelayed(new NotifyAppliedAction(), 500);
		}
		// Set whichever branch ran.
		visible = false;
		log.d("immerse onHideUi");
	}

	@Override
	public void showUi(final boolean animate)
	{
		cancelPendingCallbacks();
		getToolbar().show(animate);
		// Flags are touched only when hide-navigation or fullscreen is currently set; otherwise
		// only the toolbar is shown. No applied notice is posted here, since
		// onSystemUiVisibilityChange sends one when the change arrives with a layout flag.
		if ((getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0 ||
		    (getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0)
		{
			int flags = getDecorView().getSystemUiVisibility();
			flags &= ~View.SYSTEM_UI_FLAG_IMMERSIVE;
			flags &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
			flags &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

			// The layout flags are added only when none of the three is present, so the content
			// keeps the layout it had with the bars hidden.
			if ((getDecorView().getSystemUiVisibility() & (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			     | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)) == 0)
			{
				flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				         | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			}

			getDecorView().setSystemUiVisibility(flags);
			getDecorView().requestLayout();
		}
		visible = true;
		log.d("immerse onShowUi");
	}

	/**
	 * Re-applies the state in visible when the decor flags disagree with it. If visible but no
	 * layout flag is set, the layout flags are added and the toolbar is shown. If hidden but none
	 * of immersive, fullscreen or hide-navigation is set, the toolbar is hidden and the full
	 * immersive set is applied. Otherwise nothing changes.
	 */
	@Override
	public void syncVisibility()
	{
		if (visible && (getDecorView().getSystemUiVisibility() & (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
		    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)) == 0)
		{
			int flags = getDecorView().getSystemUiVisibility();
			flags = flags | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
			        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			getDecorView().setSystemUiVisibility(flags);
			getToolbar().show(false);
		} else if (!visible && (getDecorView().getSystemUiVisibility() & (View.SYSTEM_UI_FLAG_IMMERSIVE
		           | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)) == 0)
		{
			getToolbar().hide(false);
			int flags = getDecorView().getSystemUiVisibility();
			flags = flags | View.SYSTEM_UI_FLAG_IMMERSIVE
			        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
			        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
			        | View.SYSTEM_UI_FLAG_FULLSCREEN;
			getDecorView().setSystemUiVisibility(flags);
		}
	}

	/**
	 * Acts only when visible is true, which on a fresh instance it is not; a restored instance can
	 * carry true from its parcel. It uses the given activity, so it can run before attach.
	 */
	@Override
	public void applyInitialFlags(@NonNull final Activity activity)
	{
		if (visible)
		{
			int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
			flags &= ~View.SYSTEM_UI_FLAG_IMMERSIVE;
			flags &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
			flags &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

			flags |= (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

			activity.getWindow().getDecorView().setSystemUiVisibility(flags);
			activity.getWindow().getDecorView().requestLayout();
		}
	}

	/**
	 * Pending notices are dropped first. Layout flags are checked before the exact match, so
	 * FULLSCREEN|HIDE_NAVIGATION|LAYOUT_STABLE counts as shown and notifies at once. Only exactly
	 * FULLSCREEN|HIDE_NAVIGATION counts as hidden; any other value changes nothing.
	 */
	@Override
	public void onSystemUiVisibilityChange(final int visibility)
	{
		cancelPendingCallbacks();
		if ((visibility & (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
		     | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)) != 0)
		{
			log.d("immerse onSystemVisibilityChange visible " + visible);
			if (!getToolbar().isShown())
			{
				getToolbar().show(false);
			}
			visible = true;
			notifyApplied();
		} else if (visibility == (View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION))
		{
			log.d("immerse onSystemVisibilityChange " + visible);
			if (getToolbar().isShown())
			{
				getToolbar().hide(false);
			}
			visible = false;
		}

	}

	@Override
	public void onDetach()
	{
		// Unregisters, so the decor view stops calling into this effect.
		getDecorView().setOnSystemUiVisibilityChangeListener(null);
	}

	public static final Parcelable.Creator<KitKatFullImmerseEffect> CREATOR = new Parcelable.Creator<KitKatFullImmerseEffect>()
	{
		@Override
		public KitKatFullImmerseEffect createFromParcel(final Parcel in)
		{
			return new KitKatFullImmerseEffect(in);
		}

		@Override
		public KitKatFullImmerseEffect[] newArray(final int size)
		{
			return new KitKatFullImmerseEffect[size];
		}
	};

	protected KitKatFullImmerseEffect(final Parcel in)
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
