/*
 * A preference that holds a time of day as one long value, with the hour in bits 8 to 15 and the
 * minute in the low byte, and shows it as an HH:mm summary. onSetInitialValue turns the persisted
 * or default value into hour and minute through applyPackedTime. onClick opens a TimePickerDialog,
 * and its listener persists the new packed value and refreshes the summary and the dialog. The
 * context must implement ActivityDestroyObservable, so an open dialog can be dismissed when the
 * activity is destroyed. SavedState carries the dialog's bundle and a showing flag, so the picker
 * reopens after the preference is restored.
 */
package ru.pelraro.ui.fragments.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import ru.pelraro.uikit.dialog.TimePickerDialog;

public class TimePreference extends Preference implements PreferenceManager.OnActivityDestroyListener {
    /**
     * Null until showPicker first runs, which is why updateDialog and onSaveInstanceState check it
     * before use.
     */
    private TimePickerDialog timePickerDialog;
    private int hour;
    private int minute;

    /**
     * Copies the picked values into the fields, stores them in packed form, then refreshes the
     * summary and pushes the same values back into the open dialog.
     */
    private final TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int newHour, int newMinute) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(0);
            hour = newHour;
            minute = newMinute;
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            persistTime(view, calendar.getTimeInMillis(), hour, minute);
            updateSummary();
            updateDialog();
        }
    };

    /**
     * Reads bits 8 to 15. For example packTime(13, 45) is 13 << 8 | 45 = 3328 + 45 = 3373, and
     * then (3373 & 0xFF00) >> 8 gives 13 while getMinute(3373) gives 3373 & 0xFF = 45.
     */
    public static int getHour(long time) {
        return (int) ((time & 0x0000FF00) >> 8);
    }

    public static int getMinute(long time) {
        return (int) (time & 0x000000FF);
    }

    // Packs the hour into the second byte and the minute into the low byte
    public static long packTime(int hour, int minute) {
        // The shift and OR happen in int arithmetic, and the result is then widened to long.
        return hour << 8 | minute;
    }

    public TimePreference(Context context) {
        this(context, null);
    }

    public TimePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * setHour and setMinute each call updateDialog, so an open picker follows the new value.
     */
    private void applyPackedTime(long packedTime) {
        setHour(getHour(packedTime));
        setMinute(getMinute(packedTime));
        updateSummary();
    }

    @Override
    protected String onGetDefaultValue(TypedArray a, int index) {
        String value = a.getString(index);
        if (value == null || value.length() == 0) {
            return String.valueOf(0);
        }
        return value;
    }

    public void persistTime(TimePicker view, long time, int hour, int minute) {
        // Only the packed hour and minute reach storage, under this preference's key.
        persistLong(packTime(hour, minute));
    }

    public void setHour(int value) {
        hour = value;
        updateDialog();
    }

    public void setMinute(int value) {
        minute = value;
        updateDialog();
    }

    protected void onClick() {
        showPicker(null);
    }

    /**
     * The cast fails with ClassCastException if the context does not implement
     * ActivityDestroyObservable. Registering lets onActivityDestroy close the dialog, and the
     * dismiss listener below removes the registration again.
     */
    protected void showPicker(Bundle dialogState) {
        ((ActivityDestroyObservable) getContext()).addOnActivityDestroyListener(this);

        int curHour = hour;

        // Saved dialog values win over the fields, and each falls back to the field when its key
        // is absent.
        int mHour = dialogState != null ? dialogState.getInt("hour", curHour) : curHour;

        int mMinute = dialogState != null ? dialogState.getInt("minute", minute) : minute;

        timePickerDialog = new TimePickerDialog(getContext(), timeSetListener, mHour, mMinute, true);
        // The dialog acts as the click listener for both of its own buttons.
        timePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(android.R.string.ok), timePickerDialog);
        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(android.R.string.cancel), timePickerDialog);

        timePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss (DialogInterface dialog) {
                ((ActivityDestroyObservable) getContext()).removeOnActivityDestroyListener(TimePreference.this);
            }
        });

        timePickerDialog.show();
    }

    protected void updateDialog() {
        if (timePickerDialog != null) {
            timePickerDialog.setTime(hour, minute);
        }
    }

    /**
     * Only the hour and minute are set on today's calendar, and the format is 24-hour, so hour 7
     * and minute 5 show as "07:05".
     */
    protected void updateSummary() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        this.setSummary(sdf.format(calendar.getTime()));
    }

    @Override
    public void onActivityDestroy() {
        if (timePickerDialog != null && timePickerDialog.isShowing()) {
            timePickerDialog.dismiss();
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only an exact SavedState instance is unpacked; any other state goes to the superclass
        // unchanged.
        if (state == null || !state.getClass().equals(SavedState.class)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState myState = (SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        // Reopens the picker with the saved bundle, so the user's unconfirmed choice survives.
        if (myState.dialogShowing) {
            showPicker(myState.dialogState);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final SavedState myState = new SavedState(superState);
        // A bundle is written even when no dialog exists, and dialogShowing then stays false.
        Bundle bundle = new Bundle();
        if (timePickerDialog != null) {
            timePickerDialog.saveState(bundle);
            myState.dialogShowing = timePickerDialog.isShowing();
        }
        myState.dialogState = bundle;
        return myState;
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // When a stored value is wanted it replaces the default, and 0 (00:00) is used if nothing
        // is stored.
        if (restorePersistedValue) {
            defaultValue = getPersistedLong(0);
        }
        long packedTime = 0L;
        try {
            // The default arrives as a String from onGetDefaultValue, and a stored value arrives
            // as a Long. "3373" parses to 13:45, and any value that fails to parse falls back to
            // 00:00.
            if (defaultValue instanceof Long) {
                packedTime = (Long)defaultValue;
            } else {
                packedTime = Long.parseLong(String.valueOf(defaultValue));
            }
        } catch (Exception e) {
            packedTime = 0L;
        }

        applyPackedTime(packedTime);
    }

    /**
     * Fields go into the parcel in the order super state, showing flag as 1 or 0, bundle. The
     * Parcel constructor must read them back in the same order.
     */
    private static class SavedState extends BaseSavedState {
        boolean dialogShowing;
        Bundle dialogState;

        public SavedState(Parcel source) {
            super(source);
            dialogShowing = source.readInt() == 1;
            dialogState = source.readBundle();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(dialogShowing ? 1 : 0);
            dest.writeBundle(dialogState);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
