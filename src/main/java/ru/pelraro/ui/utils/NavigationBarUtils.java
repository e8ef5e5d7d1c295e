/*
 * Sets a window's navigation bar color and turns the light-navigation-bar flag on or off to match
 * how bright the color is. On versions before API 26 (O) it changes nothing.
 */
package ru.pelraro.ui.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.ColorUtils;

public class NavigationBarUtils {

	public static void applyNavigationBarColor(Window window, int color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// The current flags are read first so that only the light-navigation bit changes and
			// the other system UI flags stay as they are.
			int currentFlags = window.getDecorView().getSystemUiVisibility();
			window.setNavigationBarColor(color);
			// Luminance runs from 0 (black) to 1 (white). White (1.0) sets the light flag for dark
			// icons; black (0.0) clears it.
			boolean light = ColorUtils.calculateLuminance(color) > 0.4f;
			if (light) {
				currentFlags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
			} else {
				currentFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
			}
			window.getDecorView().setSystemUiVisibility(currentFlags);
		}
	}

	public static void applyActivityNavigationBarColor(Activity activity, int color) {
		applyNavigationBarColor(activity.getWindow(), color);
	}
}
