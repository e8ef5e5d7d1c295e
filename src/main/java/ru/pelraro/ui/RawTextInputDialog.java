/*
 * A dialog fragment that asks for text. It builds an alert with a title from the arguments, an
 * EditText, and OK and Cancel buttons, and routes the buttons and cancellation to hooks that
 * subclasses override. The Cancel button and cancelling the dialog both end in onNegativeClick.
 * When the field gains focus, the dialog window asks for the soft keyboard to stay visible.
 */
package ru.pelraro.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import ru.pelraro.uikit.dialog.AlertDialog;

public class RawTextInputDialog extends DialogFragment implements View.OnFocusChangeListener{
    private EditText inputText;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity context = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Inflated with the builder's context, so the view picks up the dialog's theme.
        final View view = createInputView(LayoutInflater.from(builder.getContext()));
        builder.setTitle(getTitleText());
        builder.setPositiveButton(com.fly.app.mail.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        onPositiveClick();
                    }
                })
                .setNegativeButton(com.vk.qr.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        onNegativeClick();
                    }
                })
                .setCancelable(true)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(final DialogInterface dialog) {
                        // Cancellation goes through the fragment's onCancel, which treats it like
                        // the negative button.
                        RawTextInputDialog.this.onCancel(dialog);
                    }
                }).setView(view);
        // create() returns an object from which getDialog() takes the Dialog this fragment shows.
        return builder.create().getDialog();

    }
    
    /**
     * Needs arguments holding a string resource id under the key title; getInt falls back to 0
     * when the key is absent.
     */
    public CharSequence getTitleText() {
        return getString(getArguments().getInt("title"));
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        onNegativeClick();
    }
    
    /**
     * Empty hook for subclasses; the typed text is available through getInputText().
     */
    protected void onPositiveClick() {
        
    }
    
    protected void onNegativeClick() {
        
    }
    
    /**
     * getInputText returns only what setInputText received, so an override that skips that call
     * leaves the field null.
     */
    protected View createInputView(final LayoutInflater inflater) {
        View parent = inflater.inflate(com.fly.app.mail.R.layout.dlg_folder_pass, null, false);
        EditText text = ((EditText) parent.findViewById(com.vk.qr.R.id.text));
        text.setOnFocusChangeListener(this);
        setInputText(text);
        return parent;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // Set on the dialog's window when the field gains focus, so the keyboard is
                    // requested once the field is focused.
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        }
    }

    public void setInputText(final EditText inputText) {
        this.inputText = inputText;
    }
    
    public EditText getInputText() {
        return inputText;
    }
}
