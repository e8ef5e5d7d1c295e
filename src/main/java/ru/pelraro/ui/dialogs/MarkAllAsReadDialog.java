/*
 * Confirmation dialog, built on RepeatingDialog, that asks whether to mark every message in a
 * folder as read and shows the unread count in its message. newInstance stores the folder id,
 * title and message resources, plate id, plate location and count as arguments, and onAttach
 * fetches the data manager that OK needs. OK sends the result first and then runs a
 * MarkAllMessageCommand through the RequestArbiter, observed on the main thread. Cancel marks the
 * plate dismissed. Both paths log analytics under an action name derived from the plate id.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.fly.app.mail.R;

import java.util.Locale;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.database.sync.MarkSyncOperation;
import ru.pelraro.data.cmd.server.MarkAllMessageCommand;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.FoldersManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.DefaultDataManagerImpl;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.ui.fragments.adapter.PlateStatePreference;
import ru.pelraro.ui.presentation.Plate;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.NetworkUtils;

@LogConfig(logLevel = Level.D, logTag = "MarkAllAsReadDialog")
public class MarkAllAsReadDialog extends RepeatingDialog {

    private static final Log LOG = Log.getLog(MarkAllAsReadDialog.class);

    private CommonDataManager dataManager;

    /**
     * The folder must be found, because its server last-modified value is read directly and passed
     * with UNSET_UNREAD into the mark operation.
     */
    private void markAllAsRead() {
        MailboxContext mailboxContext = dataManager.getCurrentContext();
        FoldersManager foldersManager = dataManager.getFoldersManager();

        Application application = dataManager.getApplicationContext();
        MailBoxFolder folder = foldersManager.getFolderById(new AccessCallBackHolder(null, null),
                getFolderId());
        new MarkAllMessageCommand(application, MarkAllMessageCommand.Params.
                markSyncOperation(mailboxContext, dataManager, getFolderId(),
                        folder.getServerLastModified(), MarkSyncOperation.UNSET_UNREAD))
                .execute(Locator.locate(application, RequestArbiter.class))
                .observe(Schedulers.mainThread(), new MarkCommandObserver(application));
        // OK is logged as the panel's second action; cancel is logged as the first.
        MailAppDependencies.analytics(getContext()).messageListPanelSecondAction(getAnalyticsActionName(), getLocation(), isLeelooEnabled());
    }

    public static MarkAllAsReadDialog newInstance(long folderId, Plate plate, int unreadCount) {
        MarkAllAsReadDialog dialog = new MarkAllAsReadDialog();
        // The user has to choose OK or Cancel; back and outside taps do not close it.
        dialog.setCancelable(false);
        Bundle args = RepeatingDialog.createBundleBuilder().setFolderId(folderId)
                .setTitleRes(R.string.notification_action_mark_all_read)
                .setMessageRes(R.string.mark_all_as_read_confirm)
                .build();
        args.putString("plate_id", plate.getId());
        // Locale.ENGLISH keeps the lowercase form independent of the device locale, so the stored
        // location stays stable.
        String location = plate.getLocation().toString().toLowerCase(Locale.ENGLISH);
        args.putString("plate_location", location);
        args.putInt("unread_count", unreadCount);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected String getMessage() {
        // Takes the message resource id from the "message" argument and formats it with the unread
        // count.
        return getString(getArguments().getInt("message"), getUnreadCount());
    }

    @Override
    protected void onCancelClicked() {
        // The plate is marked dismissed before the base class handles the cancel.
        new PlateStatePreference(getContext(), getPlateId()).markDismissed();
        super.onCancelClicked();
        MailAppDependencies.analytics(getContext()).messageListPanelFirstAction(getAnalyticsActionName(), getLocation(), isLeelooEnabled());
    }

    @Override
    protected void onOkClicked() {
        // The result is sent before the command starts, so callers do not wait for the server.
        sendOkResult();
        markAllAsRead();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataManager = CommonDataManager.getInstance(activity);
    }

    private String getAnalyticsActionName() {
        // For example, a plate id "ABC" gives the action name "abc_confirm".
        return getPlateId().toLowerCase() + "_confirm";
    }

    private String getPlateId() {
        return getArguments().getString("plate_id");
    }

    private int getUnreadCount() {
        return getArguments().getInt("unread_count");
    }

    private long getFolderId() {
        // getLong gives 0 when the key is absent.
        return getArguments().getLong("folder_id");
    }

    /**
     * Static and holding only the application context passed in by markAllAsRead, so a pending
     * command does not keep the dialog alive.
     */
    private static class MarkCommandObserver implements ObservableFuture.Observer<CommandStatus<?>> {
        private final Context context;

        private MarkCommandObserver(Context context) {
            this.context = context;
        }

        @Override
        public void onCancelled() {
            showError();
        }

        @Override
        public void onError(Exception e) {
            showError();
        }

        @Override
        public void onDone(CommandStatus<?> result) {
            // Only a CommandStatus.OK result counts as success; any other status, a cancel or an
            // exception shows an error.
            if (result instanceof CommandStatus.OK) {
                refreshAfterSuccess();
            } else {
                showError();
            }
        }

        private void refreshAfterSuccess() {
            // Relies on the shared data manager being a DefaultDataManagerImpl, since the cast
            // fails otherwise.
            DefaultDataManagerImpl dataManager = (DefaultDataManagerImpl) CommonDataManager.getInstance(context);
            Bundle syncExtras = new Bundle();
            // The forced sync brings the read state back from the server after the bulk mark.
            syncExtras.putBoolean("sync_force_extra", true);
            // Account type and authority are the sync adapter's, as in PrefetcherStateListener.
            dataManager.requestSync(new android.accounts.Account(dataManager.getLastSyncToken(), "com.fly.app.mail"),
                    "com.fly.app.mail.content", syncExtras);
        }

        /**
         * With a network connection the generic failure text is reported as an error; without one,
         * the restore-connection text is reported as a network error.
         */
        public void showError() {
            boolean isNetworkConnected = NetworkUtils.isNetworkAvailable(context);
            AbstractErrorReporter.Builder builder =
                    AbstractErrorReporter.getInstance(context).createBuilder();
            if (isNetworkConnected) {
                builder.withMessage(context.getString(R.string.operation_unsuccess))
                        .asError();
            } else {
                builder.withMessage(context.getString(R.string.mapp_restore_inet))
                        .asNetworkError();
            }
            builder.show();
        }
    }

    @Keep
    private String getLocation() {
        return getArguments().getString("plate_location");
    }

    @Keep
    private boolean isLeelooEnabled() {
        // A constant, so analytics always receives true for this flag.
        return true;
    }

    @Override
    public boolean isCheckboxVisible() {
        // Tells RepeatingDialog that this dialog shows no checkbox.
        return false;
    }
}
