/*
 * Base for preference-change listeners that reach a fragment through a weak reference, so the
 * listener does not keep the fragment alive; getFragment returns null once it is collected.
 */
package ru.pelraro.ui.fragments.settings;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragmentCore;

public abstract class FragmentPrefChangeListener<T extends AbstractAccessFragmentCore> implements SharedPreferences.OnSharedPreferenceChangeListener {

	private final WeakReference<T> fragmentRef;

	protected FragmentPrefChangeListener(T fragment) {
		fragmentRef = new WeakReference<>(fragment);
	}

	@Nullable
	public T getFragment() {
		return fragmentRef.get();
	}
}
