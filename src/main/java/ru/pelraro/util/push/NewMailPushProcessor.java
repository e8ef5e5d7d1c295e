package ru.pelraro.util.push;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ExecutionException;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.database.InsertNewMailPushCommand;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.notifier.PushMessageReceivedNotifier;
import ru.pelraro.utils.Locator;

/**
 * Turns a received push about a new mail (its data under the column names of {@link NewMailPush})
 * into a stored push and its notification.
 */
@LogConfig(logTag = "NewMailPushProcessor")
public class NewMailPushProcessor implements PushMessageReceivedNotifier.Listener {

    private static final Log LOG = Log.getLog(NewMailPushProcessor.class);

    private final Context context;

    public NewMailPushProcessor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onMessageReceived(Map<String, String> data, @Nullable String from) {
        String messageId = data.get(NewMailPush.COL_MESSAGE_ID);
        String account = data.get(NewMailPush.COL_ACCOUNT);
        if (messageId == null || account == null) {
            LOG.w("Push without a mail: " + data.keySet());
            return;
        }
        NewMailPush push = new NewMailPush();
        push.setAccount(account);
        push.setProfileId(account);
        push.setMessageId(messageId);
        push.setThreadId(data.get(NewMailPush.COL_THREAD_ID));
        push.setFolderId(parseLong(data.get(NewMailPush.COL_FOLDER_ID)));
        push.setSender(data.get("sender"));
        push.setSubject(data.get("subject"));
        push.setTimestamp(parseLong(data.get(NewMailPush.COL_TIME)));
        push.setMailCategory(data.get("mail_category"));
        try {
            new InsertNewMailPushCommand(context, push).execute(Locator.locate(context, RequestArbiter.class)).getOrThrow();
        } catch (InterruptedException | ExecutionException e) {
            LOG.e("Cannot store the push of " + messageId, e);
            return;
        }
        NotificationHandler.from(context).showNewMailNotification(push);
    }

    private static long parseLong(@Nullable String value) {
        return value == null || value.isEmpty() ? 0L : Long.parseLong(value);
    }
}
