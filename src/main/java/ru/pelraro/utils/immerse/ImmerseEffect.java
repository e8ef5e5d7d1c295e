/*
 * Base for the effects. It holds the activity and toolbar controller bound by attach and guards
 * the public show, hide and detach calls with an attached check. A lazily created Handler runs
 * delayed tasks that notify an optional AppliedListener. Subclasses override onAttach, onDetach,
 * showUi, hideUi, syncVisibility and applyInitialFlags, while toggle picks hide or show from
 * isVisible. Static create methods return concrete effects through the factory set in the static
 * initializer.
 */
package ru.pelraro.utils.immerse;

import android.app.Activity;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ImmerseEffect
		implements Parcelable
{
	private static final EffectFactory factory;

	static
	{
		factory = new PostKitKatEffectFactory();
	}

	@Nullable
	private Handler handler;
	private AppliedListener appliedListener;
	private Activity activity;
	private ToolbarController toolbar;

	/**
	 * Throws IllegalStateException unless both activity and toolbar are set.
	 */
	private void ensureAttached()
	{
		if (!isAttached())
		{
			throw new IllegalStateException();
		}
	}

	protected void notifyApplied()
	{
		if (appliedListener != null)
		{
			appliedListener.onApplied();
		}
	}

	/**
	 * A Handler built with no arguments binds to the calling thread's Looper. The first call must
	 * therefore come from a thread that has one, and later tasks run on that thread.
	 */
	protected void postDelayed(final Runnable runnable, final int delayMillis)
	{
		if (handler == null)
		{
			handler = new Handler();
		}
		handler.postDelayed(runnable, delayMillis);
	}

	public final void showUiSafely(final boolean anim)
	{
		ensureAttached();
		showUi(anim);
	}

	public abstract boolean isVisible();

	public void toggle()
	{
		if (isVisible())
		{
			hideUiSafely(true);
		} else
		{
			showUiSafely(true);
		}
	}

	/**
	 * Setting the view's own layout params again makes it request a new layout. The cast fails
	 * with ClassCastException unless the params are MarginLayoutParams.
	 */
	public void refreshLayout(View v)
	{
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
		v.setLayoutParams(lp);
		v.invalidate();
	}

	/**
	 * onAttach runs only after both fields are set, so subclasses may use getToolbar and
	 * getDecorView inside it.
	 */
	public final void attach(@NonNull final Activity activity,
	                         @NonNull final ToolbarController toolbar)
	{
		this.activity = activity;
		this.toolbar = toolbar;
		ensureAttached();

		onAttach();
	}

	public void syncVisibility()
	{}

	public void cancelPendingCallbacks()
	{
		if (handler != null)
		{
			// Passing null removes every pending runnable and message of this handler.
			handler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * onDetach runs before pending callbacks are cancelled. The fields are kept, so isAttached
	 * still returns true afterwards.
	 */
	public final void detach()
	{
		ensureAttached();
		onDetach();
		cancelPendingCallbacks();
	}

	public final void hideUiSafely(final boolean anim)
	{
		ensureAttached();
		hideUi(anim);
	}

	public void setAppliedListener(AppliedListener appliedListener)
	{
		this.appliedListener = appliedListener;
	}

	public void applyInitialFlags(@NonNull Activity activity)
	{}

	@NonNull
	protected Activity getActivity()
	{
		return activity;
	}

	protected View getDecorView()
	{
		return getActivity().getWindow().getDecorView();
	}

	@NonNull
	protected ToolbarController getToolbar()
	{
		return toolbar;
	}

	public boolean isAttached()
	{
		return activity != null && toolbar != null;
	}

	public void onAttach()
	{}

	public void onDetach()
	{}

	public void hideUi(final boolean animate)
	{}

	public void showUi(final boolean animate)
	{}

	public static ImmerseEffect createAlwaysShown()
	{
		return factory.createAlwaysShown();
	}

	public static ImmerseEffect createFullImmerse()
	{
		return factory.createFullImmerse();
	}

	public static ImmerseEffect createHideActionBar()
	{
		return factory.createHideActionBar();
	}

	private static class PostKitKatEffectFactory
			implements EffectFactory
	{
		@Override
		public ImmerseEffect createAlwaysShown()
		{
			return new KitKatAlwaysShownUiEffect();
		}

		@Override
		public ImmerseEffect createFullImmerse()
		{
			return new KitKatFullImmerseEffect();
		}

		@Override
		public ImmerseEffect createHideActionBar()
		{
			return new HideActionBarEffect();
		}
	}

	private interface EffectFactory
	{
		ImmerseEffect createAlwaysShown();

		ImmerseEffect createFullImmerse();

		ImmerseEffect createHideActionBar();
	}

	/**
	 * Queued through postDelayed and run on the handler's thread; cancelPendingCallbacks discards
	 * it while it is still waiting.
	 */
	protected class NotifyAppliedAction
			implements Runnable
	{
		@Override
		public void run()
		{
			notifyApplied();
		}
	}

	public interface AppliedListener
	{
		void onApplied();
	}
}
