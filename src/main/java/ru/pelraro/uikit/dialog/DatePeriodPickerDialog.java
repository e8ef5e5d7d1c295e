/*
 * A Caldroid-based dialog fragment for choosing a date range and returning it to the host
 * activity. Each tap goes through SelectDatesListener: after a single-day selection the tap closes
 * an ordered range, otherwise it starts a new single day, and refreshView then redraws the grid
 * and the start and end labels. CustomAdapter marks each cell with drawable states for range
 * starts, ends and row edges. Confirm passes the first and last selected dates to the activity
 * when it implements DatePickerResultHandler, held between onAttach and onDetach. The visible
 * month page is saved in onSaveInstanceState and restored in onCreateView; without saved state the
 * pager jumps to the month of the first selected date.
 */
package ru.pelraro.uikit.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;
import com.roomorama.caldroid.CaldroidListener;
import com.roomorama.caldroid.CalendarHelper;
import com.roomorama.caldroid.CellView;

import hirondelle.date4j.DateTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import ru.pelraro.ui.datepicker.BasePickerDialog;
import ru.pelraro.ui.datepicker.DatePickerViewPager;
import ru.pelraro.ui.datepicker.InfiniteViewPagerWithDelegate;
import ru.pelraro.uikit.R;

/**
 * Range picker over a Caldroid calendar; the selected dates list is treated as ordered, so
 * selectedDates.get(0) is the start and the last element is the end.
 */
public class DatePeriodPickerDialog extends BasePickerDialog {

    /**
     * Output buffer for formatter; refreshMonthTitleTextView empties it before each use, because
     * Formatter appends.
     */
    private final StringBuilder formatBuilder = new StringBuilder(50);

    private Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    private View emptyView;
    private View rangeView;

    private TextView startDateView;
    private TextView endDateView;

    @Nullable
    private DatePickerResultHandler resultHandler;

    /**
     * Reused scratch object for turning the page's year and month into milliseconds for the title.
     */
    private Time time = new Time();

    /**
     * Custom cell state added when a selected cell is the only one in its run on a row: a lone
     * selected date, a range end in the first column, or a range start in the last column.
     */
    public final static int selectedSingleStyle = R.attr.e;
    /**
     * Custom cell state for a range start, or for any selected cell in the first column.
     */
    public final static int selectedEdgeStyle = R.attr.c;
    /**
     * Custom cell state for a range end, or for any selected cell in the last column.
     */
    public final static int selectedInnerStyle = R.attr.d;

    private static class CustomAdapter extends CaldroidGridAdapter {

        /**
         * True when the date falls in the first column of the grid; Calendar and date4j both
         * number weekdays 1 to 7 starting from Sunday.
         */
        private boolean isWeekStart(DateTime today) {
            return Calendar.getInstance().getFirstDayOfWeek() == today.getWeekDay();
        }

        /**
         * Despite the name, this matches the day before the configured week start, which is the
         * last column. With a Monday start, 2 - 1 = 1 is Sunday; with a Sunday start, 0 wraps to
         * 7, which is Saturday.
         */
        private boolean isIsoWeekStart(DateTime today) {
            int firstIsoDay = Calendar.getInstance().getFirstDayOfWeek() - 1;
            if (firstIsoDay == 0) {
                firstIsoDay = 7;
            }
            return firstIsoDay == today.getWeekDay();
        }

