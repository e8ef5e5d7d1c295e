package ru.pelraro.data.cmd.server;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

import ru.pelraro.data.cmd.AttachRequest;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.logic.cmd.AttachFileReceiver;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.mailbox.cmd.ProgressObservable;
import ru.pelraro.network.HostProvider;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.ResponseProcessor;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.MailAuthorizationApiType;
import ru.pelraro.serverapi.ServerCommandBase;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Downloads one attachment of a message through the file receiver into the attachment's file of
 * the account; the result names the file and its size. Progress goes to the receiver's observers.
 */
@UrlPath(pathSegments = {"api", "v1", "messages", "attach"})
public class AttachRequestCommand extends ServerCommandBase<AttachRequestCommand.Params, AttachRequest.Result>
        implements ProgressObservable<AttachRequest.ProgressData>, AttachRequest.Command {

    private final AttachFileReceiver fileReceiver;

    /**
     * The server has one download route, so a unified download asks the same one.
     */
    public AttachRequestCommand(Context context, Params params, @Nullable HostProvider host,
                                @Nullable ProgressListener<AttachRequest.ProgressData> progressListener,
                                boolean isUnifiedDownloadEnabled, AttachFileReceiver fileReceiver, boolean usePostParams) {
        super(context, params, host, usePostParams);
        this.fileReceiver = fileReceiver;
        if (progressListener != null) {
            fileReceiver.addObserver(progressListener);
        }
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
        byte[] body = response.getBody() == null ? new byte[0] : response.getBody();
        try {
            fileReceiver.receive(new ByteArrayInputStream(body));
        } catch (IOException e) {
            throw new PostExecuteException(e);
        }
        if (!fileReceiver.isCompleted()) {
            throw new PostExecuteException("Unable to save " + fileReceiver.getFile());
        }
        return new AttachRequest.Result(fileReceiver.getFile(), body.length);
    }

    @Override
    public AttachRequest.Params getRequestParams() {
        return getParams();
    }

    @Override
    public void addObserver(ProgressListener<AttachRequest.ProgressData> observer) {
        fileReceiver.addObserver(observer);
    }

    @Override
    public void removeObserver(ProgressListener<AttachRequest.ProgressData> observer) {
        fileReceiver.removeObserver(observer);
    }

    @Override
    public void notifyObservers(AttachRequest.ProgressData progress) {
        fileReceiver.notifyObservers(progress);
    }

    @Override
    public List<ProgressListener<AttachRequest.ProgressData>> getObservers() {
        return fileReceiver.getObservers();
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
