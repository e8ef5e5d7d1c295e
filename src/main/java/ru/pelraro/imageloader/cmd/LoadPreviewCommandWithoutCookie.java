package ru.pelraro.imageloader.cmd;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.OutputStream;

import ru.pelraro.network.service.NetworkService;

/**
 * Loads an image without the account's session: no cookies or session parameters go with the
 * request, so it suits public images and IMAP accounts.
 */
public class LoadPreviewCommandWithoutCookie extends LoadPreviewCommand {

    @NonNull
    private final String userAgent;

    public LoadPreviewCommandWithoutCookie(@NonNull OutputStream outputStream, @NonNull Context context, @NonNull Params params, int partSize) {
        super(outputStream, context, params, partSize);
        this.userAgent = "";
    }

    public LoadPreviewCommandWithoutCookie(@NonNull Context context, @NonNull Params params, int partSize) {
        super(context, params, partSize);
        this.userAgent = "";
    }

    public LoadPreviewCommandWithoutCookie(@NonNull OutputStream outputStream, @NonNull Context context, @NonNull Params params, @NonNull String userAgent) {
        super(outputStream, context, params, 0);
        this.userAgent = userAgent;
    }

    @NonNull
    protected String getUserAgent() {
        return userAgent;
    }

    @Override
    protected void appendSessionParams(android.net.Uri.Builder builder) {
    }

    @Override
    protected void prepareSession(NetworkService networkService) {
    }
}
