/*
 * Builds the bottom toolbar for one activity, which is captured once in the constructor and passed
 * on with each call's arguments.
 */
package ru.pelraro.ui.fragments.view.toolbar.bottom;

import android.app.Activity;

import ru.pelraro.config.Configuration;
import ru.pelraro.presenter.PresenterFactory;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.ui.AccountSelectionListener;
import ru.pelraro.ui.BottomAppBarView;
import ru.pelraro.ui.FadeListener;
import ru.pelraro.ui.navigation.DrawerDelegate;

public class BottomToolBarFactory {
	private final Activity activity;

	public BottomToolBarFactory(Activity activity) {
		this.activity = activity;
	}

	public BottomToolBar createToolBar(AccountSelectionListener accountSelectionListener, FadeListener fadeListener, PresenterFactory presenterFactory,
									   DrawerDelegate drawerDelegate, SnackbarUpdater snackbarUpdater, Configuration configuration) {
		// Every call returns a new BottomAppBarView and nothing is cached, so calling this twice
		// gives two separate bars.
		return new BottomAppBarView(activity, drawerDelegate, accountSelectionListener, fadeListener, presenterFactory, snackbarUpdater, configuration);
	}
}
