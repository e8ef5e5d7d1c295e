/*
 * Builds request URLs from the scheme, authority and path of a base URL, then appends fixed path
 * segments and any added query parameters, while the user agent, platform parameters and signing
 * are passed through to the wrapped provider. Any query or fragment in the base URL is dropped.
 */
package ru.pelraro.data.cmd.server;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.network.HostProvider;

class CloudHostProvider implements HostProvider {

    private final String baseUrl;
    private final String[] pathSegments;
    private final Map<String, String> queryParams;
    private final HostProvider delegate;

    public CloudHostProvider(HostProvider delegate, String baseUrl, String... pathSegments) {
        this.delegate = delegate;
        this.baseUrl = baseUrl;
        this.pathSegments = pathSegments;
        queryParams = new HashMap<>();
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri uri = Uri.parse(baseUrl);
        Uri.Builder builder = new Uri.Builder()
                .scheme(uri.getScheme())
                .encodedAuthority(uri.getEncodedAuthority())
                .encodedPath(uri.getPath());
        // appendPath encodes each segment, so a slash inside one is escaped rather than splitting
        // it.
        for (String path : pathSegments) {
            builder.appendPath(path);
        }
        // Parameters come from a HashMap, so their order in the URL is not fixed, and adding the
        // same key twice keeps only the last value.
        for (String key : queryParams.keySet()) {
            builder.appendQueryParameter(key, queryParams.get(key));
        }
        return builder;
    }

    public void addQueryParam(String key, String value) {
        queryParams.put(key, value);
    }

    @Override
    public void getPlatformSpecificParams(Uri.Builder uriBuilder) {
        delegate.getPlatformSpecificParams(uriBuilder);
    }

    @Override
    public String getUserAgent() {
        return delegate.getUserAgent();
    }

    @Override
    public void sign(Uri.Builder uriBuilder, SignCreator signCreator) {
        delegate.sign(uriBuilder, signCreator);
    }
}
