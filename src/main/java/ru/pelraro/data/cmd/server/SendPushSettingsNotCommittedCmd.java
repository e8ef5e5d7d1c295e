package ru.pelraro.data.cmd.server;

import android.content.Context;

import java.util.Collection;
import java.util.Collections;

import javax.annotation.Nullable;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.pushfilters.CommitPushFiltersForProfilesDbCommand;
import ru.pelraro.data.cmd.database.pushfilters.LoadFiltersDbCommand;
import ru.pelraro.data.cmd.server.pusher.UpdatePushFoldersCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.pushfilters.FilterAccessor;
import ru.pelraro.logic.pushfilters.PushFilter;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;

/**
 * Sends push settings changed locally and not yet accepted by the push server: the account's folders whose push is
 * off. Once the server accepts them, the logged changes of the account's folder filters are committed; otherwise
 * they stay logged and go again with the next sync.
 */
public class SendPushSettingsNotCommittedCmd extends CommandGroup {

    private final Context context;
    private final MailboxContext mailboxContext;
    private Long lastActionId;

    public SendPushSettingsNotCommittedCmd(Context context, MailboxContext mailboxContext) {
        this.context = context.getApplicationContext();
        this.mailboxContext = mailboxContext;
        addCommand(new LoadFiltersDbCommand(this.context));
    }

    private String getLogin() {
        return mailboxContext.getProfile().getLogin();
    }

    private void onFiltersLoaded(FilterAccessor filters) {
        lastActionId = filters.getLastActionId();
        // -1: no change is logged since the last commit
        if (lastActionId >= 0) {
            Collection<Long> excluded = CollectionUtils.collect(
                    CollectionUtils.select(filters.get(PushFilter.Type.FOLDER), new FilterAccessor.PushFilterByParams(getLogin(), false)),
                    FilterAccessor.CONVERTER_FILTERS_TO_ITEM_ID);
            addCommand(new UpdatePushFoldersCommand(context, new UpdatePushFoldersCommand.Params(mailboxContext,
                    CommonDataManager.from(context), excluded)));
        }
    }

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        T result = super.onExecuteCommand(command, selector);
        if (command instanceof LoadFiltersDbCommand && DatabaseCommandBase.statusOK(result)) {
            onFiltersLoaded((FilterAccessor) ((AsyncDbHandler.CommonResponse<?, ?>) result).getObj());
        } else if (command instanceof UpdatePushFoldersCommand && NetworkCommand.statusOK(result)) {
            addCommand(new CommitPushFiltersForProfilesDbCommand(context,
                    new CommitPushFiltersForProfilesDbCommand.Params(lastActionId, Collections.singletonList(getLogin()))));
        }
        return result;
    }
}
