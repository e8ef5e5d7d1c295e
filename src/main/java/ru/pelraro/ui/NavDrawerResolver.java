package ru.pelraro.ui;

import ru.pelraro.ui.navigation.DrawerDelegate;

/**
 * Lets a screen control the navigation drawer of its host.
 */
public interface NavDrawerResolver {
	void setDrawerLocked(Boolean lock);
	
	void openDrawer();
	
	void closeDrawer();
	
	DrawerDelegate getDrawerDelegate();
	
	void updateDrawer();
	
	void onDrawerStateChanged();
	
	void resetDrawer();
}
