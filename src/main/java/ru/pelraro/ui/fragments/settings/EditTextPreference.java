/*
 * Text preference whose dialog is built with the app's AlertDialog.Builder rather than by
 * DialogPreference. showDialog builds the dialog, inflates and binds a content view that hosts one
 * EditText kept for the preference's lifetime, and registers with the host activity, which must
 * implement ActivityDestroyObservable. The buttons only record which one was pressed; onDismiss
 * turns that into onDialogClosed, which passes the text through the change listener into setValue
 * and persistence. While the dialog is open its state goes into SavedState so it reopens after
 * recreation, and dependents are disabled while the value is empty.
 */
package ru.pelraro.ui.fragments.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;

import com.fly.app.mail.R;

import ru.pelraro.uikit.dialog.AlertDialog;
import ru.pelraro.uikit.view.FilteredEditText;

public class EditTextPreference extends DialogPreference {

    private AlertDialog.Builder dialogBuilder;
    /**
     * Last button pressed; it is reset to negative on each show, so dismissing by back or an
     * outside touch counts as cancel.
     */
    private int clickedButton;
    /**
     * The open dialog, or null when none is showing; cleared in onDismiss.
     */
    private Dialog dialog;
    protected EditText editText;
    private String value;

    public EditTextPreference(Context context) {
        this(context, null);
    }

    public EditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEditText(context, attrs);
    }

    public EditTextPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initEditText(context, attrs);
    }

    private void configureDialogWindow(Dialog dialog) {
        // The soft keyboard opens together with the dialog.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    protected void initEditText(Context context, AttributeSet attrs) {
        // The field is built with the dialog builder's context, so it takes that context's
        // styling, and it receives the preference's XML attributes.
        final Context wrapper = new AlertDialog.Builder(context).getContext();
        editText = new FilteredEditText(wrapper, attrs);
        editText.setId(R.id.edit);
        editText.setBackgroundTintList(AppCompatResources.getColorStateList(wrapper, R.color.edit_text_selector));
    }
    
    protected void addEditTextToContainer(View dialogView, EditText editText) {
        ViewGroup container = (ViewGroup) dialogView.findViewById(R.id.edittext_container);
        // A layout without this container gets no field.
        if (container != null) {
            container.addView(editText, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    public String getText() {
        return editText.getText().toString();
    }
    
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        // Compares the dependent-disabling result before and after the change and notifies only
        // when it flips: going from "" to "abc" notifies with false, while going from "abc" to
        // "xyz" sends nothing.
        boolean disabled = shouldDisableDependents();
        this.value = value;
        persistString(value);
        boolean nowDisabled = shouldDisableDependents();
        if (nowDisabled != disabled) {
            notifyDependencyChange(nowDisabled);
        }
    }

    @Override
    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void onActivityDestroy() {
        // Dismissing here runs the dismiss listener set in showDialog, which unregisters and
        // reports the close.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        clickedButton = which;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        // The same EditText is reused each time the dialog opens. It is filled with the stored
        // value, its cursor is placed at the end, and it is detached from the previous dialog's
        // view before being added, since a view that still has a parent cannot be added elsewhere.
        final EditText editText = this.editText;
        editText.setText(getValue());
        editText.setSelection(editText.getText().length());
        final ViewParent oldParent = editText.getParent();
        if (oldParent != view) {
            if (oldParent != null) {
                ((ViewGroup) oldParent).removeView(editText);
            }
            addEditTextToContainer(view, editText);
        }
    }

    @Override
    protected View onCreateDialogView() {
        // Uses the builder's context, so showDialog must create dialogBuilder before calling this.
        LayoutInflater inflater = LayoutInflater.from(dialogBuilder.getContext());
        return inflater.inflate(com.vk.commonid.R.layout.preference_dialog_edittext, null);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        // Only a positive close whose value the change listener accepts is stored.
        if (positiveResult) {
            String value = editText.getText().toString();
            if (callChangeListener(value)) {
                setValue(value);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((ActivityDestroyObservable) getContext()).removeOnActivityDestroyListener(this);
        this.dialog = null;
        // Unregisters from the activity and forgets the dialog first, then reports a positive
        // result only if the last button pressed was positive.
        onDialogClosed(clickedButton == DialogInterface.BUTTON_POSITIVE);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only an exact SavedState is unpacked; anything else goes to the base class unchanged.
        if (state == null || !state.getClass().equals(SavedState.class)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState myState = (SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        // A dialog that was open at save time is shown again with its saved window state.
        if (myState.dialogShowing) {
            showDialog(myState.dialogState);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Custom state is written only while the dialog is showing, and the field's own state is
        // added to the dialog bundle under "editText"; otherwise only the base state is returned.
        if (dialog != null && dialog.isShowing()) {
            SavedState myState = new SavedState(superState);
            myState.dialogShowing = true;
            myState.dialogState = dialog.onSaveInstanceState();
            myState.dialogState.putParcelable("editText", editText.onSaveInstanceState());
            return myState;
        }
        return superState;
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // When restoring, the persisted string wins, with the current value as fallback; otherwise
        // the declared default is cast to String.
        setValue(restorePersistedValue ? getPersistedString(value) : (String) defaultValue);
    }

    @Override
    protected void showDialog(Bundle state) {
        Context context = getContext();
        // Starts as negative so a dismiss without any button press is a cancel.
        clickedButton = DialogInterface.BUTTON_NEGATIVE;
        dialogBuilder = new AlertDialog.Builder(context)
                .setTitle(getDialogTitle())
                .setIcon(getDialogIcon())
                .setPositiveButton(getPositiveButtonText(), this)
                .setNegativeButton(getNegativeButtonText(), this);
        View contentView = onCreateDialogView();
        if (contentView != null) {
            onBindDialogView(contentView);
            dialogBuilder.setView(contentView);
        } else {
            dialogBuilder.setMessage(getDialogMessage());
        }
        ((ActivityDestroyObservable) getContext()).addOnActivityDestroyListener(this);
        // The activity registration just above is undone in onDismiss; a saved bundle is applied
        // before the window is configured and shown.
        dialog = dialogBuilder.create().getDialog();
        if (state != null) {
            dialog.onRestoreInstanceState(state);
        }
        configureDialogWindow(dialog);
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    @Override
    public boolean shouldDisableDependents() {
        // A null or empty value disables dependents, as does the base rule.
        return TextUtils.isEmpty(value) || super.shouldDisableDependents();
    }

    /**
     * Parcels dialogShowing as an int and then the dialog bundle; the reading constructor uses the
     * same order.
     */
    private static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        boolean dialogShowing;
        Bundle dialogState;

        public SavedState(Parcel in) {
            super(in);
            dialogShowing = in.readInt() == 1? true : false;
            dialogState = in.readBundle();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(dialogShowing? 1 : 0);
            dest.writeBundle(dialogState);
        }
    }

}
