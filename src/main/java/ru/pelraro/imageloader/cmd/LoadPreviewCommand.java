package ru.pelraro.imageloader.cmd;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.serverapi.FolderState;
import ru.pelraro.serverapi.ServerCommandBase;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * Downloads one image (an avatar, an attachment preview or a thumbnail) from its full URL on
 * behalf of an account and writes the bytes into the given stream. A 304 answer to the etag sent
 * means the cached copy is still good.
 */
public class LoadPreviewCommand extends ServerCommandBase<LoadPreviewCommand.Params, LoadPreviewCommand.Result> {

    private static final long DEFAULT_MAX_AGE_MS = 24L * 60 * 60 * 1000;

    @NonNull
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

    @NonNull
    protected OutputStream getOutputStream() {
        return outputStream;
    }

    protected int getPartSize() {
        return partSize;
    }

    @NonNull
    @Override
    protected Uri onPrepareUrl(Uri.Builder builder) {
        return Uri.parse(getParams().getUrl());
    }

    @Override
    protected boolean needPlatformParams() {
        return false;
    }

    @Override
    protected boolean isStringResponse() {
        return false;
    }

    /**
     * Image bytes are not the mail API's JSON, so the answer is judged by its HTTP code alone.
     */
    @Override
    protected CommandStatus<?> processResponse(NetworkCommand.Response response) {
        int statusCode = response.getStatusCode();
        if (statusCode == 304) {
            return new CommandStatus.NOT_MODIFIED<>(createResult(false));
        }
        if (statusCode / 100 != 2) {
            return new CommandStatus.ERROR_WITH_STATUS_CODE(statusCode);
        }
        try {
            return new CommandStatus.OK<>(onPostExecuteRequest(response));
        } catch (PostExecuteException e) {
            return new CommandStatus.ERROR<>(e);
        }
    }

    @Override
    protected Result onPostExecuteRequest(NetworkCommand.Response response) throws PostExecuteException {
        byte[] body = response.getBody();
        try {
            if (body != null && body.length > 0) {
                outputStream.write(body);
                outputStream.flush();
            }
        } catch (IOException e) {
            throw new PostExecuteException("write", e);
        }
        return createResult(body != null && body.length > 0);
    }

    private Result createResult(boolean loaded) {
        long maxAge = getParams().getMaxAge() > 0 ? getParams().getMaxAge() : DEFAULT_MAX_AGE_MS;
        return new Result(loaded, getParams().getEtag(), maxAge, new Date(System.currentTimeMillis() + maxAge));
    }

    public static class Params extends ServerCommandBaseParams {

        @Nullable
        private final transient String url;

        @Nullable
        @Param(method = HttpMethod.HEADER_SET, name = "If-None-Match")
        private final String etag;

        private final transient long maxAge;
        private final transient int width;
        private final transient int height;

        public Params(@Nullable String url, @Nullable AccountInfo account, @Nullable FolderState folderState) {
            this(url, null, 0, 0, 0, account, folderState);
        }

        public Params(@Nullable String url, int width, int height, @Nullable AccountInfo account, @Nullable FolderState folderState) {
            this(url, null, 0, width, height, account, folderState);
        }

        public Params(@Nullable String url, @Nullable String etag, long maxAge, @Nullable AccountInfo account, @Nullable FolderState folderState) {
            this(url, etag, maxAge, 0, 0, account, folderState);
        }

        private Params(@Nullable String url, @Nullable String etag, long maxAge, int width, int height,
                       @Nullable AccountInfo account, @Nullable FolderState folderState) {
            super(account, folderState);
            this.url = url;
            this.etag = etag;
            this.maxAge = maxAge;
            this.width = width;
            this.height = height;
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

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public static class Result {
        private final boolean avatarLoaded;
        @Nullable
        private final String etag;
        private final long maxAge;
        private final Date expiredDate;

        public Result(boolean avatarLoaded, @Nullable String etag, long maxAge, Date expiredDate) {
            this.avatarLoaded = avatarLoaded;
            this.etag = etag;
            this.maxAge = maxAge;
            this.expiredDate = expiredDate;
        }

        /**
         * True when the server sent an image; false for an empty answer or a still-valid cache.
         */
        public boolean isAvatarLoaded() {
            return avatarLoaded;
        }

        @Nullable
        public String getEtag() {
            return etag;
        }

        public long getMaxAge() {
            return maxAge;
        }

        public Date getExpiredDate() {
            return expiredDate;
        }
    }
}
