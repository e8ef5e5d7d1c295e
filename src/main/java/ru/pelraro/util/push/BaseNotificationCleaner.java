/*
 * Removes a profile's stored new-mail pushes and then refreshes the notification bar for them.
 * clear is final and fixes the order of steps: deleteAction runs a database command synchronously.
 * Only when that command reports OK with a positive count are its items kept and updateAction
 * invoked. Subclasses change what is removed, or how the bar is refreshed, by overriding those two
 * steps. dontUpdateNotifications has to be called before clear to suppress the refresh.
 */
package ru.pelraro.util.push;

import android.content.Context;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.DeleteRequestExecutor;
import ru.pelraro.data.cmd.database.GetPushDbCommandInProfile;
import ru.pelraro.data.cmd.database.PushDbCommandBase;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logTag = "BaseNotificationCleaner", logCategory = "DB")
public class BaseNotificationCleaner implements NotificationCleaner {
    private static final Log LOG = Log.getLog(BaseNotificationCleaner.class);
    protected final String mProfileId;
    private final Context mContext;
    private final NotificationUpdater mNotificationUpdater;
    /**
     * Items from the last successful deletion. The list starts empty and keeps its previous value
     * when a clear removes nothing.
     */
    private List<NewMailPush> mDeletedPushed = Collections.emptyList();
    /**
     * Only dontUpdateNotifications changes this, and nothing sets it back, so once turned off the
     * refresh stays off for this instance.
     */
    private boolean mShouldUpdateNotifications = true;

    public BaseNotificationCleaner(Context context, NotificationUpdater notificationUpdater, String profileId) {
        mContext = context;
        mProfileId = profileId;
        mNotificationUpdater = notificationUpdater;
    }

    @Override
    public final void clear() throws SQLException, InterruptedException {
        LOG.i("Start delete action");
        AsyncDbHandler.CommonResponse<NewMailPush, String> commonResponse = deleteAction();
        // A failed status or a zero count skips both storing the items and the notification
        // refresh.
        if (DatabaseCommandBase.statusOK(commonResponse) && commonResponse.getCount() > 0) {
            LOG.i(commonResponse + " notification items was deleted from DB");
            mDeletedPushed = commonResponse.getItems();
            if (mShouldUpdateNotifications) {
                updateAction();
            }
        } else {
            LOG.i("No notification items was deleted from DB");
        }
    }

    /**
     * Builds a command scoped to mProfileId, runs it through the RequestArbiter found via Locator,
     * and blocks on getOrThrow for the response. An interrupt becomes an error response, which
     * statusOK then rejects in clear, while an ExecutionException is rethrown unchecked.
     */
    public AsyncDbHandler.CommonResponse<NewMailPush, String> deleteAction() {
        PushDbCommandBase.Params params = new PushDbCommandBase.Params(mProfileId);
        DeleteRequestExecutor executor = new DeleteRequestExecutor();
        try {
            return new GetPushDbCommandInProfile<>(getContext(), params, executor)
                    .execute(Locator.locate(getContext(), RequestArbiter.class)).getOrThrow();
        } catch (InterruptedException e) {
            return new AsyncDbHandler.CommonResponse<>(e);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        }
    }

    public void dontUpdateNotifications() {
        LOG.i(toString() + " dontUpdateNotifications()");
        mShouldUpdateNotifications = false;
    }

    /**
     * Hides the profile's summary notification before updating the bar with the pushes just
     * removed.
     */
    protected void updateAction() {
        mNotificationUpdater.hideSummaryNotification(mProfileId);
        mNotificationUpdater.updateNotificationsBar(mProfileId, mDeletedPushed, true);
    }

    protected String getAccount() {
        return mProfileId;
    }

    protected Context getContext() {
        return mContext;
    }

    protected NotificationUpdater getNotificationUpdater() {
        return mNotificationUpdater;
    }

    @Override
    public String toString() {
        return "BaseNotificationCleaner{" +
                "mProfileId='" + mProfileId + '\'' +
                ", mContext=" + mContext +
                ", mNotificationUpdater=" + mNotificationUpdater +
                '}';
    }
}
