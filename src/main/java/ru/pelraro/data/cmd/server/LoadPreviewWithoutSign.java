/*
 * Loads a preview the same way as the cookie-less parent command, but its host provider leaves
 * request URLs unsigned. It keeps the parent's URL builder and user agent.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;
import android.net.Uri;

import java.io.OutputStream;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.imageloader.cmd.LoadPreviewCommand;
import ru.pelraro.imageloader.cmd.LoadPreviewCommandWithoutCookie;
import ru.pelraro.network.HostProvider;

public class LoadPreviewWithoutSign extends LoadPreviewCommandWithoutCookie {

    public LoadPreviewWithoutSign(@NotNull Context context, @NotNull LoadPreviewCommand.Params params, int partSize) {
        super(context, params, partSize);
    }

    public LoadPreviewWithoutSign(@NotNull OutputStream outputStream, @NotNull Context context, @NotNull LoadPreviewCommand.Params params, int partSize) {
        super(outputStream, context, params, partSize);
    }

    @NotNull
    @Override
    protected HostProvider getHostProvider() {
        // Wraps the parent's provider, so only signing and platform parameters change.
        return new NoSignHostProvider(super.getHostProvider());
    }

    private static class NoSignHostProvider implements HostProvider {

        private HostProvider delegate;

        private NoSignHostProvider(HostProvider delegate) {
            this.delegate = delegate;
        }

        @Override
        public Uri.Builder getUrlBuilder() {
            return delegate.getUrlBuilder();
        }

        @Override
        public void sign(Uri.Builder builder, HostProvider.SignCreator sc) {
        }

        @Override
        public String getUserAgent() {
            return delegate.getUserAgent();
        }

        @Override
        public void getPlatformSpecificParams(Uri.Builder builder) {
        }

    }
}
