/*
 * Keeps the executor handles of SelectMailContent commands that found content in a bounded
 * first-in first-out queue; once the queue grows past its limit, the oldest handles are removed.
 * Commands that fail or find no item are handed to the default controller's handling. Any other
 * command type is rejected with IllegalArgumentException.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.Future;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.mailbox.cmd.CacheController;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.DefaultCacheController;
import ru.pelraro.util.Limits;

public class SelectMailContentCacheController extends DefaultCacheController {

    /**
     * Oldest handle at the head, guarded by this object's monitor.
     */
    private final Queue<CacheController.ExecutorApi> apiQueue = new LinkedList<>();

    private void enqueueApi(Context context, CacheController.ExecutorApi api) {
        // Adding and trimming under one lock stops concurrent completions from leaving the queue
        // over its limit between the two steps.
        synchronized (this) {
            apiQueue.add(api);
            trimQueue(context);
        }
    }

    private void trimQueue(Context context) {
        int maxSize = Limits.getInstance(context).getSecondaryLimit();
        // A limit of 0 falls back to 7. Example: when the eighth handle is added, the size is 8 >
        // 7, so the oldest is polled and removed.
        if (maxSize == 0) {
            maxSize = 7;
        }
        while (apiQueue.size() > maxSize) {
            // poll takes the oldest handle, and remove is called on it as it leaves the queue.
            apiQueue.poll().remove();
        }
    }

    @Override
    public void onCommandComplete(Command<?, ?> command, Future<?> future, CacheController.ExecutorApi executorApi) {
        if (!(command instanceof SelectMailContent)) {
            throw new IllegalArgumentException(command + " should be instance of SelectMailContent");
        }
        SelectMailContent selectMailContent = (SelectMailContent) command;
        AsyncDbHandler.CommonResponse<MailMessageContent, Integer> response = selectMailContent.getResult();
        // A handle is only kept when the status is OK and an item was found.
        if (DatabaseCommandBase.statusOK(response) && response.getItem() != null) {
            enqueueApi(selectMailContent.getContext(), executorApi);
        } else {
            super.onCommandComplete(command, future, executorApi);
        }
    }
}
