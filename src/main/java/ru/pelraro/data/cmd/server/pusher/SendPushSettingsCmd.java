package ru.pelraro.data.cmd.server.pusher;

import android.content.Context;

import java.util.Collection;
import java.util.Collections;

import javax.annotation.Nullable;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.UpdateAccountSyncStatus;
import ru.pelraro.data.cmd.database.pushfilters.LoadFiltersDbCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.pushfilters.FilterAccessor;
import ru.pelraro.logic.pushfilters.PushFilter;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;

/**
 * Sends the account's push settings to the push server: all the account's folders whose push is off, whatever
 * changes are logged. Once the server accepts them, the account's settings are marked synced.
 */
public class SendPushSettingsCmd extends CommandGroup {

    private final Context context;
    private final MailboxContext mailboxContext;

    public SendPushSettingsCmd(Context context, MailboxContext mailboxContext) {
        this.context = context.getApplicationContext();
        this.mailboxContext = mailboxContext;
        addCommand(new LoadFiltersDbCommand(this.context));
    }

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        T result = super.onExecuteCommand(command, selector);
        if (command instanceof LoadFiltersDbCommand && DatabaseCommandBase.statusOK(result)) {
            FilterAccessor filters = (FilterAccessor) ((AsyncDbHandler.CommonResponse<?, ?>) result).getObj();
            Collection<Long> excluded = CollectionUtils.collect(CollectionUtils.select(filters.get(PushFilter.Type.FOLDER),
                    new FilterAccessor.PushFilterByParams(mailboxContext.getProfile().getLogin(), false)),
                    FilterAccessor.CONVERTER_FILTERS_TO_ITEM_ID);
            addCommand(new UpdatePushFoldersCommand(context, new UpdatePushFoldersCommand.Params(mailboxContext,
                    CommonDataManager.from(context), excluded)));
        } else if (command instanceof UpdatePushFoldersCommand && NetworkCommand.statusOK(result)) {
            addCommand(new UpdateAccountSyncStatus(context, new UpdateAccountSyncStatus.Params(
                    Collections.singletonList(mailboxContext.getProfile().getId()), true)));
        }
        return result;
    }
}
