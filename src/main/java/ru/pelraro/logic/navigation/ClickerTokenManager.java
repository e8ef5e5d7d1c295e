/*
 * Gives access to a per-account clicker token and a way to refresh it; getToken may return null.
 */
package ru.pelraro.logic.navigation;

import androidx.annotation.Nullable;

public interface ClickerTokenManager {
	void updateToken(String account);

	@Nullable
	String getToken(String account);
}