        @Override
        protected void customizeTextView(int position, CellView cellView) {
            super.customizeTextView(position, cellView);

            // Cells are reused by getView, so states left over from the previous position must be
            // cleared before new ones are added.
            cellView.resetCustomStates();
            DateTime dateTime = datetimeList.get(position);
            if (dateTime.equals(getToday())) {
                cellView.addCustomState(CellView.STATE_TODAY);
            }

            // Days from neighbouring months that fill out the grid are marked separately.
            if (dateTime.getMonth() != month) {
                cellView.addCustomState(CellView.STATE_PREV_NEXT_MONTH);
            }

            // Dates before the minimum, after the maximum or in the disabled set cannot be tapped;
            // every other cell is re-enabled, which clears a disabled state left on a reused cell.
            if (minDateTime != null && dateTime.lt(minDateTime)) {
                cellView.setEnabled(false);
                cellView.addCustomState(CellView.STATE_DISABLED);
            } else if (maxDateTime != null && dateTime
                    .gt(maxDateTime)) {
                cellView.setEnabled(false);
                cellView.addCustomState(CellView.STATE_DISABLED);
            } else if (disableDates != null &&
                    disableDatesMap.containsKey(dateTime)) {
                cellView.setEnabled(false);
                cellView.addCustomState(CellView.STATE_DISABLED);
            } else {
                cellView.setEnabled(true);
            }

            if (isSelected(dateTime)) {
                // The checks are ordered so that a one-cell run wins over the edge styles.
                // Example: a range that ends on a first-column date gets the single style, not the
                // edge style.
                if (isSingleSelection(dateTime) || (isWeekStart(dateTime) && isRangeEnd(dateTime)) || (isIsoWeekStart(dateTime) && isRangeStart(dateTime))) {
                    cellView.addCustomState(selectedSingleStyle);
                } else if (isRangeStart(dateTime) || isWeekStart(dateTime)) {
                    cellView.addCustomState(selectedEdgeStyle);
                } else if (isRangeEnd(dateTime) || isIsoWeekStart(dateTime)) {
                    cellView.addCustomState(selectedInnerStyle);
                } else {
                    cellView.addCustomState(CellView.STATE_SELECTED);
                }
            }
            // Without this call, the custom states added above would not change the cell's
            // drawables until its next state change.
            cellView.refreshDrawableState();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            CellView cellView = (CellView) convertView;

            // For reuse
            if (convertView == null) {
                // Only a null convertView is inflated; otherwise the recycled cell is restyled in
                // place.
                cellView = (CellView) localInflater
                        .inflate(R.layout.c, parent, false);
            }

            // Customize cell here
            customizeTextView(position, cellView);

            return cellView;
        }

        public CustomAdapter(Context context, int month, int year, Map<String, Object> caldroidData, Map<String, Object> extraData) {
            super(context, month, year, caldroidData, extraData);
        }

        private boolean isRangeStart(DateTime dateTime) {
            // A selected date starts a run when the day before it is not selected. Example: with
            // 3, 4 and 5 selected, 3 is a start and 5 is an end.
            return isSelected(dateTime) && !selectedDatesMap.containsKey(dateTime.minusDays(1));
        }

        private boolean isRangeEnd(DateTime dateTime) {
            return isSelected(dateTime) && !selectedDatesMap.containsKey(dateTime.plusDays(1));
        }

        private boolean isSelected(DateTime dateTime) {
            return selectedDates != null && selectedDatesMap.containsKey(dateTime);
        }

        private boolean isSingleSelection(DateTime dateTime) {
            // True only when the whole selection is this one date.
            return isSelected(dateTime) && selectedDatesMap.size() == 1;
        }
    }

