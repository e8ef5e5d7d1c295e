/*
 * Wraps another HostProvider and forwards every call to it unchanged, except that the
 * query-parameter hook first appends htmlencoded=false.
 */
package ru.pelraro.network;

import android.net.Uri;

public class UncodedHtmlHostProvider implements HostProvider {

    private final HostProvider hostProvider;

    public UncodedHtmlHostProvider(HostProvider hostProvider) {
        this.hostProvider = hostProvider;
    }

    @Override
    public void getPlatformSpecificParams(Uri.Builder builder) {
        // Appended before delegating, so this parameter comes before whatever the wrapped provider
        // adds to the same builder.
        builder.appendQueryParameter("htmlencoded", String.valueOf(false));
        hostProvider.getPlatformSpecificParams(builder);
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        return hostProvider.getUrlBuilder();
    }

    @Override
    public String getUserAgent() {
        return hostProvider.getUserAgent();
    }

    @Override
    public void sign(Uri.Builder urlBuilder, HostProvider.SignCreator signCreator) {
        hostProvider.sign(urlBuilder, signCreator);
    }
}
