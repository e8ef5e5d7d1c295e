/*
 * Cleans up push notifications for one thread of a profile. deleteAction runs a blocking database
 * command for that thread's pushes with a DeleteRequestExecutor and collects the returned items in
 * a shared set. updateAction then silently refreshes the notification bar with a copy of that set.
 * Pushes gathered by earlier deleteAction calls stay in the set, so later updates still include
 * them.
 */
package ru.pelraro.util.push;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DeleteRequestExecutor;
import ru.pelraro.data.cmd.database.GetPushDbCommandInThread;
import ru.pelraro.utils.Locator;

public class ThreadNotificationCleaner extends BaseNotificationCleaner {
    private final String mThreadId;
    /**
     * Wrapped with Collections.synchronizedSet, so each add and read takes the set's lock.
     * LinkedHashSet keeps first-seen order and drops a push that equals one already held.
     */
    private final Set<NewMailPush> mPushesForDelete;

    public ThreadNotificationCleaner(@NonNull Context context, @NonNull NotificationUpdater notificationUpdater, @NonNull String profileId, String threadId) {
        super(context, notificationUpdater, profileId);
        mThreadId = threadId;
        mPushesForDelete = Collections.synchronizedSet(new LinkedHashSet<>());
    }

    @Override
    public AsyncDbHandler.CommonResponse<NewMailPush, String> deleteAction() {
        AsyncDbHandler.CommonResponse<NewMailPush, String> response;
        final GetPushDbCommandInThread.Params params = new GetPushDbCommandInThread.Params(mProfileId, mThreadId);
        final DeleteRequestExecutor executor = new DeleteRequestExecutor();
        try {
            response = new GetPushDbCommandInThread<>(getContext(), params, executor)
                    .execute(Locator.locate(getContext(), RequestArbiter.class)).getOrThrow();
            mPushesForDelete.addAll(response.getItems() == null? Collections.emptyList() : response.getItems());
        } catch (InterruptedException e) {
            response = new AsyncDbHandler.CommonResponse<>(e);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        }
        return response;
    }

    /**
     * Returns a fresh list on each call, empty until deleteAction has added items.
     */
    protected List<NewMailPush> getEntities() {
        return new ArrayList<>(mPushesForDelete);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ThreadNotificationCleaner");
        sb.append("{mThreadId='").append(mThreadId).append('\'');
        sb.append(", mPushesForDelete=").append(mPushesForDelete);
        sb.append('}');
        return sb.toString();
    }

    @Override
    protected void updateAction() {
        getNotificationUpdater().updateNotificationBarSilently(getAccount(), getEntities());
    }
}
