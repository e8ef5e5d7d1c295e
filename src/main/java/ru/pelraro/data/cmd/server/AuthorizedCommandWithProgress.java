package ru.pelraro.data.cmd.server;

import android.content.Context;

import androidx.annotation.Nullable;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.serverapi.AuthorizedCommandImpl;

/**
 * Authorized group that hands the progress of its commands on to one listener.
 */
public class AuthorizedCommandWithProgress<T> extends AuthorizedCommandImpl implements ProgressListener<T> {

    @Nullable
    private final ProgressListener<T> progressListener;

    public AuthorizedCommandWithProgress(Context context, MailboxContext mailboxContext, boolean background,
                                         @Nullable ProgressListener<T> progressListener) {
        super(context, background, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext));
        this.progressListener = progressListener;
    }

    @Override
    public void updateProgress(T progress) {
        if (progressListener != null) {
            progressListener.updateProgress(progress);
        }
    }
}
