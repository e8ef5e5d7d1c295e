/*
 * Toolbar that turns its cancel and search menu actions into a search bar. setupSearchMode moves
 * both action views onto the toolbar itself and starts a zero-length animation. The animation's
 * end listener adds an autocomplete input and marks the toolbar as searching. setSearchMode then
 * switches between the title and that input, and onLayout hand-places the search button, title and
 * input after each standard layout pass.
 */
package ru.pelraro.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

public class CustomSearchToolbar extends CustomToolbar {

	@Nullable
	private AppCompatTextView cancelButton;
	@Nullable
	private AppCompatTextView searchButton;
	private AutoCompleteTextView searchInput;
	private boolean searching = false;
	private View.OnClickListener clickListener;

	/**
	 * Handles the end of the setup animation. searching is only ever set to true here, so this
	 * listener adds the input at most once, full width and centred.
	 */
	private final Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {
		@Override
		public void onAnimationStart(Animator animation) {}

		@Override
		public void onAnimationEnd(Animator animation) {
			if (!searching) {
				searching = true;
				searchButton.setVisibility(GONE);
				Toolbar.LayoutParams lp = generateDefaultLayoutParams();
				lp.width = LayoutParams.MATCH_PARENT;
				lp.gravity = Gravity.CENTER_HORIZONTAL;
				searchInput.setLayoutParams(lp);
				addView(searchInput);
			}
		}
	};
	private final View.OnClickListener searchClickListener = this::onSearchClicked;

	public CustomSearchToolbar(Context context) {
		this(context, null);
	}

	public CustomSearchToolbar(Context context, AttributeSet attrs) {
		this(context, attrs, com.vk.qr.R.attr.toolbarStyle);
	}

	public CustomSearchToolbar(Context context, AttributeSet attrs, int attr) {
		super(context, attrs, attr);
		initSearchInput();
	}

	private void initSearchInput() {
		// The input is inflated with no parent and stays detached until the animator listener adds
		// it.
		int layoutId = themeConfiguration.getSearchAutoCompleteLayout();
		searchInput = (AutoCompleteTextView) LayoutInflater.from(getContext()).inflate(layoutId, null);
		searchInput.setClickable(true);
		searchInput.setFocusable(true);
		searchInput.setFocusableInTouchMode(true);
		// A threshold of 1 lets suggestions appear after the first typed character.
		searchInput.setThreshold(1);
		searchInput.setCustomSelectionActionModeCallback(new DisableActionMenuCallback());
	}

	/**
	 * Needs a menu with both action ids to be inflated. The cancel button gets whatever listener
	 * is set at this moment, so a later setCancelListener does not reach it.
	 */
	private void findActionViews() {
		cancelButton = (AppCompatTextView) findViewById(com.fly.app.mail.R.id.toolbar_action_cancel);
		cancelButton.setOnClickListener(clickListener);
		ActionMenuItemView search = (ActionMenuItemView) findViewById(com.fly.app.mail.R.id.toolbar_action_search);
		search.setOnClickListener(searchClickListener);
		searchButton = search;
	}

