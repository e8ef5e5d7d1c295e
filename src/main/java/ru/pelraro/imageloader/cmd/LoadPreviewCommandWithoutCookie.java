package ru.pelraro.imageloader.cmd;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import ru.pelraro.network.HostProvider;

/**
 * Loads an image from a URL that needs no mail session (public avatars, external hosts); a given
 * user agent replaces the mail host's one.
 */
public class LoadPreviewCommandWithoutCookie extends LoadPreviewCommand {

    @Nullable
    private final String userAgent;

    public LoadPreviewCommandWithoutCookie(@NonNull OutputStream outputStream, @NonNull Context context, @NonNull Params params, @Nullable String userAgent) {
        super(outputStream, context, params, 0);
        this.userAgent = userAgent;
    }

    public LoadPreviewCommandWithoutCookie(@NonNull OutputStream outputStream, @NonNull Context context, @NonNull Params params, int partSize) {
        super(outputStream, context, params, partSize);
        this.userAgent = null;
    }

    public LoadPreviewCommandWithoutCookie(@NonNull Context context, @NonNull Params params, int partSize) {
        this(new ByteArrayOutputStream(), context, params, partSize);
    }

    @NonNull
    @Override
    protected HostProvider getHostProvider() {
        final HostProvider base = super.getHostProvider();
        if (userAgent == null) {
            return base;
        }
        return new HostProvider() {
            @Override
            public void getPlatformSpecificParams(Uri.Builder urlBuilder) {
                base.getPlatformSpecificParams(urlBuilder);
            }

            @Override
            public String getUserAgent() {
                return userAgent;
            }

            @Override
            public Uri.Builder getUrlBuilder() {
                return base.getUrlBuilder();
            }

            @Override
            public void sign(Uri.Builder urlBuilder, SignCreator signCreator) {
                base.sign(urlBuilder, signCreator);
            }
        };
    }
}
