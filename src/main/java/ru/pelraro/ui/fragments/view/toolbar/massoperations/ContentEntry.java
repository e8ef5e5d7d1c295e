/*
 * Pairs a mailbox UI role with the string resource used as its label; only code in this package
 * can build one.
 */
package ru.pelraro.ui.fragments.view.toolbar.massoperations;

import androidx.annotation.StringRes;

import ru.pelraro.ui.fragments.mailbox.UiRole;

public class ContentEntry {
	private final UiRole role;

	@StringRes
	private final int textRes;


	ContentEntry(UiRole role, @StringRes int textRes) {
		this.role = role;
		this.textRes = textRes;
	}

	public UiRole getRole() {
		return role;
	}

	public int getTextRes() {
		return textRes;
	}
}
