package ru.pelraro.logic.content.ad;

/**
 * Starts an app by its package, or opens its page by link when it is not installed.
 */
public interface AppLauncher {

	void launch(String link, String packageName);
}
