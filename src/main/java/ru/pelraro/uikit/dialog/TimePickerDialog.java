/*
 * Wraps an AlertDialog whose view is an inflated layout holding a TimePicker, and forwards the
 * AlertDialog interface methods to that wrapped dialog. The constructor fills the picker from the
 * given hour, minute and 24-hour flag and builds the dialog, and show must then be called to
 * display it. When this object is passed as the click listener to setButton, the positive button
 * reports the picker's current time to the OnTimeSetListener and the negative button cancels the
 * dialog. saveState writes the picker's values into a Bundle under fixed keys.
 */
package ru.pelraro.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import ru.pelraro.uikit.R;

public class TimePickerDialog implements AlertDialog, DialogInterface.OnClickListener, TimePicker.OnTimeChangedListener {

    /**
     * May be null, in which case notifyTimeSet does nothing and pressing the positive button
     * reports no time.
     */
    private final OnTimeSetListener onTimeSetCallback;
    /**
     * Initial values from the constructor; after construction the picker, not these fields, holds
     * the time that is reported and saved.
     */
    boolean is24Hour;
    int minute;
    int hour;
    private final TimePicker timePicker;
    private AlertDialog dialog;

    public TimePickerDialog(Context context, OnTimeSetListener callback, int hour, int minute, boolean is24Hour) {
        onTimeSetCallback = callback;
        this.hour = hour;
        this.minute = minute;
        this.is24Hour = is24Hour;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(0);

        LayoutInflater inflater = LayoutInflater.from(builder.getContext());
        View view = inflater.inflate(R.layout.g, null);
        builder.setView(view);
        timePicker = (TimePicker) view.findViewById(R.id.A);
        timePicker.setIs24HourView(this.is24Hour);
        // setCurrentHour takes the hour of day from 0 to 23 in both views, so 15 shows as 3 PM
        // when is24Hour is false.
        timePicker.setCurrentHour(this.hour);
        timePicker.setCurrentMinute(this.minute);
        timePicker.setOnTimeChangedListener(this);
        dialog = builder.create();
    }

    private void notifyTimeSet() {
        if (onTimeSetCallback != null) {
            // Focus is cleared first so that an edit still in progress in the picker's fields is
            // committed before the hour and minute are read.
            timePicker.clearFocus();
            onTimeSetCallback.onTimeSet(timePicker, timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        }
    }

    @Override
    public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
    }

    /**
     * Stores the picker's current hour, minute and 24-hour flag under the keys hour, minute and
     * is24hour, so the values include any change the user made; state must not be null.
     */
    public void saveState(Bundle state) {
        state.putInt("hour", timePicker.getCurrentHour());
        state.putInt("minute", timePicker.getCurrentMinute());
        state.putBoolean("is24hour", timePicker.is24HourView());
    }

    /**
     * Moves the picker to a new time without calling the OnTimeSetListener; hourOfDay uses the
     * same 0 to 23 range as the constructor.
     */
    public void setTime(int hourOfDay, int minuteOfHour) {
        timePicker.setCurrentHour(hourOfDay);
        timePicker.setCurrentMinute(minuteOfHour);
    }

    /**
     * Acts only when this object was given as the listener to setButton: positive reports the
     * time, negative cancels the dialog, and any other button, such as neutral, is ignored.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int whichButton) {
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                notifyTimeSet();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                cancel();
                break;
            default:
        }
    }

    @Override
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        getAlertDialog().setButton(whichButton, text, listener);
    }

    /**
     * Определяет обработчик нажатия на игнорированную кнопку
     *
     * @param text     текст на кнопке
     * @param listener обработчик нажатия
     * @see android.widget.Button
     * @see AlertDialog#setButton(int, CharSequence, DialogInterface.OnClickListener)
     */
    @Deprecated
    @Override
    public void setButton(CharSequence text, DialogInterface.OnClickListener listener) {
        getAlertDialog().setButton(text, listener);
    }

    /**
     * Геттер для диалога
     *
     * @return диалог
     */
    private AlertDialog getAlertDialog() {
        // Every interface method in this class goes through this accessor to the dialog built in
        // the constructor, so they all act on the same wrapped instance.
        return dialog;
    }

    /**
     * Получение окна данного диалога
     *
     * @return окно диалога
     */
    @Override
    public Dialog getDialog() {
        return getAlertDialog().getDialog();
    }

    @Override
    public TextView getMessageView() {
        return getAlertDialog().getMessageView();
    }

    @Override
    public void cancel() {
        getAlertDialog().cancel();
    }

    @Override
    public void dismiss() {
        getAlertDialog().dismiss();
    }

    @Override
    public Button getButton(int whichButton) {
        return getAlertDialog().getButton(whichButton);
    }

    @Override
    public Context getContext() {
        return getAlertDialog().getContext();
    }

    @Override
    public ListView getListView() {
        return getAlertDialog().getListView();
    }

    @Override
    public boolean isShowing() {
        return getAlertDialog().isShowing();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        getAlertDialog().setCancelable(cancelable);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        getAlertDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    public void setIcon(int resId) {
        getAlertDialog().setIcon(resId);
    }

    @Override
    public void setMessage(CharSequence message) {
        getAlertDialog().setMessage(message);
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        getAlertDialog().setOnCancelListener(onCancelListener);
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        getAlertDialog().setOnDismissListener(onDismissListener);
    }

    @Override
    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        getAlertDialog().setOnShowListener(onShowListener);
    }

    @Override
    public void setTitle(CharSequence title) {
        getAlertDialog().setTitle(title);
    }

    @Override
    public void show() {
        getAlertDialog().show();
    }

    /**
     * The callback interface used to indicate the user is done filling in
     * the time (the positive button was clicked).
     */
    public interface OnTimeSetListener {
        /**
         * @param view      The view associated with this listener.
         * @param hourOfDay The hour that was set.
         * @param minute    The minute that was set.
         */
        void onTimeSet(TimePicker view, int hourOfDay, int minute);
    }

}
