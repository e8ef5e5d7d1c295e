package ru.pelraro.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import ru.pelraro.registration.ui.Checkable;
import ru.pelraro.registration.ui.ValueChecker;

/**
 * Shows a date (the birthday of the registration form); a tap lets the form open a date picker. Its value, checked by
 * the form's checker, is the date in milliseconds.
 */
public class DateEditor extends AppCompatTextView implements RegViewInterface, Checkable<Long> {

    private Calendar date = new GregorianCalendar();
    private ValueChecker<Long> valueChecker;

    public DateEditor(Context context) {
        this(context, null);
    }

    public DateEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDate(date);
    }

    public Calendar getDate() {
        return (Calendar) date.clone();
    }

    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
        setText(DateFormat.getDateInstance(DateFormat.LONG).format(date.getTime()));
    }

    @Override
    public void setErrorVisible(boolean visible) {
        setActivated(visible);
    }

    @Override
    public String getText3() {
        return getText().toString();
    }

    @Override
    public void setValueChecker(ValueChecker<Long> checker) {
        valueChecker = checker;
    }

    @Override
    public boolean checkValue() {
        return valueChecker != null && valueChecker.isValid(getContext(), date.getTimeInMillis());
    }
}
