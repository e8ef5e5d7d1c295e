package ru.pelraro.util.push;

import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.annotation.Nullable;

import ru.pelraro.logic.navigation.executor.AppContextExecutor;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;

/**
 * Work started from a notification broadcast: it runs off the main thread while the broadcast is
 * kept alive, and the broadcast is finished when the work is done.
 */
public abstract class BaseAwaitCommand<P> extends Command<P, Void> {

    protected static final Log LOG = Log.getLog(BaseAwaitCommand.class);

    private final Context context;
    private final int notificationId;
    @Nullable
    private final String account;
    private final BroadcastReceiver.PendingResult pendingResult;

    protected BaseAwaitCommand(Context context, int notificationId, @Nullable String account,
                               BroadcastReceiver.PendingResult pendingResult, P params) {
        super(params);
        this.context = context.getApplicationContext();
        this.notificationId = notificationId;
        this.account = account;
        this.pendingResult = pendingResult;
    }

    public abstract void execute(AppContextExecutor contextExecutor);

    protected Context getContext() {
        return context;
    }

    protected int getNotificationId() {
        return notificationId;
    }

    @Nullable
    protected String getAccount() {
        return account;
    }

    @Override
    protected Void onExecute(ExecutorSelector selector) {
        try {
            execute(new AppContextExecutor(context));
        } finally {
            if (pendingResult != null) {
                pendingResult.finish();
            }
        }
        return null;
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("SERIAL");
    }
}
