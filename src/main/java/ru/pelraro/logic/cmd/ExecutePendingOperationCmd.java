package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.BaseThreadsAndMailsDbCmd;
import ru.pelraro.data.cmd.database.ClearPendingOperationDbCmd;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.SelectPendingOperationDbCmd;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.PendingOperation;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Carries out the account's pending operations, recorded when letters were marked as spam: the
 * stored letters of each recorded sender in that folder (newsletters only when asked) get change
 * bit 3, as RemoveSpamMessagesCommand gives the marked ones, so the removal that follows moves them
 * to the trash. The operations carried out are then cleared.
 */
public class ExecutePendingOperationCmd extends CommandGroup {

    private final Context context;

    public ExecutePendingOperationCmd(Context context, MailboxContext mailboxContext) {
        this.context = context;
        addCommand(new SelectPendingOperationDbCmd(context, MailboxContextUtil.getLoginOrEmpty(mailboxContext)));
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector selector) throws JSONException {
        R result = super.onExecuteCommand(command, selector);
        if (command instanceof SelectPendingOperationDbCmd && DatabaseCommandBase.statusOK(result)) {
            List<PendingOperation> operations = ((AsyncDbHandler.CommonResponse<PendingOperation, Integer>) result).getItems();
            if (operations != null) {
                Set<ClearPendingOperationDbCmd.Params> done = new LinkedHashSet<>();
                for (PendingOperation operation : operations) {
                    addCommand(new MarkSenderLettersDbCmd(context, operation));
                    done.add(new ClearPendingOperationDbCmd.Params(operation.getAccount(), operation.getFolderId()));
                }
                for (ClearPendingOperationDbCmd.Params params : done) {
                    addCommand(new ClearPendingOperationDbCmd(context, params));
                }
            }
        }
        return result;
    }

    /**
     * Sets change bit 3 on the stored letters of one pending operation's sender.
     */
    static class MarkSenderLettersDbCmd extends DatabaseCommandBase<PendingOperation, MailMessage, Integer> {

        MarkSenderLettersDbCmd(Context context, PendingOperation operation) {
            super(context, MailMessage.class, operation);
        }

        @Override
        public AsyncDbHandler.CommonResponse<MailMessage, Integer> execute3(Dao<MailMessage, Integer> dao) throws SQLException {
            PendingOperation operation = getParams();
            UpdateBuilder<MailMessage, Integer> builder = dao.updateBuilder();
            Where<MailMessage, Integer> where = builder.where()
                    .eq(MailMessage.COL_NAME_ACCOUNT, new SelectArg(operation.getAccount()))
                    .and().eq(MailMessage.COL_NAME_FOLDER_ID, new SelectArg(operation.getFolderId()))
                    .and().like(MailMessage.COL_NAME_FROM_FULL, new SelectArg("%" + operation.getSender() + "%"));
            if (operation.isNewslettersOnly()) {
                where.and().eq(MailMessage.COL_NAME_IS_NEWSLETTER, new SelectArg(true));
            }
            builder.updateColumnExpression(MailMessage.COL_NAME_LOCAL_CHANGES_BITMASK,
                    BaseThreadsAndMailsDbCmd.setFlagExpression(MailMessage.COL_NAME_LOCAL_CHANGES_BITMASK, 3, true));
            return new AsyncDbHandler.CommonResponse<>(builder.update());
        }
    }
}
