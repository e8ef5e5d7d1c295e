/*
 * Turns send-progress statuses into snackbars: updateStatus stores the incoming status and picks a
 * builder by notification type, and each builder assembles SnackbarParams with text, action and
 * click listeners. Only one snackbar is tracked, in snackBarParams; a new show replaces it through
 * SnackbarUpdater, and hiding dismisses and forgets it. The click listeners read the status at
 * click time to open the splash screen or start a retry or edit service. Clearing the status also
 * clears the copy in SendMessageProgressReceiver, so it is not replayed to a new listener.
 */
package ru.pelraro.logic.content;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.fly.app.mail.R;

import ru.pelraro.logic.sendmessage.NotificationType;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.snackbar.SnackbarAdapterCallback;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor;
import ru.pelraro.ui.fragments.mailbox.newmail.EditNewMailFragment;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logTag = "SendingMessageSnackBarUpdater")
public class SendingMessageSnackBarUpdater {

    private static final Log LOG = Log.getLog(EditNewMailFragment.class);

    /**
     * Last non-LOGOUT status received; builders read it without a null check, so they run only
     * after updateStatus has set it, while the click listeners check for null because it can be
     * cleared before a click.
     */
    private SendMessageProgressDetachableStatus status;

    /**
     * Params of the snackbar on screen, or null when none; used as the handle to replace or
     * dismiss it.
     */
    private SnackbarParams snackBarParams;

    private SnackbarUpdater snackbarUpdater;

