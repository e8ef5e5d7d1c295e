package ru.pelraro.imageloader.cmd;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.HostProvider;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.network.ResponseProcessor;
import ru.pelraro.serverapi.FolderState;
import ru.pelraro.serverapi.MailAuthorizationApiType;
import ru.pelraro.serverapi.ServerCommandBase;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Loads an image (an avatar or an attachment preview) from its full URL and writes its bytes to
 * the given stream. The answer tells whether an image came back.
 */
public class LoadPreviewCommand extends ServerCommandBase<LoadPreviewCommand.Params, LoadPreviewCommand.Result> {

    private final OutputStream outputStream;
    private final int partSize;

    public LoadPreviewCommand(@NonNull OutputStream outputStream, @NonNull Context context, @NonNull Params params, int partSize) {
        super(context, params);
        this.outputStream = outputStream;
        this.partSize = partSize;
    }

    public LoadPreviewCommand(@NonNull Context context, @NonNull Params params, int partSize) {
        this(new ByteArrayOutputStream(), context, params, partSize);
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    /** The request goes to the image's own URL; the mail host only lends its user agent and signing. */
    @NonNull
    @Override
    protected HostProvider getHostProvider() {
        return new UrlHostProvider(getParams().getUrl(), super.getHostProvider());
    }

    @Override
    protected MailAuthorizationApiType getAuthorizationApiType() {
        return MailAuthorizationApiType.TORNADO_MPOP;
    }

    @Override
    protected boolean isStringResponse() {
        return false;
    }

    @Override
    protected ResponseProcessor createResponseProcessor(final Response response, final NetworkCommandBaseDelegate delegate) {
        return new ResponseProcessor(response, delegate) {
            @Override
            public CommandStatus<?> process() {
                int code = response.getStatusCode();
                if (code == 200) {
                    return delegate.onResponseOk(response);
                } else if (code == 304) {
                    return delegate.onNotModified();
                } else if (code == 401 || code == 403) {
                    return delegate.onUnauthorized(null);
                }
                return delegate.onError(response);
            }
        };
    }

    @Override
    protected Result onPostExecuteRequest(Response response) throws PostExecuteException {
        byte[] body = response.getBody();
        try {
            if (body != null && body.length > 0) {
                outputStream.write(body);
                outputStream.flush();
            }
        } catch (IOException e) {
            throw new PostExecuteException(e);
        }
        Map<String, List<String>> headers = getNetworkService().getHeaderFields();
        String cacheControl = header(headers, "Cache-Control");
        long maxAge = 0;
        if (cacheControl != null) {
            Matcher matcher = MAX_AGE.matcher(cacheControl);
            if (matcher.find()) {
                maxAge = Long.parseLong(matcher.group(1));
            }
        }
        Date expiredDate = parseDate(header(headers, "Expires"));
        if (expiredDate == null && maxAge > 0) {
            expiredDate = new Date(System.currentTimeMillis() + maxAge * 1000);
        }
        return new Result(body != null && body.length > 0, body == null ? 0 : body.length,
                maxAge, header(headers, "ETag"), expiredDate);
    }

    private static final Pattern MAX_AGE = Pattern.compile("max-age=(\\d+)");

    /** The first value of the header, its name matched without regard to case. */
    @Nullable
    private static String header(Map<String, List<String>> headers, String name) {
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey()) && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }

    /** An HTTP date, or null when absent or unreadable. */
    @Nullable
    private static Date parseDate(@Nullable String value) {
        if (value == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    public static class Params extends ServerCommandEmailParams {
        private final String url;
        @Param(method = HttpMethod.HEADER_SET, name = "If-None-Match")
        private final String etag;
        private final long maxAge;

        public Params(@Nullable String url, @Nullable String etag, long maxAge, @NonNull AccountInfo accountInfo, @Nullable FolderState folderState) {
            super(accountInfo, folderState);
            this.url = url;
            this.etag = etag;
            this.maxAge = maxAge;
        }

        public Params(@Nullable String url, @NonNull AccountInfo accountInfo, @Nullable FolderState folderState) {
            this(url, null, 0, accountInfo, folderState);
        }

        @Nullable
        public String getUrl() {
            return url;
        }

        @Nullable
        public String getEtag() {
            return etag;
        }

        public long getMaxAge() {
            return maxAge;
        }
    }

    public static class Result {
        private final boolean avatarLoaded;
        private final long size;

        private final long maxAge;
        @Nullable
        private final String etag;
        @Nullable
        private final Date expiredDate;

        public Result(boolean avatarLoaded, long size) {
            this(avatarLoaded, size, 0, null, null);
        }

        public Result(boolean avatarLoaded, long size, long maxAge, @Nullable String etag, @Nullable Date expiredDate) {
            this.avatarLoaded = avatarLoaded;
            this.size = size;
            this.maxAge = maxAge;
            this.etag = etag;
            this.expiredDate = expiredDate;
        }

        /** Seconds the image may be cached, from the Cache-Control header; 0 when not given. */
        public long getMaxAge() {
            return maxAge;
        }

        @Nullable
        public String getEtag() {
            return etag;
        }

        @Nullable
        public Date getExpiredDate() {
            return expiredDate;
        }

        /** False when the server answered without an image. */
        public boolean isAvatarLoaded() {
            return avatarLoaded;
        }

        public long getSize() {
            return size;
        }
    }

    /**
     * Builds URLs from the image's URL and hands everything else to the mail host provider.
     */
    private static class UrlHostProvider implements HostProvider {
        private final String url;
        private final HostProvider delegate;

        UrlHostProvider(@Nullable String url, HostProvider delegate) {
            this.url = url;
            this.delegate = delegate;
        }

        @Override
        public Uri.Builder getUrlBuilder() {
            return url == null ? delegate.getUrlBuilder() : Uri.parse(url).buildUpon();
        }

        @Override
        public void sign(Uri.Builder builder, SignCreator signCreator) {
            delegate.sign(builder, signCreator);
        }

        @Override
        public String getUserAgent() {
            return delegate.getUserAgent();
        }

        @Override
        public void getPlatformSpecificParams(Uri.Builder builder) {
            delegate.getPlatformSpecificParams(builder);
        }
    }
}
