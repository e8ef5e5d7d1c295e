package ru.pelraro.data.cmd.server;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ru.pelraro.auth.ActiveProfileManager;
import ru.pelraro.logic.content.MailAttacheEntry;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.EmptyResult;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.network.ProgressOutputStream;
import ru.pelraro.network.ProgressUpdatable;
import ru.pelraro.network.UrlPath;
import ru.pelraro.network.requestbody.RequestBody;
import ru.pelraro.network.requestbody.StreamRequestBody;
import ru.pelraro.serverapi.MailAuthorizationApiType;
import ru.pelraro.serverapi.PostServerRequest;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Sends one file to the cloud from the given offset on, reporting the bytes of the file sent so
 * far. A 404 answer means the cloud lost the part uploaded before (CHUNK_NOT_FOUND).
 */
@UrlPath(pathSegments = {"api", "v1", "cloud", "attach", "upload"})
public class UploadCloudRequest extends PostServerRequest<UploadCloudRequest.Params, EmptyResult> {

    private final Context context;
    @Nullable
    private final ProgressListener<Float> progressListener;

    public UploadCloudRequest(Context context, Params params, @Nullable ProgressListener<Float> progressListener, boolean usePostParams) {
        super(context, params, usePostParams);
        this.context = context;
        this.progressListener = progressListener;
    }

    @Override
    protected MailAuthorizationApiType getAuthorizationApiType() {
        return MailAuthorizationApiType.TORNADO_MPOP;
    }

    @Override
    protected NetworkCommand<Params, EmptyResult>.NetworkCommandBaseDelegate getCustomDelegate() {
        return new TornadoDelegate() {
            @Override
            public CommandStatus<?> onError(NetworkCommand.Response response) {
                return response.getStatusCode() == 404 ? new CHUNK_NOT_FOUND() : super.onError(response);
            }
        };
    }

    @Override
    protected RequestBody onPrepareRequestBody() throws IOException {
        InputStream stream = getParams().entry.getInputStreamBlocking(context);
        if (stream == null) {
            throw new IOException("Unable to open " + getParams().getFullName());
        }
        long skipped = 0;
        while (skipped < getParams().offset) {
            long step = stream.skip(getParams().offset - skipped);
            if (step <= 0) {
                stream.close();
                throw new IOException("File is shorter than the uploaded part");
            }
            skipped += step;
        }
        return new StreamRequestBody(stream, getParams().size - getParams().offset);
    }

    @Override
    public OutputStream wrapOutputStream(OutputStream outputStream) {
        ProgressOutputStream.ClosableConnection connection = new ProgressOutputStream.ClosableConnection() {
            @Override
            public boolean isCancelled() {
                return UploadCloudRequest.this.isCancelled();
            }

            @Override
            public void disconnect() {
            }
        };
        ProgressUpdatable updatable = new ProgressUpdatable() {
            @Override
            public void onProgress(long delta, long current, long total) {
                if (progressListener != null) {
                    progressListener.updateProgress((float) (getParams().offset + current));
                }
            }
        };
        return new ProgressOutputStream(connection, updatable, super.wrapOutputStream(outputStream), getParams().size - getParams().offset);
    }

    @Override
    protected EmptyResult onPostExecuteRequest(NetworkCommand.Response response) {
        return new EmptyResult();
    }

    public static class CHUNK_NOT_FOUND extends CommandStatus.ERROR<Void> {
    }

    public static class Params extends ServerCommandEmailParams {
        @Param(method = HttpMethod.GET, name = "token")
        private final String token;
        @Param(method = HttpMethod.GET, name = "hash")
        private final String hash;
        @Param(method = HttpMethod.GET, name = "offset")
        private final long offset;
        @Param(method = HttpMethod.GET, name = "size")
        private final long size;
        private final transient MailAttacheEntry entry;

        public Params(MailboxContext mailboxContext, ActiveProfileManager profileManager, String token, MailAttacheEntry entry,
                      String hash, long offset, long size) {
            super(MailboxContextUtil.createAccountInfoWithManager(mailboxContext, profileManager),
                    MailboxContextUtil.toFolderState(mailboxContext));
            this.token = token;
            this.entry = entry;
            this.hash = hash;
            this.offset = offset;
            this.size = size;
        }

        public String getFullName() {
            return entry.getFullName();
        }
    }
}
