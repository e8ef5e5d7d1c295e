/*
 * Accepts text only when the base check passes and the path is an existing directory or one that
 * mkdirs creates, so validating can create folders.
 */
package ru.pelraro.ui.fragments.settings;

import android.content.Context;

import java.io.File;

public class DirectoryValidatedTextPreference extends ValidatedTextPreference {
	@Override
	boolean isValidText(String s) {
		if (!super.isValidText(s)) {
			return false;
		}
		File dir = new File(s);
		return (dir.exists() && dir.isDirectory())
				|| (dir.mkdirs()
					&& dir.exists()
					&& dir.isDirectory());
	}

	public DirectoryValidatedTextPreference(Context context) {
		super(context);
	}
}
