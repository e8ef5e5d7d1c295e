package ru.pelraro.data.cmd.server;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.mailbox.cmd.EmptyResult;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.ProgressOutputStream;
import ru.pelraro.network.ProgressUpdatable;
import ru.pelraro.network.UrlPath;
import ru.pelraro.network.requestbody.MultipartRequestBody;
import ru.pelraro.network.requestbody.RequestBody;
import ru.pelraro.serverapi.FolderState;
import ru.pelraro.serverapi.MailAuthorizationApiType;
import ru.pelraro.serverapi.PostServerRequest;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * Uploads a picture file as the account's avatar, reporting the bytes sent.
 */
@UrlPath(pathSegments = {"api", "v1", "user", "avatar", "upload"})
public class ChangeAvatarCommand extends PostServerRequest<ChangeAvatarCommand.Params, EmptyResult> {

    private final ProgressListener<ProgressData> progressListener;

    public ChangeAvatarCommand(Context context, Params params, ProgressListener<ProgressData> progressListener, boolean usePostParams) {
        super(context, params, null, usePostParams);
        this.progressListener = progressListener;
    }

    @Override
    protected MailAuthorizationApiType getAuthorizationApiType() {
        return MailAuthorizationApiType.TORNADO_MPOP;
    }

    @Override
    protected NetworkCommand<Params, EmptyResult>.NetworkCommandBaseDelegate getCustomDelegate() {
        return new TornadoDelegate();
    }

    @Override
    protected RequestBody onPrepareRequestBody() throws IOException {
        File file = new File(getParams().getFilePath());
        MultipartRequestBody body = new MultipartRequestBody(providePostParams());
        body.addInputStreamPart("file", new FileInputStream(file), file.getName());
        return body;
    }

    @Override
    public OutputStream wrapOutputStream(OutputStream outputStream) {
        final long total = new File(getParams().getFilePath()).length();
        ProgressOutputStream.ClosableConnection connection = new ProgressOutputStream.ClosableConnection() {
            @Override
            public boolean isCancelled() {
                return ChangeAvatarCommand.this.isCancelled();
            }

            @Override
            public void disconnect() {
            }
        };
        ProgressUpdatable updatable = new ProgressUpdatable() {
            @Override
            public void onProgress(long delta, long current, long totalBytes) {
                if (progressListener != null) {
                    progressListener.updateProgress(new ProgressData(current, totalBytes));
                }
            }
        };
        return new ProgressOutputStream(connection, updatable, super.wrapOutputStream(outputStream), total);
    }

    @Override
    protected EmptyResult onPostExecuteRequest(NetworkCommand.Response response) {
        return new EmptyResult();
    }

    public static class Params extends ServerCommandBaseParams {
        private final String filePath;

        public Params(String filePath, AccountInfo accountInfo, FolderState folderState) {
            super(accountInfo, folderState);
            this.filePath = filePath;
        }

        public String getFilePath() {
            return filePath;
        }
    }

    /**
     * Bytes of the picture sent so far, of the whole file size.
     */
    public static class ProgressData {
        private final long progress;
        private final long total;

        public ProgressData(long progress, long total) {
            this.progress = progress;
            this.total = total;
        }

        public long getProgress() {
            return progress;
        }

        public long getTotal() {
            return total;
        }

        public long getTotalSize() {
            return total;
        }
    }
}
