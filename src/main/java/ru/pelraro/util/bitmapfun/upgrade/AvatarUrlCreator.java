/*
 * Builds avatar image URLs for an email address and display name against a host read from
 * preferences with resource defaults. The requested size is rounded up to one of four fixed sizes,
 * the email and name become a URL-encoded query, and width, height and theme parameters are
 * appended. An empty encoded query yields no URL.
 */
package ru.pelraro.util.bitmapfun.upgrade;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.fly.app.mail.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import ru.pelraro.network.HostProvider;
import ru.pelraro.network.PreferenceHostProvider;

public class AvatarUrlCreator {

    /**
     * Builds a fresh host provider and creator on every call, using the default theme.
     */
    public static String createAvatarUrl(Context context, String email, String name, int imageSize) {
        HostProvider hostProvider = new PreferenceHostProvider(context, "avatar", R.string.avatar_default_scheme, R.string.avatar_default_host);
        AvatarUrlCreator avatarCreator = new AvatarUrlCreator.Builder(hostProvider)
                .build();
        return avatarCreator.buildAvatarUrl(email, name, imageSize);
    }

    /**
     * Rounds up to the smallest supported size that fits and caps at 180; for example 50 becomes
     * 90, 32 stays 32 and 300 becomes 180.
     */
    public static int toImageSize(int size) {
        if (size <= AvatarSize.IMAGE_SIZE_32x32.getSize()) {
            return AvatarSize.IMAGE_SIZE_32x32.getSize();
        }
        if (size <= AvatarSize.IMAGE_SIZE_45x45.getSize()) {
            return AvatarSize.IMAGE_SIZE_45x45.getSize();
        }
        if (size <= AvatarSize.IMAGE_SIZE_90x90.getSize()) {
            return AvatarSize.IMAGE_SIZE_90x90.getSize();
        }
        return AvatarSize.IMAGE_SIZE_180x180.getSize();
    }

    /**
     * The email comes first and the name follows with an ampersand; with both empty the result is
     * an empty string.
     */
    private static String encodeParams(String email, String name) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(email)) {
            try {
                sb.append("email=")
                        .append(URLEncoder.encode(email, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // If the email cannot be encoded, the whole query is dropped and buildAvatarUrl
                // returns null. If only the name fails, the email part is kept.
                return null;
            }
        }
        if (!TextUtils.isEmpty(name)) {
            try {
                sb.append("&name=")
                        .append(URLEncoder.encode(name, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    private final HostProvider hostProvider;
    private final String theme;

    public String buildAvatarUrl(String email, String name, int imageSize) {
        String encodedParams = encodeParams(email, name);
        // No email and no name means no URL at all.
        if (TextUtils.isEmpty(encodedParams)) {
            return null;
        }
        imageSize = toImageSize(imageSize);
        Uri.Builder uriBuilder = hostProvider.getUrlBuilder()
                .appendPath("pic")
                .encodedQuery(encodedParams)
                .appendQueryParameter("width", String.valueOf(imageSize))
                .appendQueryParameter("height", String.valueOf(imageSize));
        if (!TextUtils.isEmpty(theme)) {
            // The value added is the fixed literal; the field only decides whether the parameter
            // is added.
            uriBuilder.appendQueryParameter("theme", "shan01");
        }
        return uriBuilder.build().toString();
    }

    private AvatarUrlCreator(Builder builder) {
        this.hostProvider = builder.hostProvider;
        this.theme = builder.theme;
    }

    public enum AvatarSize {
        IMAGE_SIZE_32x32(32),
        IMAGE_SIZE_45x45(45),
        IMAGE_SIZE_90x90(90),
        IMAGE_SIZE_180x180(180);

        private final int size;

        AvatarSize(int size) {
            this.size = size;
        }

        public int getSize() {
            return size;
        }

    }

    public static class Builder {

        private final HostProvider hostProvider;
        /**
         * Default theme, so built creators add the theme parameter.
         */
        private String theme = "shan01";

        public Builder(HostProvider hostProvider) {
            this.hostProvider = hostProvider;
        }

        public AvatarUrlCreator build() {
            return new AvatarUrlCreator(this);
        }
    }

}
