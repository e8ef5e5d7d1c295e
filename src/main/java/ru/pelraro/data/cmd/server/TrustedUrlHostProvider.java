package ru.pelraro.data.cmd.server;

import android.content.Context;

import com.fly.app.mail.R;

import ru.pelraro.network.PreferenceHostProvider;

/**
 * Host provider of pages opened as trusted in the web view; it supplies their platform params.
 */
public class TrustedUrlHostProvider extends PreferenceHostProvider {

    public TrustedUrlHostProvider(Context context) {
        super(context, "trusted_url", R.string.trusted_url_default_scheme, R.string.trusted_url_default_host);
    }
}
