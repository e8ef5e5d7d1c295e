/*
 * Shows, updates and removes one snackbar view inside a given parent ViewGroup, and runs its slide
 * and fade animations and its auto-dismiss timer. display is the entry point. show inflates a
 * fresh layout, adds it to the parent and starts the enter animation, but only when nothing is
 * attached yet. bindParams then fills the layout from SnackbarParams, and any pending dismiss is
 * replaced when the params carry a duration. Dismissal runs from dismissTimeout through
 * hideAnimated to detachView, which removes the view and calls onDismissed on the current
 * callback. The showing, hiding and dismissing flags keep animations from overlapping and block
 * early action taps.
 */
package ru.pelraro.snackbar;

import com.fly.app.mail.R;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import ru.pelraro.ui.utils.SwipeToDismissTouchListener;

public class BaseSnackBarUpdater {
	/**
	 * Tied to the main looper, so the dismiss runnable always runs on the UI thread, whichever
	 * thread scheduled it.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ViewGroup parent;
	private final LayoutInflater inflater;
	/**
	 * A single shared runnable lets cancelDismiss remove exactly the pending auto-dismiss through
	 * removeCallbacks.
	 */
	private final Runnable autoDismissRunnable = new Runnable() {
		@Override
		public void run() {
			dismissTimeout();
		}
	};
	/**
	 * Null until the first display and replaced by each show. The message and button lookups
	 * dereference it, so bindParams and the fades need a display to have happened first.
	 */
	private BaseMailSnackBarLayout snackBarLayout;
	protected Context context;
	private boolean useFrameParams;


	/**
	 * Starts as a do-nothing callback, so notifications never reach null before any params are
	 * bound. Each bindParams replaces it.
	 */
	private SnackbarUpdater.SnackbarCallback callback = SnackbarParams.DoNothingSnackbarCallback.getInstance();
	private SnackBarDelegate delegate;
	@IdRes
	private Integer anchorId;
	/**
	 * True from the start of show until the enter animation ends. OnActionClickListener ignores
	 * taps while it is set.
	 */
	protected boolean showing;
	/**
	 * Keeps a second exit animation from starting while one is running.
	 */
	private boolean hiding;
	protected boolean dismissing;

	BaseSnackBarUpdater(final ViewGroup parentView, LayoutInflater inflater, Context context, CoordinatorLayout.Behavior<View> behavior) {
		// Keeps the application context rather than the one passed in, so the updater does not
		// hold on to an activity context.
		this.context = context.getApplicationContext();
		this.parent = parentView;
		this.inflater = inflater;
		this.delegate = new SnackBarDelegate(getContext(), behavior);
		this.anchorId = null;
	}

	BaseSnackBarUpdater(final ViewGroup parentView, LayoutInflater inflater, Context context, @IdRes int anchor, CoordinatorLayout.Behavior<View> behavior) {
		this.context = context.getApplicationContext();
		this.parent = parentView;
		this.inflater = inflater;
		this.delegate = new SnackBarDelegate(getContext(), behavior);
		this.anchorId = anchor;
	}

	/**
	 * isFragment selects FrameLayout params over CoordinatorLayout params. Like the first
	 * constructor, this one leaves anchorId null.
	 */
	BaseSnackBarUpdater(final ViewGroup parentView, LayoutInflater inflater, Context context, boolean isFragment, CoordinatorLayout.Behavior<View> behavior) {
		this.context = context.getApplicationContext();
		this.parent = parentView;
		this.inflater = inflater;
		this.delegate = new SnackBarDelegate(getContext(), behavior);
		this.anchorId = null;
		this.useFrameParams = isFragment;
	}

	private void show() {
		// isShown tests whether the layout is attached to a parent. A second display while the bar
		// is attached therefore rebinds the existing view instead of adding another.
		if (!isShown()) {
			showing = true;
			addAndAnimateIn();
		}
	}

