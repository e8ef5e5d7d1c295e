/*
 * Supplies a URL builder and a user agent for requests, and adds platform parameters to a builder
 * or signs it using a SignCreator. Configuration flags which of these apply.
 */
package ru.pelraro.network;

import android.net.Uri;

public interface HostProvider {

    void getPlatformSpecificParams(Uri.Builder urlBuilder);

    String getUserAgent();

    Uri.Builder getUrlBuilder();

    void sign(Uri.Builder urlBuilder, SignCreator signCreator);

    interface Configuration {

        boolean needPlatformParams();

        boolean needUserAgent();

        boolean needSign();
    }

    interface SignCreator {
        String create();
    }
}