    /**
     * Opens the splash screen with the check_access action and the status login, then hides the
     * snackbar; FLAG_ACTIVITY_NEW_TASK is needed because the held context is a plain Context, not
     * necessarily an Activity.
     */
    private View.OnClickListener authClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (status != null) {
                getContext().startActivity(SplashScreenActivity.createIntent(getContext()).setAction("check_access")
                        .putExtra("account_login", status.getLogin()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setPackage(getContext().getPackageName()));
                hideSnackbar();
            }
        }
    };

    /**
     * Starts the retry service with notification type, account and notification id, but leaves the
     * snackbar and status in place so the next update can replace it.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (status != null) {
                getContext().startService(new Intent("com.fly.app.mail.RETRY_MAIL")
                        .putExtra("notification_type", status.getNotificationType())
                        .putExtra("account", status.getLogin())
                        .putExtra("notification_id", status.getNotificationId())
                        .setPackage(getContext().getPackageName()));
            }
        }
    };

    /**
     * Passes every status field the editor needs, then clears the status here and in the receiver
     * before hiding, so the same status is not shown again.
     */
    private View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (status != null) {
                LOG.d("EmptyLogin login at edit fragment is " + status.getLogin());
                getContext().startService(new Intent("com.fly.app.mail.EDIT_NEW_MAIL")
                        .putExtra("extra_from_snackbar", true)
                        .putExtra("extra_send_type", status.getSendType())
                        .putExtra("sending_message_id", status.getSendingMessageId())
                        .putExtra("params_id", status.getParamsId())
                        .putExtra("notification_type", status.getNotificationType())
                        .putExtra("account", status.getLogin())
                        .putExtra("notification_id", status.getNotificationId())
                        .setPackage(getContext().getPackageName()));
                clearStatus();
                hideSnackbar();
            }
        }
    };
    private Context context;

    public SendingMessageSnackBarUpdater(Context context, SnackbarUpdater snackbarUpdater) {
        this.snackbarUpdater = snackbarUpdater;
        this.context = context;
    }

    /**
     * Replaces the tracked snackbar if there is one, otherwise shows a new one, keeping at most
     * one on screen.
     */
    private void showSnackbar(SnackbarParams params) {
        if (snackBarParams != null) {
            replaceSnackbar(params);
        } else {
            showNewSnackbar(params);
        }
    }

    private SnackbarParams createInvalidRecipientParams() {
        return new SnackbarParams()
                .setAction(getString(R.string.invalid_recipient_btn), editClickListener)
                .setMessage(status.getContext().getTag());
    }

    private SnackbarParams createNoAuthParams() {
        String errorText = getContext().getString(R.string.no_auth, status.getLogin());
        return new SnackbarParams()
                .setAction(getString(R.string.no_auth_btn), authClickListener)
                .setMessage(errorText);
    }

    /**
     * With progress 1 or less the plain sending text is used; above 1 the counted text gets
     * progress minus one, so progress 4 shows 3. Draft contexts pick the draft variants.
     */
    private String getSendingText() {
        if (status.getProgress() > 1) {
            int textRes = status.getContext().getDraft() ? R.string.sending_draft_with_count
                    : R.string.sending_message_with_count;
            return getContext().getString(textRes, status.getProgress() - 1);
        }
        return getString(status.getContext().getDraft() ?
                R.string.sending_draft : R.string.sending_message);
    }

    private SnackbarParams createErrorParams() {
        return new SnackbarParams()
                .setAction(getString(R.string.sending_error_btn), retryClickListener)
                .setPersistent()
                .setMessage(getString(R.string.sending_error));
    }

    /**
     * The content click listener and setIndefinite are added on top of whichever params
     * createStatusParams chose; the send-message performance trace is stopped here as on success,
     * so a failed send also ends it.
     */
    private void showErrorStatus() {
        showSnackbar(createStatusParams()
                .setContentClickListener(editClickListener)
                .setIndefinite());
        PerformanceMonitor.getInstance(getContext()).getSendMessageTrace().stop();
    }

    private void showSendingStatus() {
        showSnackbar(new SnackbarParams()
                .setAction(getString(R.string.sending_message_btn), editClickListener)
                .setMessage(getSendingText())
                .setIndefinite());
    }

    private void showSentStatus() {
        // A SENT status older than the inactive delay (3000 ms unless set in preferences) is
        // hidden instead of shown; with the default, a status stamped 5000 ms ago is dropped.
        if (System.currentTimeMillis() - status.getTimestamp() < getInactiveDelay()) {
            int textRes = status.getContext().getDraft() ? R.string.saved_in_drafts
                    : R.string.message_sent_successful;
            showSnackbar(new SnackbarParams()
                    .setCallback(new RemoveLastMessageStatusCallback())
                    .setMessage(getContext().getString(textRes))
                    .setDuration(getCloseDelay()));
        } else {
            hideSnackbar();
        }
        PerformanceMonitor.getInstance(getContext()).getSendMessageTrace().stop();
    }

    private void showWaitingStatus() {
        int textRes = status.getContext().getDraft() ? R.string.no_internet_conection_draft
                : R.string.no_internet_conection;
        showSnackbar(new SnackbarParams()
                .setMessage(getString(textRes))
                .setAction(getString(R.string.no_internet_conection_btn), retryClickListener)
                .setContentClickListener(editClickListener)
                .setPersistent()
                .setIndefinite());
    }

    /**
     * No-op when nothing is shown; nulling the params makes the next show create a snackbar
     * instead of replacing one.
     */
    private void hideSnackbar() {
        if (snackBarParams != null) {
            snackbarUpdater.dismiss(snackBarParams);
            snackBarParams = null;
        }
    }

    private void clearStatus() {
        if (getContext() != null) {
            Locator.from(getContext()).locate(SendMessageProgressReceiver.class).clearStatus();
        }
        status = null;
    }

    /**
     * Checked in order: a silent context gets the sign-in prompt, otherwise a persistent one gets
     * the invalid-recipient prompt with the context tag as text, and any other gets the generic
     * retry error.
     */
    private SnackbarParams createStatusParams() {
        if (status.getContext().getSilent()) {
            return createNoAuthParams();
        } else if (status.getContext().getPersistent()) {
            return createInvalidRecipientParams();
        }
        return createErrorParams();
    }

    private void showNewSnackbar(SnackbarParams params) {
        snackBarParams = params;
        snackbarUpdater.showParams(params);
    }

    /**
     * Passes the old params so SnackbarUpdater can find the shown snackbar, then tracks the new
     * ones.
     */
    private void replaceSnackbar(SnackbarParams params) {
        snackbarUpdater.replace(snackBarParams, params);
        snackBarParams = params;
    }

    public void updateStatus(SendMessageProgressDetachableStatus detachableStatus) {
        android.util.Log.d("SnackbarTest", "updateSnackBarView. State: " + detachableStatus.getNotificationType().name());

        // LOGOUT never replaces the stored status; it hides the snackbar only when its login
        // equals the current status login, so another account's logout leaves the snackbar alone.
        if (detachableStatus.getNotificationType() == NotificationType.LOGOUT) {
            if (status == null || status.getLogin() == null) return;
            if (status.getLogin().equals(detachableStatus.getLogin())) hideSnackbar();
            return;
        }

        // Stored before dispatch because every builder reads the field; a type with no case is
        // stored but changes nothing on screen.
        status = detachableStatus;
        switch (status.getNotificationType()) {
            case SKIPPABLE_ERROR:
            case ERROR:
                showErrorStatus();
                break;
            case SENDING:
                showSendingStatus();
                break;
            case WAITING:
                showWaitingStatus();
                break;
            case SENT:
                showSentStatus();
                break;
            case OUTDATED:
                showOutdatedStatus();
                break;
            default:
                break;
        }
    }

    /**
     * Drops the local status; the receiver's copy is cleared only for SENT, so an unfinished send
     * can still be replayed to a listener added later.
     */
    public void resetStatus() {
        if (isSent()) {
            Locator.from(getContext()).locate(SendMessageProgressReceiver.class).clearStatus();
        }
        status = null;
    }

    /**
     * Read from preferences on each call, defaulting to 3000 ms; passed to the success snackbar as
     * its duration.
     */
    private int getCloseDelay() {
        return PreferenceManager.getDefaultSharedPreferences(getContext())
                .getInt("close_snack_bar_delay", 3_000);
    }

    private Context getContext() {
        return context;
    }

    private int getInactiveDelay() {
        return PreferenceManager.getDefaultSharedPreferences(getContext())
                .getInt("inactive_snack_bar_delay", 3_000);
    }

    private String getString(int resId) {
        return getContext().getString(resId);
    }

    private void showOutdatedStatus() {
        hideSnackbar();
    }

    /**
     * Registers on the receiver located through the context, which replays its latest status at
     * once if it holds one.
     */
    public void addProgressListener(ProgressListener<SendMessageProgressDetachableStatus> listener) {
        Locator.from(getContext()).locate(SendMessageProgressReceiver.class).addListener(listener);
    }

    private class RemoveLastMessageStatusCallback extends SnackbarAdapterCallback {
        @Override
        public void onDismissed() {
            clearStatus();
        }
    }

    private boolean isSent() {
        return status != null && status.getNotificationType() == NotificationType.SENT;
    }

}