	private void addAndAnimateIn() {
		inflateLayout();
		parent.addView(snackBarLayout);
		// The start offset is the layout's current height plus the delegate's translation. The
		// enter animation then moves the bar to the translation alone, so it slides up by that
		// height while scaling in.
		ViewCompat.setTranslationY(snackBarLayout, snackBarLayout.getHeight() + delegate.getTranslation());
		delegate.animateIn(snackBarLayout, new ViewPropertyAnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(View view) {
				// The layout was inflated INVISIBLE and is revealed only when the animation
				// starts. The text then fades in after 70 ms, over 180 ms.
				snackBarLayout.setVisibility(View.VISIBLE);
				fadeIn(70, 180);
			}

			@Override
			public void onAnimationEnd(View view) {
				// Clearing showing here is what unlocks action-button taps for non-persistent
				// snackbars.
				showing = false;
				callback.onShown();
			}
		});
	}

	private void hideAnimated() {
		if (!hiding) {
			hiding = true;
			delegate.animateOut(snackBarLayout, new ViewPropertyAnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(View view) {
					// The content fades out at once, over 180 ms, while the delegate runs its 300
					// ms exit. The view is detached only when the longer animation ends.
					fadeOut(0, 180);
				}

				@Override
				public void onAnimationEnd(View view) {
					// Both flags are reset before detachView, so a later dismissal can start a new
					// exit animation.
					hiding = false;
					dismissing = false;
					detachView();
				}
			});
		}
	}

	private void setCustomView(SnackbarParams params) {
		// A custom view replaces the built-in message and action entirely. Both are hidden, and
		// the layout's padding and background are cleared, so only the custom view shows.
		getMessageView().setVisibility(View.GONE);
		getActionButton().setVisibility(View.GONE);
		snackBarLayout.setPadding(0, 0, 0, 0);
		snackBarLayout.setBackgroundColor(Color.TRANSPARENT);
		// A view may have only one parent, and addView throws if it already has one. The custom
		// view is therefore detached from any earlier parent, such as a previous snackbar layout.
		if (params.getCustomView().getParent() != null) {
			((ViewGroup) params.getCustomView().getParent()).removeView(params.getCustomView());
		}
		snackBarLayout.addView(params.getCustomView());
	}


	/**
	 * Inflates without attaching, so the params can be chosen before addView. The null outline
	 * provider removes the elevation shadow.
	 */
	private void inflateLayout() {
		(snackBarLayout = (BaseMailSnackBarLayout) inflater.inflate(delegate.getLayoutRes(), parent, false)).setOutlineProvider(null);
		snackBarLayout.setVisibility(View.INVISIBLE);
		// The layout params must match the parent's type, so the fragment flag picks frame or
		// coordinator params.
		if (useFrameParams) {
			snackBarLayout.setLayoutParams(delegate.createFrameParams(anchorId, parent));
		} else {
			snackBarLayout.setLayoutParams(delegate.createCoordinatorParams(anchorId, parent));
		}
		getMessageView().setVisibility(View.VISIBLE);
	}

	private void bindText(SnackbarParams params) {
		getMessageView().setText(params.getMessage());
		getMessageView().setGravity(params.getTextGravity());
		// With action text, the message's right padding drops to 0 so it sits beside the button.
		// Without it, the button is hidden and the right padding is set equal to the left padding.
		if (params.getActionText() != null) {
			showActionButton(params);
		} else {
			hideActionButton();
		}
		// A ready Drawable wins over a resource id. If the id resolves to null, no icon is set.
		if (params.getIcon() != null) {
			setIconDrawable(params.getIcon(), getMessageView());
		} else if (params.getIconResId() != null) {
			Drawable iconDrawable = ContextCompat.getDrawable(context, params.getIconResId());
			if (iconDrawable != null) {
				setIconDrawable(iconDrawable, getMessageView());
			}
		}
		if (params.getMessageResId() != null) {
			getMessageView().setMaxLines(params.getMessageResId());
		}
	}

	private void hideActionButton() {
		getActionButton().setVisibility(View.GONE);
		TextView messageView = getMessageView();
		int paddingHor = messageView.getPaddingLeft();
		messageView.setPadding(paddingHor, messageView.getPaddingTop(), paddingHor, messageView.getPaddingBottom());
	}

	private void showActionButton(SnackbarParams params) {
		getActionButton().setVisibility(View.VISIBLE);
		getActionButton().setText(params.getActionText());
		// Persistent snackbars get the raw listener, so a tap leaves the bar up. Otherwise the
		// wrapper unhooks itself and starts the animated dismissal.
		if (params.isPersistent()) {
			getActionButton().setOnClickListener(params.getActionListener());
		} else {
			getActionButton().setOnClickListener(new OnActionClickListener(params.getActionListener()));
		}
		TextView messageView = getMessageView();
		int paddingVertical = messageView.getPaddingTop();
		messageView.setPadding(messageView.getPaddingLeft(), paddingVertical, 0, messageView.getPaddingBottom());
	}

	private void setIconDrawable(@NonNull Drawable iconDrawable, @NonNull TextView textView) {
		textView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
		textView.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.a));
	}

	public void display(SnackbarParams params) {
		show();
		bindParams(params);
		// Cancelling first makes the newest duration win. For example, a 4000 ms display followed
		// 1000 ms later by a 2000 ms display dismisses 2000 ms after the second call, not at the
		// first call's 4000 ms mark.
		cancelDismiss();
		// Without a duration no timer is posted, so the bar stays until it is swiped away,
		// dismissed through its action, or released.
		if (params.hasDuration()) {
			scheduleDismiss(params.getDuration());
		}
	}

	/**
	 * Alpha is set to 0 first so the fade always starts from transparent. The action button is
	 * faded only when it is visible, so a hidden button is not touched.
	 */
	protected void fadeIn(int delay, int duration) {
		ViewCompat.setAlpha(getMessageView(), 0);
		ViewCompat.animate(getMessageView()).alpha(1.0F).setDuration(duration).setStartDelay(delay).start();
		if (getActionButton().getVisibility() == View.VISIBLE) {
			ViewCompat.setAlpha(getActionButton(), 0);
			ViewCompat.animate(getActionButton()).alpha(1.0F).setDuration(duration).setStartDelay(delay).start();
		}
	}

	protected void fadeOut(int delay, int duration) {
		ViewCompat.setAlpha(getMessageView(), 1);
		ViewCompat.animate(getMessageView()).alpha(0.0F).setDuration(duration).setStartDelay(delay).start();
		if (getActionButton().getVisibility() == View.VISIBLE) {
			ViewCompat.setAlpha(getActionButton(), 1);
			ViewCompat.animate(getActionButton()).alpha(0.0F).setDuration(duration).setStartDelay(delay).start();
		}
	}

	public void bindParams(SnackbarParams params) {
		// Either a custom view or the text, icon and action is bound, never both.
		if (params.hasCustomView()) {
			setCustomView(params);
		} else {
			bindText(params);
		}
		// The params' listener, even a null one, replaces any click listener left from an earlier
		// bind.
		getSnackBarLayout().setOnClickListener(params.getContentClickListener());
		setCallback(params.getCallback());
		// A swipe detaches the view at once, skipping the exit animation, and reports onDismissed
		// through detachView before onAction. A pending auto-dismiss still fires later but does
		// nothing, because isShown is then false.
		if (params.isCancelable()) {
			getSnackBarLayout().setOnTouchListener(new SwipeToDismissTouchListener(context, new SwipeToDismissTouchListener.DismissCallback() {
				@Override
				public void onDismiss() {
					detachView();
					callback.onAction();
				}
			}));
		}
	}

	protected void dismissTimeout() {
		// Only an attached view can be dismissed, so a timer that fires after a swipe or a release
		// has no effect.
		if (isShown()) {
			dismissing = true;
			hideAnimated();
		}
	}

	protected void detachView() {
		// The isShown check keeps onDismissed from firing a second time once the view has already
		// been removed.
		if (isShown()) {
			parent.removeView(snackBarLayout);
			notifyDismissed();
		}
	}

	/**
	 * Removes the view without animation and without onDismissed, and stops the timer.
	 * snackBarLayout itself stays assigned.
	 */
	public void release() {
		if (parent != null) {
			parent.removeView(snackBarLayout);
		}
		cancelDismiss();
	}

	/**
	 * When a layout exists, the params are rebuilt now so the next layout pass moves the bar.
	 * Otherwise the id is only stored for the next inflate.
	 */
	public void setAnchorId(Integer anchorId) {
		this.anchorId = anchorId;
		if (snackBarLayout != null) {
			if (useFrameParams) {
				snackBarLayout.setLayoutParams(delegate.createFrameParams(anchorId, parent));
			} else {
				snackBarLayout.setLayoutParams(delegate.createCoordinatorParams(anchorId, parent));
			}
		}
	}

	private void setCallback(SnackbarUpdater.SnackbarCallback snackbarCallback) {
		this.callback = snackbarCallback;
	}

	/**
	 * Looked up by id on every call, so the lookup always targets the layout currently in
	 * snackBarLayout.
	 */
	private Button getActionButton() {
		return snackBarLayout.findViewById(R.id.a);
	}

	private TextView getMessageView() {
		return snackBarLayout.findViewById(R.id.b);
	}

	private BaseMailSnackBarLayout getSnackBarLayout() {
		return snackBarLayout;
	}

	/**
	 * The duration is in milliseconds, as Handler.postDelayed expects.
	 */
	protected void scheduleDismiss(int duration) {
		handler.postDelayed(autoDismissRunnable, duration);
	}

	protected void cancelDismiss() {
		handler.removeCallbacks(autoDismissRunnable);
	}

	public Context getContext() {
		return context;
	}

	/**
	 * True from addView in show until removeView, including while the bar animates in or out. It
	 * reflects attachment, not visibility.
	 */
	public boolean isShown() {
		return snackBarLayout != null && snackBarLayout.getParent() != null;
	}

	public void update() {
	}

	protected void notifyDismissed() {
		callback.onDismissed();
	}


	/**
	 * Wraps the listener of a non-persistent action. It ignores taps until the enter animation
	 * ends, then clears itself so a second tap does nothing, runs the wrapped listener and starts
	 * the animated dismissal.
	 */
	private class OnActionClickListener implements View.OnClickListener {
		private final View.OnClickListener clickListener;

		private OnActionClickListener(View.OnClickListener clickListener) {
			this.clickListener = clickListener;
		}

		@Override
		public void onClick(View v) {
			if (!showing) {
				getActionButton().setOnClickListener(null);
				clickListener.onClick(v);
				dismissTimeout();
			}
		}
	}
}
