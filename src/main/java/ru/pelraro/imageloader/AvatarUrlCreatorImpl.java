/*
 * Builds avatar URLs of the form `<host>/pic?email=..&name=..&width=S&height=S&theme=T`. Email and
 * fallback tag are encoded by hand into a query string. Width, height and theme are then appended
 * through `Uri.Builder`. Instances are created only through `Builder`, which supplies the host
 * provider and the theme.
 */
package ru.pelraro.imageloader;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import ru.pelraro.network.HostProvider;

public class AvatarUrlCreatorImpl implements AvatarUrlCreator {
    private static final String THEME_URL = "theme";
    private static final String KEY_WIDTH = "width";
    private static final String KEY_HEIGHT = "height";
    private final HostProvider hostProvider;
    private final String theme;

    /**
     * Returns the query without a leading `?`. If encoding the email fails it returns null; if
     * only the tag's encoding fails, the email part is still returned.
     */
    private String buildQuery(String email, String fallbackTag) {
        StringBuilder query = new StringBuilder();
        if (!TextUtils.isEmpty(email)) {
            try {
                query.append("email=");
                query.append(URLEncoder.encode(email, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
        }

        if (!TextUtils.isEmpty(fallbackTag)) {
            try {
                query.append("&name=");
                query.append(URLEncoder.encode(fallbackTag, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return query.toString();
    }

    private String buildUrl(String email, String fallbackTag, String sizeString) {
        String queryParams = buildQuery(email, fallbackTag);
        // With neither an email nor a tag there is nothing to request, so no URL is built.
        if (TextUtils.isEmpty(queryParams)) {
            return null;
        }
        // `encodedQuery` takes the already-encoded string as is, while `appendQueryParameter`
        // encodes the width, height and theme values itself. Width and height always get the same
        // value.
        Uri.Builder builder = hostProvider.getUrlBuilder().appendPath("pic")
                .encodedQuery(queryParams)
                .appendQueryParameter(KEY_WIDTH, sizeString)
                .appendQueryParameter(KEY_HEIGHT, sizeString);
        if (!TextUtils.isEmpty(theme)){
            builder = builder.appendQueryParameter(THEME_URL, theme);
        }
        return builder.build().toString();
    }

    @Override
    public String createUrl(String email, String fallbackTag) {
        // Asks for the largest available image by passing `max` as both dimensions.
        return buildUrl(email, fallbackTag, "max");
    }

    @Override
    public String createUrlWithSize(String email, String fallbackTag, int size) {
        // The size is rounded up first, so a request for 40 produces `width=45&height=45`.
        return buildUrl(email, fallbackTag, String.valueOf(AvatarSize.getBestAvatarImageSize(size)));
    }

    private AvatarUrlCreatorImpl(Builder builder) {
        hostProvider = builder.hostProvider;
        theme = builder.theme;
    }

    public static class Builder {
        /**
         * The theme is sent as the `theme` parameter unless it is empty.
         */
        private String theme = "shan01";
        private final HostProvider hostProvider;

        public Builder(HostProvider hostProvider) {
            this.hostProvider = hostProvider;
        }

        public AvatarUrlCreator build3() {
            return new AvatarUrlCreatorImpl(this);
        }
    }
}
