package ru.pelraro.ui.datepicker;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Calendar;
import java.util.Date;

/**
 * Shared steps of the date/time picker hosts.
 */
public final class DateTimePickerHelper {

    /** Tab name given with a quick choice, which comes from no tab of the picker. */
    public static final String TAB_QUICK = "quick";
    static final int EVENING_HOUR = 19;
    static final int MORNING_HOUR = 9;

    private DateTimePickerHelper() {
    }

    /**
     * A quick button picks this evening or, when that has passed or the button meant tomorrow,
     * tomorrow morning; the choice is handed on like one made in the picker.
     */
    public static void applyQuickSelection(DateTimePickerDialog.DateTimePickerObserver observer, boolean isToday) {
        Calendar calendar = Calendar.getInstance();
        if (isToday && calendar.get(Calendar.HOUR_OF_DAY) < EVENING_HOUR) {
            calendar.set(Calendar.HOUR_OF_DAY, EVENING_HOUR);
        } else {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            calendar.set(Calendar.HOUR_OF_DAY, MORNING_HOUR);
        }
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date date = calendar.getTime();
        observer.onDateTimeSelected(date, date, TAB_QUICK);
    }

    /**
     * While the picker is shown, the screen behind it is left out of accessibility, so the screen
     * reader stays in the picker.
     */
    public static void onPickerVisibilityChanged(Fragment fragment, boolean visible) {
        View view = fragment.getView();
        if (view != null) {
            view.setImportantForAccessibility(visible
                    ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                    : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        }
    }
}
