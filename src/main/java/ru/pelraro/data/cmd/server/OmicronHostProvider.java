package ru.pelraro.data.cmd.server;

import android.content.Context;

import androidx.annotation.StringRes;

import com.fly.app.mail.R;

import ru.pelraro.network.PreferenceHostProvider;

/**
 * Host of the configuration service: the one stored under the key, else the resource defaults.
 */
public class OmicronHostProvider extends PreferenceHostProvider {

    public OmicronHostProvider(Context context, String key) {
        this(context, key, R.string.omicron_default_scheme, R.string.omicron_default_api_host);
    }

    public OmicronHostProvider(Context context, String key, @StringRes int scheme, @StringRes int host) {
        super(context, key, scheme, host);
    }
}
