/*
 * Forwards shared preference changes whose key is a threads, smart sort or "to myself" key, as
 * ThreadPreferenceActivity.getLoginFromKey recognizes them, to the subclass as the extracted
 * login. Null keys and other keys are ignored.
 */
package ru.pelraro.ui.fragments.settings;

import android.content.SharedPreferences;
import android.text.TextUtils;

import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragmentCore;

public abstract class ThreadPreferenceChangeListener<T extends AbstractAccessFragmentCore> extends FragmentPrefChangeListener<T> {

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key == null) {
            return;
        }
        String login = ThreadPreferenceActivity.getLoginFromKey(key);
        // An empty login, from a key that is just a bare prefix, is ignored as well.
        if (!TextUtils.isEmpty(login)) {
            onLoginChanged(login);
        }
    }

    protected ThreadPreferenceChangeListener(T fragment) {
        super(fragment);
    }

    /**
     * Receives only non-empty logins taken from a changed option key.
     */
    protected abstract void onLoginChanged(String login);
}
