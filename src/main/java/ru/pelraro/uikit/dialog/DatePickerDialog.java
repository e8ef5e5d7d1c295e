/*
 * A date picker dialog built as a wrapper: the constructor inflates a layout holding a DatePicker
 * into a themed AlertDialog from AlertDialog.Builder, and every AlertDialog method here forwards
 * to that delegate. Each date change re-initialises the picker and, when the calendar view is
 * hidden, puts the date into the title. onClick handles only buttons registered with this object
 * as their listener: positive reports the picker's current date to the OnDateSetListener, and
 * negative cancels.
 */
package ru.pelraro.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import ru.pelraro.uikit.R;

public class DatePickerDialog implements AlertDialog, DialogInterface.OnClickListener, DatePicker.OnDateChangedListener {
    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int month, int dayOfMonth);
    }

    private final DatePicker datePicker;
    private final OnDateSetListener dateSetListener;
    private AlertDialog alertDialog;

    /**
     * Scratch calendar reused to build the title; only year, month and day are set, so other
     * fields keep their values from getInstance.
     */
    private final Calendar calendar;

    public DatePickerDialog(Context context, OnDateSetListener dateSetListener,
                            int year, int month, int dayOfMonth) {
        this.dateSetListener = dateSetListener;

        calendar = Calendar.getInstance();
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.c);

        // An icon id of 0 leaves the dialog without an icon.
        builder.setIcon(0);
        // Inflated with the builder's context so the picker picks up the dialog theme; with a null
        // parent the view is attached later through setView.
        View view = LayoutInflater.from(builder.getContext()).inflate(R.layout.d, null);

        builder.setView(view);

        datePicker = (DatePicker) view.findViewById(R.id.k);
        // This object is registered as the change listener, so onDateChanged receives each change.
        datePicker.init(year, month, dayOfMonth, this);
        alertDialog = builder.create();
    }

    private void updateTitle(int year, int month, int day) {
        // The title is updated only while the calendar view is hidden. The month is the picker's
        // 0-based value, which matches Calendar.MONTH.
        if (!datePicker.getCalendarViewShown()) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            String title = DateUtils.formatDateTime(getContext(),
                    calendar.getTimeInMillis(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR
                            | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_ABBREV_WEEKDAY);
            setTitle(title);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // A null listener makes the positive button do nothing here.
                if (dateSetListener != null) {
                    dateSetListener.onDateSet(datePicker, datePicker.getYear(),
                            datePicker.getMonth(), datePicker.getDayOfMonth());
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                cancel();
                break;
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        // The picker is initialised again with the new date and this object as listener, then the
        // title follows the new date.
        datePicker.init(year, month, day, this);
        updateTitle(year, month, day);
    }

    @Override
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        getDelegate().setButton(whichButton, text, listener);
    }

    @Override
    @Deprecated
    public void setButton(CharSequence text, DialogInterface.OnClickListener listener) {
        getDelegate().setButton(text, listener);
    }

    private AlertDialog getDelegate() {
        return alertDialog;
    }

    @Override
    public Dialog getDialog() {
        return getDelegate().getDialog();
    }

    @Override
    public TextView getMessageView() {
        return getDelegate().getMessageView();
    }

    @Override
    public void cancel() {
        getDelegate().cancel();
    }

    public DatePicker getDatePicker() {
        return datePicker;
    }

    @Override
    public void dismiss() {
        getDelegate().dismiss();
    }

    @Override
    public Button getButton(int whichButton) {
        return getDelegate().getButton(whichButton);
    }

    @Override
    public Context getContext() {
        return getDelegate().getContext();
    }

    @Override
    public ListView getListView() {
        return getDelegate().getListView();
    }

    @Override
    public boolean isShowing() {
        return getDelegate().isShowing();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        getDelegate().setCancelable(cancelable);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        getDelegate().setCanceledOnTouchOutside(cancel);
    }

    @Override
    public void setIcon(int id) {
        getDelegate().setIcon(id);
    }

    @Override
    public void setMessage(CharSequence message) {
        getDelegate().setMessage(message);
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        getDelegate().setOnCancelListener(listener);
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        getDelegate().setOnDismissListener(listener);
    }

    @Override
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        getDelegate().setOnShowListener(listener);
    }

    @Override
    public void setTitle(CharSequence title) {
        getDelegate().setTitle(title);
    }

    @Override
    public void show() {
        getDelegate().show();
    }

}
