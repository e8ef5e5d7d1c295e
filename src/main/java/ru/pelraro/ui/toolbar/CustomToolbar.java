/*
 * Extends the appcompat Toolbar so it keeps references to the child views the Toolbar creates for
 * itself. Each overridden setter sets a flag, calls the superclass and then clears the flag. The
 * addView override passes every new child to attachChildView, which stores it in the first slot
 * whose flag is set and that is not yet filled. Each slot is filled at most once. Subclasses can
 * react through the onTitleViewAttached and onNavigationIconAttached hooks.
 */
package ru.pelraro.ui.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.appcompat.widget.Toolbar;

import ru.pelraro.ui.utils.CastUtils;

public class CustomToolbar extends Toolbar implements ToolbarWithTitleView {

	/**
	 * The static default is copied into the per-instance ellipsize field when each toolbar is
	 * created.
	 */
	private static TextUtils.TruncateAt ellipsizeMode = TextUtils.TruncateAt.MIDDLE;

	private boolean titleViewFound;
	private TextView titleView;
	private boolean settingTitle;

	private boolean menuViewFound;
	private View menuView;
	private boolean inflatingMenu;

	private boolean navigationIconFound;
	private boolean settingNavigation;
	private View navigationIconView;

	private boolean overflowIconFound;
	private boolean settingOverflowIcon;
	private View overflowIconView;
	protected TextUtils.TruncateAt ellipsize = ellipsizeMode;

	public CustomToolbar(Context context) {
		this(context, null);
	}

	public CustomToolbar(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.toolbarStyle);
	}

	public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		// attachChildView runs before super.addView, so the stored reference and the hooks are set
		// before the child is in the hierarchy.
		attachChildView(child);
		super.addView(child, params);
	}

	@Override
	public Menu getMenu() {
		// The flag covers super.getMenu(), so a menu view the Toolbar adds while building its menu
		// is captured as menuView.
		inflatingMenu = true;
		Menu menu = super.getMenu();
		inflatingMenu = false;
		return menu;
	}

	// Remembers the child view that Toolbar adds while one of the flagged setters is running
	protected void attachChildView(View child) {
		// The checks run in order: title, navigation, menu, overflow. A child fills only one slot,
		// and filling a slot clears its flag so later children are not taken for it.
		if(settingTitle && !titleViewFound) {
			// CastUtils throws IllegalArgumentException if the child added while setting the title
			// is not a TextView.
			titleView = CastUtils.cast(child, TextView.class);
			onTitleViewAttached();
			titleViewFound = true;
			settingTitle = false;
		} else if(settingNavigation && !navigationIconFound) {
			navigationIconView = child;
			// This is a plain cast, so a child that is not an ImageView raises ClassCastException
			// here.
			onNavigationIconAttached((ImageView) child);
			navigationIconFound = true;
			settingNavigation = false;
		} else if(inflatingMenu && !menuViewFound) {
			menuView = child;
			menuViewFound = true;
			inflatingMenu = false;
		} else if(settingOverflowIcon && !overflowIconFound) {
			overflowIconView = child;
			overflowIconFound = true;
			settingOverflowIcon = false;
		}
	}

	@Override
	public void inflateMenu(int resId) {
		// The flag is not cleared after the call; attachChildView clears it once it captures a
		// menu view.
		inflatingMenu = true;
		super.inflateMenu(resId);
	}

	@Override
	public void setNavigationContentDescription(int resId) {
		settingNavigation = true;
		super.setNavigationContentDescription(resId);
		settingNavigation = false;
	}

	@Override
	public void setNavigationIcon(@Nullable Drawable icon) {
		settingNavigation = true;
		super.setNavigationIcon(icon);
		settingNavigation = false;
	}

	@Override
	public void setNavigationOnClickListener(View.OnClickListener listener) {
		settingNavigation = true;
		super.setNavigationOnClickListener(listener);
		settingNavigation = false;
	}

	@Override
	public void setOverflowIcon(@Nullable Drawable icon) {
		inflatingMenu = true;
		super.setOverflowIcon(icon);
	}

	@Override
	public void setTitle(CharSequence title) {
		settingTitle = true;
		super.setTitle(title);
		settingTitle = false;
	}

	@Override
	public void setOnCreateContextMenuListener(View.OnCreateContextMenuListener l) {
		super.setOnCreateContextMenuListener(l);
	}

	/**
	 * This hook is empty by default. It runs once, with titleView already assigned but before the
	 * view is added.
	 */
	protected void onTitleViewAttached() {
	}

	/**
	 * This hook is empty by default. It runs once with the navigation view before that view is
	 * added to the toolbar.
	 */
	protected void onNavigationIconAttached(ImageView iconView) {
	}

	@Override
	protected void onCreateContextMenu(ContextMenu menu) {
		super.onCreateContextMenu(menu);
	}
}
