/*
 * Shows a confirmation dialog with an OK button, a Cancel button and an optional "show again"
 * checkbox. Its arguments are built through BundleBuilder. OK sends RESULT_OK carrying the stored
 * editor factory, runs the onAfterOk hook, saves the checkbox choice to default shared preferences
 * and then dismisses. Cancel sends the cancel result and dismisses. Title and message come from
 * string resource ids stored in the arguments.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.fly.app.mail.R;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.uikit.dialog.AlertDialog;

public abstract class RepeatingDialog extends MailboxContextOperationDialog {
    /**
     * Assigned in onCreateDialog, so isDontShowAgainChecked only works after the dialog has been
     * created.
     */
    private CheckBox showAgainCheckBox;

    /**
     * Puts arguments under fixed keys that getEditorFactory, getTitle and getMessage read back.
     * Each setter returns the same builder, and build returns that same Bundle instance.
     */
    public static class BundleBuilder {
        private final Bundle bundle;

        /**
         * Protected, so instances come from createBundleBuilder or from subclasses.
         */
        protected BundleBuilder() {
            bundle = new Bundle();
        }

        public Bundle build() {
            return bundle;
        }

        public BundleBuilder setEditorFactory(@NonNull EditorFactory editorFactory) {
            // Stored as Serializable. onOkClicked copies it, under the same key, into the result
            // intent.
            bundle.putSerializable("editor_factory", editorFactory);
            return this;
        }

        public BundleBuilder setFolderId(long folderId) {
            bundle.putLong("folder_id", folderId);
            return this;
        }

        public BundleBuilder setTitleRes(@StringRes int title) {
            bundle.putInt("title", title);
            return this;
        }

        public BundleBuilder setMessageRes(@StringRes int message) {
            bundle.putInt("message", message);
            return this;
        }

        /** The first paragraph of a message given in two parts. */
        public BundleBuilder setTextPartOne(@StringRes int text) {
            bundle.putInt("text_part_one", text);
            return this;
        }

        public BundleBuilder setTextPartTwo(@StringRes int text) {
            bundle.putInt("text_part_two", text);
            return this;
        }
    }

    protected static BundleBuilder createBundleBuilder() {
        return new BundleBuilder();
    }

    protected void onCancelClicked() {
        sendCancelResult();
        dismissAllowingStateLoss();
    }

    /**
     * Order matters: the result with the factory goes out first, then the hook runs, then the
     * preference is written. Dismissal is left to the button listener that calls this.
     */
    protected void onOkClicked() {
        sendResult(Activity.RESULT_OK, new Intent().putExtra(
                "editor_factory",
                getArguments().getSerializable("editor_factory")));
        onAfterOk();
        saveDontShowAgainPreference();
    }

    /**
     * Casts the Serializable back. Bundle returns null for a missing key, and getEntity3 would
     * then throw a NullPointerException.
     */
    protected EditorFactory getEditorFactory() {
        return (EditorFactory) getArguments().getSerializable("editor_factory");
    }

    protected EntityAction.Entity getEntity3() {
        return getEditorFactory().getEntity();
    }

    /**
     * Stores the inverse of the checkbox, so a ticked "don't show again" writes false under the
     * "pref_key" argument. Nothing is written when the fragment is embedded rather than shown as a
     * dialog, or when the checkbox is hidden. apply() saves asynchronously.
     */
    protected void saveDontShowAgainPreference() {
        FragmentActivity activity = getActivity();
        if (getShowsDialog() && isCheckboxVisible()) {
            String prefKey = getArguments().getString("pref_key");
            PreferenceManager.getDefaultSharedPreferences(activity)
                    .edit().putBoolean(prefKey, !isDontShowAgainChecked()).apply();
        }
    }

    @Override
    @NotNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflating from the builder's context gives the layout the dialog's theme.
        View view = LayoutInflater.from(builder.getContext()).inflate(
                R.layout.repeat_dialog_layout, null);
        showAgainCheckBox = (CheckBox) view.findViewById(R.id.show_dialog_again);
        // The view is always inflated and the checkbox field always set, but the view is only
        // attached when visible. isDontShowAgainChecked therefore never meets a null checkbox.
        if (isCheckboxVisible()) {
            builder.setView(view);
        }
        // getTitle passes a raw resource id, while getMessage has already resolved its id to a
        // String.
        return builder.setTitle(getTitle())
                .setMessage(getMessage())
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onOkClicked();
                        // OK dismisses here after onOkClicked, while the negative button relies on
                        // onCancelClicked to dismiss.
                        dismissAllowingStateLoss();
                    }
                })
                .setNegativeButton(com.vk.qr.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onCancelClicked();
                    }
                })
                .applyStyle()
                .create()
                .getDialog();
    }

    protected String getMessage() {
        // A missing "message" argument reads as 0, and getString(0) throws
        // Resources.NotFoundException.
        return getString(getArguments().getInt("message"));
    }

    protected int getTitle() {
        return getArguments().getInt("title");
    }

    public boolean isDontShowAgainChecked() {
        return showAgainCheckBox.isChecked();
    }

    /**
     * A subclass returning false hides the checkbox and also skips the preference write.
     */
    public boolean isCheckboxVisible() {
        return true;
    }

    /**
     * Runs after the OK result is sent and before the preference is saved.
     */
    protected void onAfterOk() {
        // for override
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
