/*
 * Runs one CheckFilterExisting database command, queued when this command is built, and keeps the
 * list of strings from its successful result for getExistingFilters after execution. Any other
 * command, or a result that is not OK, leaves the list as it was.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.CheckFilterExisting;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.ui.fragments.mailbox.FilterParameters;

public class CheckFilterExistingCmd extends AuthorizedCommandImpl {

    /**
     * Starts empty, so the getter returns a non-null list even when the check never runs or fails.
     */
    @NonNull
    private List<String> existingFilters = new ArrayList<>();

    public CheckFilterExistingCmd(Context context, MailboxContext mailboxContext, FilterParameters filter) {
        // Delegates with a null filterId.
        this(context, mailboxContext, filter, null);
    }

    @Override
    @CheckForNull
    @Nullable
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector) throws JSONException {
        final T result = super.onExecuteCommand(command, executorSelector);
        // Only the queued check with an OK status replaces the list; the result is still returned
        // unchanged to the executor.
        if ((command instanceof CheckFilterExisting) && DatabaseCommandBase.statusOK(result)) {
            existingFilters = (List<String>) ((AsyncDbHandler.CommonResponse) result).getObj();
        }
        return result;
    }

    protected CheckFilterExistingCmd(Context context, MailboxContext mailboxContext, FilterParameters filter, String filterId) {
        super(context, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext));
        // The check's params use the login from the mailbox profile, while the superclass gets its
        // login through MailboxContextUtil.
        addCommand(new CheckFilterExisting(context, new CheckFilterExisting.Params(
                mailboxContext.getProfile().getLogin(), filter, filterId)));
    }

    @NonNull
    public List<String> getExistingFilters() {
        return existingFilters;
    }
}
