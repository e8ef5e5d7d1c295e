/*
 * Shows an alert dialog with a title taken from a string resource and a single text field from the
 * dlg_folder_pass layout, with OK and Cancel buttons. onCreateDialog builds the content through
 * createContentView, which stores the field so subclasses can read it through getInputField. The
 * buttons call the empty onPositiveClick and onNegativeClick hooks that subclasses override. A
 * cancel of the dialog is also routed to onNegativeClick, so subclasses handle it and the Cancel
 * button in one place. When the field gains focus, the dialog window is set to keep the soft
 * keyboard visible.
 */
package ru.pelraro.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.fly.app.mail.R;

import ru.pelraro.uikit.dialog.AlertDialog;

public class TextInputDialog extends AbstractAccessDialogFragment implements View.OnFocusChangeListener {

    /**
     * Stores resource ids rather than strings; getTitle resolves the "title" id only when the
     * dialog is built.
     */
    public static Bundle createArguments(int titleResId, int messageResId) {
        Bundle args = new Bundle();
        args.putInt("title", titleResId);
        args.putInt("message", messageResId);
        return args;
    }

    private EditText inputField;

    protected View createContentView(LayoutInflater layoutInflater) {
        // Inflated with a null parent and without attaching, because the view is later handed to
        // the builder through setView rather than placed in a container.
        View contentView = layoutInflater.inflate(R.layout.dlg_folder_pass, null, false);
        EditText editText = (EditText) contentView.findViewById(com.vk.qr.R.id.text);
        // The dialog itself listens for focus changes (see onFocusChange), so the keyboard can be
        // forced visible once the field is focused.
        editText.setOnFocusChangeListener(this);
        setInputField(editText);
        return contentView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity context = getActivity();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        // Inflates with the builder's context, so the content view gets the same context as the
        // dialog it is placed in.
        LayoutInflater layoutInflater = LayoutInflater.from(dialogBuilder.getContext());
        View view = createContentView(layoutInflater);
        dialogBuilder.setTitle(getTitle());
        dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onPositiveClick();
                    }
                })
                .setNegativeButton(com.vk.qr.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onNegativeClick();
                    }
                })
                .setCancelable(true)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        TextInputDialog.this.onCancel(dialog);
                    }
                }).setView(view);
        // create() returns a wrapper object here, and getDialog yields the Dialog that
        // onCreateDialog has to return.
        return dialogBuilder.create().getDialog();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Acts only when focus is gained; losing focus leaves the soft input mode as it was.
        if (hasFocus) {
            // Both the dialog and its window can be null at this point, so each is checked before
            // the soft input mode is set.
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        }
    }

    /**
     * Hook for subclasses; it does nothing by default.
     */
    protected void onPositiveClick() {

    }

    protected void onNegativeClick() {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        onNegativeClick();
    }

    /**
     * Reads the title resource id that createArguments put into the arguments.
     */
    public CharSequence getTitle() {
        return getString(getArguments().getInt("title"));
    }

    public EditText getInputField() {
        return inputField;
    }

    public void setInputField(EditText inputField) {
        this.inputField = inputField;
    }
}
