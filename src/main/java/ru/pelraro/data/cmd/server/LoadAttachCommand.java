package ru.pelraro.data.cmd.server;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import ru.pelraro.data.cmd.AttachRequest;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AttachmentHelper;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.ResponseProcessor;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.MailAuthorizationApiType;
import ru.pelraro.serverapi.ServerCommandBase;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Downloads one attachment of a message into the attachment's file of the account; the result
 * names the file and its size.
 */
@UrlPath(pathSegments = {"api", "v1", "messages", "attach"})
public class LoadAttachCommand extends ServerCommandBase<LoadAttachCommand.Params, AttachRequest.Result> {

    @Nullable
    private final ProgressListener<AttachRequest.ProgressData> progressListener;

    public LoadAttachCommand(Context context, Params params, @Nullable ProgressListener<AttachRequest.ProgressData> progressListener) {
        super(context, params);
        this.progressListener = progressListener;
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
                } else if (code == 401 || code == 403) {
                    return delegate.onUnauthorized(null);
                }
                return delegate.onError(response);
            }
        };
    }

    @Override
    protected AttachRequest.Result onPostExecuteRequest(Response response) throws PostExecuteException {
        Params params = getParams();
        File file = new File(AttachmentHelper.getAttachPath(getContext(), params.getLogin(), params.getMsgId(), params.getFrom(), params.getAttach()));
        byte[] body = response.getBody() == null ? new byte[0] : response.getBody();
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new PostExecuteException("Unable to create " + parent);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(body);
        } catch (IOException e) {
            file.delete();
            throw new PostExecuteException(e);
        }
        if (progressListener != null) {
            progressListener.updateProgress(new AttachRequest.ProgressData(body.length));
        }
        return new AttachRequest.Result(file, body.length);
    }

    public static class Params extends ServerCommandEmailParams implements AttachRequest.Params {
        @Param(method = HttpMethod.GET, name = "id")
        private final String attachId;
        private final String msgId;
        private final String from;
        private final AttachInformation attach;

        public Params(MailboxContext mailboxContext, DataManager dataManager, String from, String msgId, AttachInformation attach) {
            super(MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
                    MailboxContextUtil.toFolderState(mailboxContext));
            this.attachId = attach instanceof Attach ? ((Attach) attach).getId() : attach.getFullName();
            this.msgId = msgId;
            this.from = from;
            this.attach = attach;
        }

        @Override
        public String getMsgId() {
            return msgId;
        }

        @Override
        public AttachInformation getAttach() {
            return attach;
        }

        @Override
        public String getFrom() {
            return from;
        }

        @Override
        public String getFileName() {
            return attach.getFullName();
        }
    }
}
