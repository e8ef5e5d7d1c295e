/*
 * Loads a url with one extra query parameter appended, but keys Glide's cache by the url without
 * it, so loads that differ only in that parameter's value share one cache entry.
 */
package ru.pelraro.util;

import android.net.Uri;

import com.bumptech.glide.load.model.GlideUrl;

public class GlideUrlWithQueryParameter extends GlideUrl {
    private String cacheKey;

    public GlideUrlWithQueryParameter(String url, String paramName, String param) {
        super(buildUrl(url, paramName, param));
        cacheKey = url;
    }

    private static String buildUrl(String url, String paramName, String param) {
        final Uri uri = Uri.parse(url);
        final Uri.Builder uriBuilder = uri.buildUpon();
        uriBuilder.appendQueryParameter(paramName, param);
        return uriBuilder.toString();
    }

    @Override
    public String getCacheKey() {
        return cacheKey;
    }
}
