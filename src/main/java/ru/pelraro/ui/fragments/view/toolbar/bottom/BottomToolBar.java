/*
 * Declares the contract for a bottom toolbar that a host activity drives through its lifecycle. It
 * is created or attached with the activity, a navigation drawer resolver and an optional app host,
 * and it saves state into a Bundle. It reacts to resume, back presses and destruction, and is
 * handed the drawer type, folder id, collapsing listener and active bottom bar. Only updateCounter
 * has a default body, and it does nothing.
 */
package ru.pelraro.ui.fragments.view.toolbar.bottom;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.portal.kit.apphost.InternalAppHost;
import ru.pelraro.ui.CoordinatorLayoutResolver;
import ru.pelraro.ui.NavDrawerResolver;
import ru.pelraro.ui.PositionableView;
import ru.pelraro.ui.bottombar.BottomBar;
import ru.pelraro.ui.portal.DrawerType;

public interface BottomToolBar {
	boolean onBackPressed();

	void onDestroy();

	void saveState(@NonNull Bundle outState);

	void attach(@NonNull Activity activity, @NonNull NavDrawerResolver navDrawerResolver, @Nullable InternalAppHost appHost);

	void create(@NonNull Activity activity, @NonNull NavDrawerResolver navDrawerResolver, @NonNull CoordinatorLayoutResolver coordinatorLayoutResolver, @Nullable Bundle savedInstanceState, @Nullable InternalAppHost appHost);

	void setDrawerType(@NotNull DrawerType type);

	void setFolderId(long folderId);

	void setCollapsingListener(BottomBar.CollapsingListener collapsingListener);

	PositionableView getPositionableView();

	void onResume();

	void setBottomBar(BottomBar active);

	/** Shows the unread counter on the bar; bars without a counter ignore it. */
	default void updateCounter(long counter) {
	}
}
