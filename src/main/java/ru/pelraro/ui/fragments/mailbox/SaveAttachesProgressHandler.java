/*
 * Shows attachment download progress in a dialog found by tag on the target fragment's fragment
 * manager. onProgressUpdate unpacks each ProgressHolder and passes it to updateProgress. That
 * method rewrites the dialog message with the item being downloaded and sets the progress bar to
 * the elapsed amount. Updates are dropped whenever the dialog is absent or not showing.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.text.TextUtils;
import android.widget.TextView;

import com.fly.app.mail.R;

import ru.pelraro.data.cmd.server.AttachesDownloadCmd;
import ru.pelraro.logic.content.ProgressDetachable;
import ru.pelraro.ui.dialogs.ProgressDialogFragment;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "SaveAttachesProgressHandler")
public class SaveAttachesProgressHandler<T extends AbstractAccessFragment> extends ProgressDetachable<T, AttachesDownloadCmd.ProgressHolder> {
    private static final long serialVersionUID = 7932657260586580446L;
    
    private static final transient Log log = Log.getLog(SaveAttachesProgressHandler.class);

   public SaveAttachesProgressHandler(T fragment) {
        super(fragment);
    }

    private void updateProgress(String downloadingItem, long elapsed, long total) {
        ProgressDialogFragment progressDialog = findProgressDialog(getProgressTarget(), "save_all_attaches_dialog");
        if (progressDialog != null && progressDialog.isDialogShowing()) {
            TextView messageView = progressDialog.getMessageView();
            // Cuts the item name at its end so it fits the message view's current pixel width.
            CharSequence name = TextUtils.ellipsize(downloadingItem, messageView.getPaint(), messageView.getWidth(), TextUtils.TruncateAt.END);
            // The message is the localized downloading text, a platform line separator from %n,
            // then the shortened name.
            progressDialog.setMessage(String.format("%s%n%s", getProgressTarget().getResources().getString(R.string.downloading_attachment), name));
            // Elapsed is narrowed from long to int with a plain cast.
            progressDialog.setProgress((int)elapsed);
        }
    }

    @Override
    protected void onProgressUpdate(AttachesDownloadCmd.ProgressHolder values) {
        updateProgress(values.getDownloadingItem(), values.getElapsed(), values.getTotal());
    }

    private ProgressDialogFragment findProgressDialog(T anchor, String tag) {
        // The tag lookup yields null when no fragment has that tag, and updateProgress checks for
        // this.
        return (ProgressDialogFragment) anchor.getFragmentManager().findFragmentByTag(tag);
    }

}
