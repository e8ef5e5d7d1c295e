/*
 * Runs one server request that cancels a transaction for the mailbox's account, and takes that
 * request's CommandStatus as its own result through onResult. The transaction id is kept so a
 * parent such as CancelAllTransactionsCmd can tell which record a finished command belongs to.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.server.CancelTransactionRequest;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.serverapi.AuthorizedCommandImpl;

/**
 * Command for cancel payment transaction
 */
public class CancelTransactionCmd extends AuthorizedCommandImpl {

    private final String transactionId;

    public CancelTransactionCmd(Context context, MailboxContext mailboxContext, String transactionId) {
        super(context, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext));

        this.transactionId = transactionId;

        CancelTransactionRequest.Params params = new CancelTransactionRequest.Params(mailboxContext,
                CommonDataManager.getInstance(context), transactionId);
        addCommand(new CancelTransactionRequest(mContext, params));
    }

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> commandResult, ExecutorSelector executorSelector) throws JSONException {
        T result = super.onExecuteCommand(commandResult, executorSelector);
        if (commandResult instanceof CancelTransactionRequest) {
            // Only the cancel request's status is forwarded as this command's result.
            onResult((CommandStatus) ((CancelTransactionRequest) commandResult).getResult());
        }
        return result;
    }

    public String getTransactionId() {
        return transactionId;
    }

}