    private final View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Dismisses without committing saved state, so a tap after the state has been saved
            // does not throw.
            dismissAllowingStateLoss();
        }
    };

    private View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            confirmSelection();
        }
    };

    private class SelectDatesListener extends CaldroidListener {
        @Override
        public void onSelectDate(Date sDate, View view) {
            // After a single-day selection the tapped date becomes the other end of the range; the
            // two are swapped when the earlier pick is later. Example: 10 selected, 5 tapped,
            // giving 5 to 10. With nothing or a longer range selected, the tap starts over as a
            // single day.
            if (selectedDates.size() == 1) {
                DateTime newDateFrom  = selectedDates.get(0);
                DateTime newDateStop = CalendarHelper.convertDateToDateTime(sDate);

                if (newDateFrom.compareTo(newDateStop) == 1) {
                    DateTime dateflipOne = selectedDates.get(0);
                    newDateFrom = newDateStop;
                    newDateStop = dateflipOne;
                }
                setSelectedDates(toDate(newDateFrom), toDate(newDateStop));
            } else {
                setSelectedDates(sDate, sDate);
            }
            // Redraws the grid and the labels for the new selection.
            refreshView();
        }

    }

    private String formatDate(DateTime dateTime, boolean showYear) {
        // With showYear the short locale date, which includes the year, is used; otherwise
        // DateUtils formats a one-instant range showing the date alone.
        if (showYear) {
            return SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT).format(toDate(dateTime));
        }
        long millis = dateTime.getMilliseconds(TimeZone.getDefault());
        return DateUtils.formatDateRange(getActivity(), millis, millis, DateUtils.FORMAT_SHOW_DATE);
    }

    /**
     * Preselects a period; an open end takes the other date, and with both open nothing is
     * selected.
     */
    public void setSelectedPeriod(@Nullable Date from, @Nullable Date to) {
        if (from != null || to != null) {
            setSelectedDates(from != null ? from : to, to != null ? to : from);
        }
    }

    private void confirmSelection() {
        // The list is ordered, so its first and last entries are the range ends. Nothing is
        // reported when no date is selected or no handler is attached, but the dialog is dismissed
        // in every case.
        if (!selectedDates.isEmpty() && resultHandler != null) {
            DateTime dateFrom  = selectedDates.get(0);
            DateTime dateStop = selectedDates.get(selectedDates.size()-1);
            resultHandler.onDateRangeSelected(toDate(dateFrom), toDate(dateStop));
        }
        dismissAllowingStateLoss();
    }

    private void updateDateLabels() {
        // Does nothing until onCreateView has found all four views, so calls made before then
        // leave the labels alone.
        if (areViewsReady()) {
            if (selectedDates.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                rangeView.setVisibility(View.INVISIBLE);
            } else {
                emptyView.setVisibility(View.INVISIBLE);
                rangeView.setVisibility(View.VISIBLE);
                DateTime dateFrom  = selectedDates.get(0);
                DateTime dateStop = selectedDates.get(selectedDates.size()-1);
                // The year is shown on both labels when the start date is not in the current year;
                // the end date's year does not affect this.
                boolean hasOtherYear = !dateFrom.getYear().equals(DateTime.today(TimeZone.getDefault()).getYear());
                startDateView.setText(formatDate(dateFrom, hasOtherYear));
                endDateView.setText(formatDate(dateStop, hasOtherYear));
            }
        }
    }

    // Short weekday names, starting from the configured first day of the week
    @Override
    protected ArrayList<String> getDaysOfWeek() {
        ArrayList<String> weekdaysList = new ArrayList<>();
        SimpleDateFormat shortWeekdayFormat = new SimpleDateFormat("EEE", Locale.getDefault());
        // The fixed base date is a Sunday; adding startDayOfWeek minus SUNDAY moves it to the
        // configured first weekday, so a Monday start shifts it by one day.
        DateTime dateTime = new DateTime(2013, 2, 17, 0, 0, 0, 0).plusDays(startDayOfWeek - CaldroidFragment.SUNDAY);
        for (int i = 0; i < 7; i++) {
            weekdaysList.add(shortWeekdayFormat.format(CalendarHelper.convertDateTimeToDate(dateTime)));
            dateTime = dateTime.plusDays(1);
        }

        return weekdaysList;
    }

    // Month and year title of the current page
    @Override
    protected void refreshMonthTitleTextView() {
        time.year = year;
        // The page month counts from 1 and Time counts from 0, so one is subtracted. Day 15 keeps
        // the instant well inside the month.
        time.month = month - 1;
        time.monthDay = 15;
        long millis = time.toMillis(true);
        formatBuilder.setLength(0);
        // Shows month and year only, without the day.
        int flags = DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE;
        String newMonthTitle = DateUtils.formatDateRange(getActivity(), formatter, millis, millis, flags).toString();
        getMonthTitleTextView().setText(newMonthTitle);
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // The labels follow every grid refresh, including those started by a date tap.
        updateDateLabels();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The handler is set only when the activity implements the interface; otherwise confirming
        // only dismisses.
        if (activity instanceof DatePickerResultHandler) {
            resultHandler = (DatePickerResultHandler) activity;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The style must be set in onCreate, before the fragment creates its dialog.
        setStyle(STYLE_NORMAL, R.style.d);
        setCaldroidListener(new SelectDatesListener());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        startDateView = (TextView) result.findViewById(R.id.n);
        endDateView = (TextView) result.findViewById(R.id.D);
        emptyView = result.findViewById(R.id.u);
        rangeView = result.findViewById(R.id.p);
        // Both buttons call dismissAllowingStateLoss; only confirm reports the range first.
        result.findViewById(R.id.s).setOnClickListener(confirmListener);
        result.findViewById(R.id.g).setOnClickListener(closeListener);

        // The pager is attached to a delegate pager found in this layout.
        getViewPager().attachDelegate((DatePickerViewPager) result.findViewById(R.id.m));
        // The views are found now, so the labels can show a selection made before the view
        // existed.
        updateDateLabels();
        if (savedInstanceState != null) {
            long datetimeInMillis = savedInstanceState.getLong("selected_page_date");
            // A stored 0 means no page was saved (see onSaveInstanceState), so the pager keeps its
            // default position. 1000 is the same fallback index that saving uses.
            if (datetimeInMillis != 0) {
                DateTime mSelectedPageDateTime = DateTime.forInstant(datetimeInMillis, TimeZone.getDefault());
                getViewPager().getPageChangeListener().setCurrentPage(savedInstanceState.getInt("selected_page_index", 1000));
                getViewPager().getPageChangeListener().setCurrentDateTime(mSelectedPageDateTime);
            }
        } else if (!selectedDates.isEmpty()) {
            // Scroll to the month of the first selected date
            DateTime firstSelectedDate = selectedDates.get(0);
            // Months are numbered as month + 12 * year, so the difference is the number of pages
            // to move. Example: page 1000 showing March, first selected date in January of the
            // same year, gives page 998.
            int firstSelectedMonthIndex = firstSelectedDate.getMonth() + 12 * firstSelectedDate.getYear();
            DateTime curMonthDate = getViewPager().getPageChangeListener().getCurrentDateTime();
            int curMonthIndex = curMonthDate.getMonth() + 12 * curMonthDate.getYear();
            int selectedIndex = getViewPager().getPageChangeListener().getCurrentPage() + (firstSelectedMonthIndex - curMonthIndex);
            getViewPager().getPageChangeListener().setCurrentPage(selectedIndex);
            getViewPager().getPageChangeListener().setCurrentDateTime(firstSelectedDate);
            getViewPager().setCurrentItem(selectedIndex);
        }
        return result;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the handler means a detached activity is neither kept nor called.
        resultHandler = null;
    }

    public interface DatePickerResultHandler {
        void onDateRangeSelected(Date from, Date to);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        InfiniteViewPagerWithDelegate pager = getViewPager();
        CaldroidFragment.DatePageChangeListener pageChangeListener = pager == null ? null : pager.getPageChangeListener();
        DateTime mSelectedPageDateTime = pageChangeListener == null ? null : pageChangeListener.getCurrentDateTime();
        // The page date is stored as milliseconds, or 0 when the pager or its listener does not
        // exist yet; onCreateView reads it back with getLong.
        outState.putSerializable("selected_page_date", mSelectedPageDateTime == null ? 0 : mSelectedPageDateTime.getMilliseconds(TimeZone.getDefault()));
        outState.putInt("selected_page_index", pageChangeListener == null ? 1000 : pageChangeListener.getCurrentPage());
    }

    @NonNull
    private Date toDate(DateTime dateTime) {
        // The Date constructor takes years since 1900 and a 0-based month and gives local
        // midnight, so the time of day is dropped. Example: month 3, day 5 becomes Date(year -
        // 1900, 2, 5).
        return new Date(dateTime.getYear() - 1900, dateTime.getMonth() - 1, dateTime.getDay());
    }

    @Override
    public CaldroidGridAdapter getNewDatesGridAdapter(int month, int year) {
        // Every month page gets a CustomAdapter that shares the fragment's Caldroid data, so all
        // pages see the same selection.
        return new CustomAdapter(getActivity(), month, year, getCaldroidData(), extraData);
    }

    public InfiniteViewPagerWithDelegate getViewPager() {
        // This cast relies on the base class creating an InfiniteViewPagerWithDelegate.
        return (InfiniteViewPagerWithDelegate) super.getDateViewPager();
    }

    private boolean areViewsReady() {
        return emptyView != null && rangeView != null && startDateView != null && endDateView != null;
    }

}
