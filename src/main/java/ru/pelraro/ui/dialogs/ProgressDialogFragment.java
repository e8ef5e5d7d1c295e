/*
 * Wraps the app's ProgressDialog in a retained DialogFragment. The title and maximum are kept in
 * the fragment arguments and the current progress in saved state, so a rebuilt dialog comes back
 * with the same values. onCreateDialog builds the dialog through the overridable createDialog and
 * keeps it in progressDialog for the setters, which need that call to have happened first. A
 * cancel from the dialog's button or from the system goes to onCancelRequested, which by default
 * sends RESULT_CANCELED to the target fragment.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import ru.pelraro.uikit.dialog.ProgressDialog;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.widget.FileSendingProgressDialog;

@LogConfig(logLevel = Level.D, logTag = "ProgressDialogFragment")
public class ProgressDialogFragment extends DialogFragment {

    private static final Log logger = Log.getLog(ProgressDialogFragment.class);
    private ProgressDialog progressDialog;
    /**
     * Remembered so that a rebuilt dialog starts with the last message; it starts empty.
     */
    private CharSequence message = "";

    public static ProgressDialogFragment newInstance(String title) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setArguments(createArgs(title));
        return fragment;
    }

    /**
     * A maximum above 0 makes the bar determinate with that maximum; 0 or a negative value
     * switches to indeterminate, and 0 is the default when no maximum is set.
     */
    private void applyMaxProgress(ProgressDialog dialog, int max) {
        if (max > 0) {
            dialog.setIndeterminate(false);
            dialog.setMax(max);
        } else {
            dialog.setIndeterminate(true);
        }
    }

    public static Bundle createArgs(String title) {
        final Bundle args = new Bundle();
        args.putString("title", title);
        return args;
    }

    public static Bundle createArgsWithMax(String title, int maxProgress) {
        final Bundle args = createArgs(title);
        args.putInt("extra_max", maxProgress);
        return args;
    }

    /**
     * Progress is only restored when there is saved state; the maximum comes from the arguments,
     * so it also holds on a first show.
     */
    protected ProgressDialog createDialog(Bundle savedState) {
        final String title = getArguments().getString("title");
        ProgressDialog dialog = new FileSendingProgressDialog(getActivity(), title, message.toString(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onCancelRequested();
            }
        });
        dialog.setIcon(0);
        dialog.setCanceledOnTouchOutside(false);
        applyMaxProgress(dialog, getArguments().getInt("extra_max", 0));
        if (savedState != null) {
            dialog.setProgress(savedState.getInt("extra_progress"));
        }
        return dialog;
    }

    protected void onCancelRequested() {
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            logger.d("set cancel result for fragment " + targetFragment);
            targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
        }
    }

    /**
     * Also writes the new maximum into the arguments so a later rebuild of the dialog keeps it.
     */
    public void setMaxProgress(int max) {
        applyMaxProgress(progressDialog, max);
        getArguments().putInt("extra_max", max);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance survives configuration changes, which is why onDestroyView
        // detaches the dismiss message below.
        setRetainInstance(true);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        progressDialog = createDialog(savedInstanceState);
        return progressDialog.getDialog();
    }

    @Override
    public void onDestroyView() {
        // Clearing the dismiss message keeps the retained dialog from being dismissed when its
        // view is torn down on a configuration change.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (progressDialog != null) {
            outState.putInt("extra_progress", progressDialog.getProgress());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * The text is stored before being applied, so a rebuilt dialog shows it too.
     */
    public void setMessage(CharSequence text) {
        this.message = text;
        progressDialog.setMessage(text);
    }

    public boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    public void setProgress(int value){
        progressDialog.setProgress(value);
    }

    @Override
    public Context getContext() {
        // Callers always get the application context, never the activity.
        return super.getContext().getApplicationContext();
    }

    public TextView getMessageView(){
        return progressDialog.getMessageView();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        onCancelRequested();
    }
}
