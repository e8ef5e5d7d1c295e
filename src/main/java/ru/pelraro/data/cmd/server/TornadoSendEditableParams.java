package ru.pelraro.data.cmd.server;

import ru.pelraro.logic.cmd.attachments.ProgressData;
import ru.pelraro.mailbox.cmd.ProgressListener;

/**
 * Send params that the command factories still fill in: the links to the message being forwarded,
 * replied to or edited, and the progress listener.
 */
public interface TornadoSendEditableParams extends TornadoSendParams {

    void setForward(String forward);

    void setReply(String reply);

    void setDraft(String draft);

    void setRedirect(String redirect);

    void setProgressListener(ProgressListener<ProgressData> progressListener);
}
