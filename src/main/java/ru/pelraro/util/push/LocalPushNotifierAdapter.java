package ru.pelraro.util.push;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.data.cmd.database.InsertPosition;
import ru.pelraro.data.cmd.database.SyncObserver;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.ui.fragments.settings.threads.MailGroupingChangeLocalStorage;

/**
 * Turns the unread letters a background sync inserts into local pushes: when the sync ends, each
 * is handed to the push transport as if the server had pushed it. While the account's mail grouping
 * is being changed the sync reloads the list, so no pushes are raised then.
 */
public class LocalPushNotifierAdapter implements SyncObserver<MailListItem<String>> {

    private final PushMessagesTransport transport;
    private final MailGroupingChangeLocalStorage groupingChangeStorage;
    private final String account;
    private final List<MailMessage> insertedLetters = new ArrayList<>();

    public LocalPushNotifierAdapter(PushMessagesTransport transport,
                                    MailGroupingChangeLocalStorage groupingChangeStorage, String account) {
        this.transport = transport;
        this.groupingChangeStorage = groupingChangeStorage;
        this.account = account;
    }

    @Override
    public void onSyncStarted() {
        insertedLetters.clear();
    }

    @Override
    public void onItemInserted(MailListItem<String> item, InsertPosition position) {
        if (item instanceof MailMessage && ((MailMessage) item).isUnread()) {
            insertedLetters.add((MailMessage) item);
        }
    }

    @Override
    public void onItemDeleted(MailListItem<String> item) {
        insertedLetters.remove(item);
    }

    @Override
    public void onItemChanged(MailListItem<String> oldItem, MailListItem<String> newItem) {
    }

    @Override
    public void onSyncFinished() {
        if (!groupingChangeStorage.isEnabled(account)) {
            for (MailMessage letter : insertedLetters) {
                transport.onMessageReceived(toPushData(letter), account);
            }
        }
        insertedLetters.clear();
    }

    /**
     * The letter under the column names of a stored new-mail push.
     */
    private Map<String, String> toPushData(MailMessage letter) {
        Map<String, String> data = new HashMap<>();
        data.put(NewMailPush.COL_ACCOUNT, account);
        data.put(NewMailPush.COL_MESSAGE_ID, String.valueOf(letter.getId()));
        data.put(NewMailPush.COL_THREAD_ID, String.valueOf(letter.getMailThreadId()));
        data.put(NewMailPush.COL_FOLDER_ID, String.valueOf(letter.getFolderId()));
        data.put("sender", String.valueOf(letter.getFrom()));
        data.put("subject", String.valueOf(letter.getSubject()));
        if (letter.getDate() != null) {
            data.put(NewMailPush.COL_TIME, String.valueOf(letter.getDate().getTime()));
        }
        return data;
    }
}