	private void toggleKeyboard() {
		searchInput.requestFocus();
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	private void showKeyboard() {
		searchInput.requestFocus();
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * Sizes the search button to the cancel button's width and vertical span and pins it to the
	 * left edge. A cancel button 120 wide spanning 10 to 90 gives a 120 by 80 search button laid
	 * out at 0,10,120,90.
	 */
	private void layoutSearchButton() {
		if (searchButton != null) {
			final int searchIconPadding = 0;
			final int searchRight = cancelButton.getWidth() + searchIconPadding;
			final int height = cancelButton.getBottom();
			int top = cancelButton.getTop();
			searchButton.measure(MeasureSpec.makeMeasureSpec(searchRight + searchIconPadding, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height - top, MeasureSpec.EXACTLY));
			searchButton.layout(0, top, searchRight, height);

		}
	}

	/**
	 * Stretches the input from the navigation view's right edge to the cancel button's left edge,
	 * keeping its current top and bottom. Navigation right 100 and cancel left 600 give a width of
	 * 500.
	 */
	private void layoutSearchInput() {
		if (searchInput != null && cancelButton != null) {
			int searchInputLeft = getNavigationView().getRight();
			int searchInputRight = cancelButton.getLeft();
			final int searchInputBottom = searchInput.getBottom();
			int searchInputTop = searchInput.getTop();
			searchInput.measure(MeasureSpec.makeMeasureSpec(searchInputRight - searchInputLeft, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(searchInputBottom - searchInputTop, MeasureSpec.EXACTLY));
			searchInput.layout(searchInputLeft, searchInputTop, searchInputRight, searchInputBottom);
		}
	}

	/**
	 * Fits the title between the navigation view plus the theme's default offset and the overflow
	 * view. With 96, 16 and 900, the title spans 112 to 900 and is ellipsized in the middle.
	 */
	private void layoutTitle() {
		TextView title = getTitleView();
		if (title != null) {
			final int padding = themeConfiguration.getDefaultOffset();
			final int left = getNavigationView().getRight() + padding;
			final int right = getOverflowView().getLeft();
			final int bottom = title.getBottom();
			final int top = title.getTop();
			title.setEllipsize(TextUtils.TruncateAt.MIDDLE);
			title.measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
			title.layout(left, top, right, bottom);
		}
	}

	/**
	 * Both views are detached from their current parents first, since a view can belong to only
	 * one parent at a time.
	 */
	public void setupSearchMode() {
		findActionViews();
		((ViewGroup) cancelButton.getParent()).removeView(cancelButton);
		((ViewGroup) searchButton.getParent()).removeView(searchButton);
		getOverflowView().setVisibility(GONE);
		addView(cancelButton, createEndLayoutParams());
		addView(searchButton, createEndLayoutParams());
		// A zero-duration translation completes at once and fires animatorListener's end callback.
		searchButton.animate().setListener(animatorListener).translationX(0).setDuration(0).start();
	}

	@NonNull
	public Toolbar.LayoutParams createEndLayoutParams() {
		Toolbar.LayoutParams lp = generateDefaultLayoutParams();
		lp.gravity = Gravity.END;
		return lp;
	}

	/**
	 * true restores the normal toolbar: title and overflow shown, input and cancel hidden. false
	 * hides title and overflow and shows the input, with the cursor moved to the end of its text.
	 * Navigation visibility changes only after setupSearchMode has found the search button.
	 */
	public void setSearchMode(boolean value) {
		if (value) {
			getOverflowView().setVisibility(VISIBLE);
			setTitleAlpha(1);
			getTitleView().setVisibility(VISIBLE);
			searchInput.setVisibility(GONE);
			if (searchButton != null) {
				searchButton.setVisibility(GONE);
				getNavigationView().setVisibility(VISIBLE);
				getNavigationView().setAlpha(1);
			}
			if (cancelButton != null) {
				cancelButton.setVisibility(GONE);
			}
		} else {
			getOverflowView().setVisibility(GONE);
			getTitleView().setVisibility(GONE);
			searchInput.setVisibility(VISIBLE);
			searchInput.setSelection(searchInput.getText().length());
			if (searchButton != null) {
				searchButton.setVisibility(VISIBLE);
				getNavigationView().setVisibility(GONE);
			}
			if (cancelButton != null) {
				cancelButton.setVisibility(VISIBLE);
			}

		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Runs the standard Toolbar layout first, then overrides the positions of the three
		// hand-placed views.
		super.onLayout(changed, l, t, r, b);
		layoutSearchButton();
		layoutTitle();
		layoutSearchInput();
	}

	private void onSearchClicked(View view) {
		toggleKeyboardDelayed();
	}

	public AutoCompleteTextView getSearchInput() {
		return searchInput;
	}

	public boolean isSearching() {
		return searching;
	}

	/**
	 * Posting runs the keyboard call later on the input's message queue instead of immediately.
	 */
	public void toggleKeyboardDelayed() {
		searchInput.post(this::toggleKeyboard);
	}

	public void showKeyboardDelayed() {
		searchInput.post(this::showKeyboard);
	}

	public void setCancelListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Selection callback that lets the action mode start and adds no items. It returns false for
	 * item clicks, so they get default handling.
	 */
	private static class DisableActionMenuCallback implements ActionMode.Callback {
		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			return true;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return true;
		}

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			return false;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
		}
	}
}
