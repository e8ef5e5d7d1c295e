package ru.pelraro.ui.fragments.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import ru.pelraro.uikit.dialog.AlertDialog;
import ru.pelraro.uikit.dialog.PreLollipopDialogCreator;

/**
 * Builds the list dialog with the uikit AlertDialog and closes it when the host activity is
 * destroyed. The context must implement ActivityDestroyObservable.
 */
@SuppressWarnings("deprecation")
public class ListPreference extends android.preference.ListPreference {
    private Dialog activeDialog;
    /**
     * Records the button that closed the dialog. It is reset to negative on every showDialog, so a
     * plain dismiss counts as cancel.
     */
    private int clickedWhich;
    /**
     * -1 when the current value is not among the entry values.
     */
    private int selectedIndex;
    private AlertDialog.Builder dialogBuilder;

    public ListPreference(Context context) {
        super(context);
    }

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int findSelectedIndex() {
        return findIndexOfValue(getValue());
    }

    private void showDialogWithState(Bundle state, Dialog dialog) {
        if (state != null) {
            dialog.onRestoreInstanceState(state);
        }
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    /**
     * Prepares the AlertDialog builder that will be used to create the dialog:
     * the entries are shown as a single-choice list.
     *
     * @param builder
     *            The {@link AlertDialog} builder that is to be prepared.
     */
    protected void configureDialogBuilder(AlertDialog.Builder builder) {
        if (getEntries() == null || getEntryValues() == null) {
            throw new IllegalStateException(
                    "ListPreference requires an entries array and an entryValues array.");
        }

        // An index of -1 means no item is pre-checked.
        selectedIndex = findSelectedIndex();
        builder.setSingleChoiceItems(getEntries(), selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                // Stored before the simulated positive click because onDialogClosed reads it after
                // dismissal.
                ListPreference.this.selectedIndex = which;

				/*
                 * Clicking on an item simulates the positive button click,
				 * and dismisses the dialog.
				 */
                ListPreference.this.onClick(di,
                        DialogInterface.BUTTON_POSITIVE);
                // Dismissing triggers onDismiss, which commits the value.
                di.dismiss();
            }
        });

		/*
         * The typical interaction for list-based dialogs is to have
		 * click-on-an-item dismiss the dialog instead of the user having to
		 * press 'Ok'.
		 */
        builder.setPositiveButton(null, null);
    }

    @Override
    public void onActivityDestroy() {
        // A dialog still showing here is closed, and closing runs the normal onDismiss path.
        if (activeDialog != null && activeDialog.isShowing()) {
            activeDialog.dismiss();
        }
    }

    /**
     * Remembers which dialog button was clicked.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        clickedWhich = which;
    }

    /**
     * Called when the dialog is dismissed and should be used to save data to
     * the {@link android.content.SharedPreferences}.
     *
     * @param positiveResult
     *            Whether the positive button was clicked (true), or the
     *            negative button was clicked or the dialog was canceled
     *            (false).
     */
    @Override
    protected void onDialogClosed(boolean positiveResult) {
        // Skips saving on cancel, on an unmatched index of -1, or when there are no entry values.
        if (positiveResult && selectedIndex >= 0 && getEntryValues() != null) {
            String value = getEntryValues()[selectedIndex].toString();
            // The change listener can veto the new value.
            if (callChangeListener(value)) {
                setValue(value);
            }
        }
    }

    /**
     * Unsubscribes from activity destruction and clears activeDialog before committing, so a later
     * onActivityDestroy finds no dialog.
     */
    @Override
    public void onDismiss(DialogInterface paramDialogInterface) {
        ((ActivityDestroyObservable)getContext()).removeOnActivityDestroyListener(this);
        activeDialog = null;
        onDialogClosed(clickedWhich == DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Restore Instance state from the parcelable saved state.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // An exact class match is required. Any other state is passed to super unchanged.
        if (state != null && state.getClass().equals(SavedState.class)) {
            SavedState myState = (SavedState) state;

            super.onRestoreInstanceState(myState.getSuperState());
            // The value is restored first, so the reopened dialog checks the right item.
            setValue(myState.value);
            if (myState.isDialogShowing) {
                showDialog(myState.dialogState);
            }
        } else {
			/*
			 * Didn't save state for us in onSaveInstanceState
			 */
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Generate a Parcelable containing the current dialog state.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        /*
         * Save the instance state so that it will survive device orientation
		 * changes, etc.
		 */
        Parcelable superState = super.onSaveInstanceState();
        final SavedState myState = new SavedState(superState);
        // Custom state is saved only while the dialog is showing. Otherwise the plain super state
        // is returned and restore takes the else branch.
        if (activeDialog != null && activeDialog.isShowing()) {
            myState.isDialogShowing = true;
            myState.dialogState = activeDialog.onSaveInstanceState();
            myState.value = getValue();
            return myState;
        }

        return superState;
    }

    /**
     * Sets up and shows the dialog built with the uikit {@link AlertDialog}.
     *
     * @param state
     *            saved dialog state to restore, or null
     */
    @Override
    protected void showDialog(Bundle state) {
        Context context = getContext();
        // Defaults to negative so closing without pressing a button does not save.
        clickedWhich = DialogInterface.BUTTON_NEGATIVE;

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

        // Runs after the common setup so subclasses can add buttons. It also replaces the positive
        // button with none.
        configureDialogBuilder(dialogBuilder);

        // If creating or showing throws anything, the dialog is built again with
        // PreLollipopDialogCreator.
        try {
            Dialog dialog = dialogBuilder.create().getDialog();
            activeDialog = dialog;
            showDialogWithState(state, dialog);
        } catch (Throwable ignored) {
            // fall back to the pre-Lollipop dialog creator
            Dialog d = dialogBuilder.createWith(new PreLollipopDialogCreator()).getDialog();
            activeDialog = d;
            showDialogWithState(state, d);
        }

    }

    /**
     * Custom {@link android.preference.Preference.BaseSavedState} class for persisting the dialog's state.
     */
    private static class SavedState extends Preference.BaseSavedState {
        /**
         * Used by Parcel to recreate SavedState. It must stay public static and be named CREATOR.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        boolean isDialogShowing;
        Bundle dialogState;
        String value;

        /**
         * Read order must match writeToParcel: flag as int, then bundle, then value.
         */
        public SavedState(Parcel source) {
            super(source);
            isDialogShowing = source.readInt() == 1;
            dialogState = source.readBundle();
            value = source.readString();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(isDialogShowing ? 1 : 0);
            dest.writeBundle(dialogState);
            dest.writeString(value);
        }
    }
}
