/*
 * Cancels every stored attach-money record in TO_CANCEL state. A database select runs first. When
 * it returns, the records are deduplicated by transaction id. Each record with a matching mailbox
 * profile gets a server CancelTransactionCmd, and any other record is marked CANCELED locally. A
 * cancel result that is OK or a bad request marks its record CANCELED, while any other result
 * clears allSucceeded. Once all children are done, the group's result is OK or ERROR accordingly.
 */
package ru.pelraro.logic.cmd;

import android.accounts.Account;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.SelectAttachMoneyByState;
import ru.pelraro.data.cmd.database.UpdateAttachMoney;
import ru.pelraro.data.cmd.database.UpdateAttachMoneyInternalState;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.BaseMailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.NetworkCommandStatus;

public class CancelAllTransactionsCmd extends CommandGroup {

    private final Context context;
    /**
     * Starts true. Only a cancel result that is neither OK nor a bad request sets it to false.
     */
    private boolean allSucceeded = true;

    public CancelAllTransactionsCmd(Context context) {
        // The application context is kept, since it outlives every child command created here.
        this.context = context.getApplicationContext();
        addCommand(new SelectAttachMoneyByState(this.context, AttachMoney.State.TO_CANCEL));
    }

    @Nullable
    @Override
    protected <R> R onExecuteCommand(Command<?, R> commandResult, ExecutorSelector executorSelector) throws JSONException {
        R result = super.onExecuteCommand(commandResult, executorSelector);

        if (commandResult instanceof SelectAttachMoneyByState) {
            // The select's result is cast to a CommonResponse. A null or empty item list queues
            // nothing, leaving the OK result.
            List<AttachMoney> attachMoneyList = ((AsyncDbHandler.CommonResponse<AttachMoney, ?>) ((SelectAttachMoneyByState) commandResult).getResult()).getItems();
            if (attachMoneyList != null && !attachMoneyList.isEmpty()) {
                for (AttachMoney attachMoney : uniqueSortedByTransaction(attachMoneyList)) {
                    cancelAttachMoney(attachMoney);
                }
            }
        } else if (commandResult instanceof CancelTransactionCmd) {
            String transactionId = ((CancelTransactionCmd) commandResult).getTransactionId();
            CommandStatus<?> status = (CommandStatus<?>) ((CancelTransactionCmd) commandResult).getResult();

            // A bad request is handled like success, and the record is still marked CANCELED.
            if(NetworkCommand.statusOK(status) || isBadRequest(status)) {
                allSucceeded &= true;
                markTransactionCanceled(transactionId);
            } else {
                allSucceeded = false;
            }
        }
        return result;
    }

    private boolean isBadRequest(CommandStatus<?> status) {
        return status instanceof NetworkCommandStatus.BAD_REQUEST;
    }

    /**
     * When no known mailbox profile owns the account, including a null account, the record is
     * marked CANCELED without contacting the server.
     */
    private void cancelAttachMoney(AttachMoney attachMoney) {
        String account = attachMoney.getAccount();
        MailboxContext mailboxContext = findMailboxContext(account);
        if (mailboxContext != null) {
            addCommand(new CancelTransactionCmd(context, mailboxContext, attachMoney.getTransactionId()));
        } else {
            markTransactionCanceled(attachMoney.getTransactionId());
        }
    }

    @NonNull
    private Iterable<AttachMoney> uniqueSortedByTransaction(List<AttachMoney> attachMoneyList) {
        TreeSet<AttachMoney> uniqueTransactions = new TreeSet<>(new Comparator<AttachMoney>() {
            @Override
            public int compare(AttachMoney lhs, AttachMoney rhs) {
                return lhs.getTransactionId().compareTo(rhs.getTransactionId());
            }
        });
        uniqueTransactions.addAll(attachMoneyList);
        return uniqueTransactions;
    }

    private void markTransactionCanceled(String transactionId) {
        addCommand(new UpdateAttachMoneyInternalState(context, new UpdateAttachMoney.Params<>(transactionId, AttachMoney.State.CANCELED)));
    }

    @Nullable
    private MailboxContext findMailboxContext(@Nullable String account) {
        if (account != null) {
            List<MailboxProfile> mailboxProfiles = CommonDataManager.getInstance(context).getMailboxProfiles();
            for (MailboxProfile profile : mailboxProfiles) {
                if (TextUtils.equals(account, profile.getLogin())) {
                    return BaseMailboxContext.fromAccount(new Account(account, "com.fly.app.mail"), context);
                }
            }
        }
        return null;
    }

    @Override
    protected void onExecutionComplete() {
        // Runs after all children, including the cancels queued during execution, so the status
        // reflects every cancel result.
        setResult(allSucceeded ? new CommandStatus.OK<>() : new CommandStatus.ERROR<>());
    }
}
