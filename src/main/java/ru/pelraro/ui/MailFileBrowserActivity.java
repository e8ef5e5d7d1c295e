/*
 * Shows the shared file browser with the mail app's toolbar and transitions. It installs a
 * CustomToolbar as the action bar and takes the menu, home and back icons and spinner layouts from
 * that toolbar's configuration. It sets open and exit animations and the default status bar. It
 * finishes itself when external storage write permission is missing.
 */
package ru.pelraro.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.appcompat.app.ActionBar;

import ru.pelraro.filemanager.FileBrowserActivity;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.ui.fragments.view.statusbar.StatusBarConfigurator;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarConfigurator;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;

public class MailFileBrowserActivity extends FileBrowserActivity {
	
	/**
	 * Created in initActionBar. The menu, icon and spinner getters below read it, so they need
	 * initActionBar to have run first.
	 */
	private ToolbarManager toolbarManager;
	
	@Override
	@SuppressLint("NewApi")
	protected void setupSpinner() {
		super.setupSpinner();
		// A tap anywhere on the spinner view is forwarded to folderSpinner, which opens the folder
		// dropdown.
		spinnerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				folderSpinner.performClick();
			}
		});
	}
	
	@Override
	protected void initActionBar() {
		View shadow = findViewById(com.fly.app.mail.R.id.action_bar_shadow);
		CustomToolbar toolbar = (CustomToolbar) findViewById(com.vk.search.R.id.toolbar);
		// The toolbar carries no title: the text is blanked here and title display is switched off
		// below.
		toolbar.setTitle("");
		toolbarManager = new ToolbarConfigurator().createToolbarManagerWithVisibility(this, toolbar, shadow);
		setSupportActionBar(toolbar);
		
		actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(false);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(com.fly.app.mail.R.anim.activity_open_in, com.fly.app.mail.R.anim.activity_exit_in);
		// Without write access to external storage the activity finishes. The status bar is still
		// configured, because finish() does not end onCreate.
		if (!Permission.WRITE_EXTERNAL_STORAGE.isGranted(this)) {
			finish();
		}
		configureStatusBar();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Set in onPause so that leaving the screen uses the exit-out animations.
		overridePendingTransition(com.fly.app.mail.R.anim.activity_open_out, com.fly.app.mail.R.anim.activity_exit_out);
	}
	
	private void configureStatusBar() {
		StatusBarConfigurator.applyDefault(this);
	}
	
	@Override
	@MenuRes
	protected int getMenuResource() {
		return toolbarManager.getConfiguration().getFileBrowserMenu();
	}
	
	@Override
	@DrawableRes
	protected int getHomeIndicatorRes() {
		return toolbarManager.getConfiguration().getCancelIcon();
	}
	
	@Override
	@DrawableRes
	protected int getBackIndicatorRes() {
		return toolbarManager.getConfiguration().getBackIcon();
	}
	
	@Override
	@LayoutRes
	protected int getLayoutRes() {
		return com.fly.app.mail.R.layout.file_browser;
	}
	
	@LayoutRes
	@Override
	protected int getSpinnerLayoutRes() {
		return toolbarManager.getConfiguration().getFileBrowserSpinnerLayout();
	}
	
	@LayoutRes
	@Override
	protected int getSpinnerItemRes() {
		return toolbarManager.getConfiguration().getFileBrowserSpinnerHeaderLayout();
	}
}
