package ru.pelraro.data.cmd.server;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.LoadFolders;
import ru.pelraro.data.cmd.database.pushfilters.CheckDiffInPushFilterDbCommand;
import ru.pelraro.data.cmd.database.pushfilters.LoadFiltersDbCommand;
import ru.pelraro.data.cmd.database.pushfilters.SaveNewPushFilterItemsDbCommand;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.pushfilters.FilterAccessor;
import ru.pelraro.logic.pushfilters.PushFilter;
import ru.pelraro.logic.pushfilters.PushFilterEntity;
import ru.pelraro.logic.pushfilters.PushFilterItem;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Brings the stored push filters in line with the account's folders: one folder filter per stored folder of the
 * account, the other accounts' and kinds' filters kept. They are saved only when they differ from the stored ones.
 */
public class UpdateLocalPushSettingsCmd extends CommandGroup {

    private final Context context;
    private final String login;
    private final List<PushFilterEntity> items = new ArrayList<>();

    public UpdateLocalPushSettingsCmd(Context context, MailboxContext mailboxContext) {
        this.context = context.getApplicationContext();
        login = mailboxContext.getProfile().getLogin();
        addCommand(new LoadFiltersDbCommand(this.context));
    }

    private void onFiltersLoaded(FilterAccessor filters) {
        for (PushFilter.Type type : PushFilter.Type.values()) {
            for (PushFilterItem item : filters.get(type)) {
                if (type != PushFilter.Type.FOLDER || !login.equals(item.getAccount())) {
                    items.add((PushFilterEntity) item);
                }
            }
        }
        addCommand(new LoadFolders(context, login));
    }

    private void onFoldersLoaded(List<MailBoxFolder> folders) {
        for (MailBoxFolder folder : folders) {
            items.add(new PushFilterEntity(folder.getId(), PushFilter.Type.FOLDER, login, folder.getName()));
        }
        addCommand(new CheckDiffInPushFilterDbCommand(context, items));
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        T result = super.onExecuteCommand(command, selector);
        if (!DatabaseCommandBase.statusOK(result)) {
            return result;
        }
        AsyncDbHandler.CommonResponse<?, ?> response = (AsyncDbHandler.CommonResponse<?, ?>) result;
        if (command instanceof LoadFiltersDbCommand) {
            onFiltersLoaded((FilterAccessor) response.getObj());
        } else if (command instanceof LoadFolders) {
            onFoldersLoaded((List<MailBoxFolder>) response.getItems());
        } else if (command instanceof CheckDiffInPushFilterDbCommand && Boolean.TRUE.equals(response.getObj())) {
            addCommand(new SaveNewPushFilterItemsDbCommand(context, items));
        }
        return result;
    }
}
