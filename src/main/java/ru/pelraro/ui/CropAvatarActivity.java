/*
 * Screen that hosts the avatar crop fragment from its layout and styles the themed toolbar and
 * status bar. When the user backs out, it has the fragment delete its temporary file.
 */
package ru.pelraro.ui;

import android.os.Bundle;

import ru.pelraro.ui.fragments.mailbox.CropAvatarFragment;
import ru.pelraro.ui.fragments.view.statusbar.StatusBarConfigurator;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarConfigurator;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarWithTitleView;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "CropAvatarActivity")
public class CropAvatarActivity extends BaseMailActivity {

	/**
	 * Deletes the crop fragment's temp file first, then continues with the default back behaviour.
	 */
	@Override
	public void onBackPressed() {
		((CropAvatarFragment)getSupportFragmentManager().findFragmentById(com.fly.app.mail.R.id.crop_avatar_fragment)).deleteTempFile();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.fly.app.mail.R.layout.crop_avatar_activity);
		// The content view must already be set, or this lookup finds no toolbar.
		ToolbarWithTitleView toolbar = (ToolbarWithTitleView) findViewById(com.vk.search.R.id.toolbar);
		new ToolbarConfigurator().configureThemeToolbar(this, toolbar);
		StatusBarConfigurator.applyDefault(this);
	}
}
