/*
 * A dialog fragment for picking a date on a Caldroid month grid and a time on a TimePicker, shown
 * as two pages of a ViewPager, with date and time buttons that switch between them. onCreateView
 * reads the arguments bundle, seeds the selected day, hour and minute, and builds both pages. The
 * selected day lives in selectedDates, while hour and minute live in separate fields that
 * getSelectedDate merges. The observer is an added target fragment if there is one, else the
 * activity captured in onAttach. OK, cancel and the quick button each report to the observer and
 * then dismiss the dialog.
 */
package ru.pelraro.ui.datepicker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;
import com.roomorama.caldroid.CaldroidListener;
import com.roomorama.caldroid.CalendarHelper;
import com.roomorama.caldroid.CellView;

import hirondelle.date4j.DateTime;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import ru.pelraro.ui.R;

public class DateTimePickerDialog extends BasePickerDialog
{
    /**
     * Custom cell states applied by CustomAdapter: a lone selected day, and the start and end of a
     * selected run.
     */
    public final static int selectedAttr = R.attr.e;

    public final static int rangeStartAttr = R.attr.c;
    public final static int rangeEndAttr = R.attr.d;

    /**
     * Set in onCreate to the creation time. It is the fallback selection when selected_time is not
     * positive, and the first date passed to onDateTimeSelected.
     */
    private Date currentDate;
    private boolean is24HourFormat;
    /**
     * Hour and minute are kept apart from selectedDates. The time picker listener and
     * setTimeFromCalendar write them.
     */
    private int selectedHour;
    private int selectedMinute;
    /**
     * Starts as the default_tab_name argument, whatever string that is. It becomes "date" or
     * "time" once a page is selected and is passed to the observer callbacks.
     */
    private String selectedTab;

    private TimePicker timePicker;
    private Button okButton;
    private Button dateButton;
    private Button timeButton;

    /**
     * Formatter appends to this buffer, so refreshMonthTitleTextView clears it before each month
     * title.
     */
    private final StringBuilder formatBuilder = new StringBuilder(50);
    private Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
    private Time time = new Time();

    @Nullable
    private DateTimePickerObserver observer;

    /**
     * Host callbacks for a tab switch, for OK with the creation time and the chosen date, for
     * cancel with the open tab, and for the quick button with whether its time is today.
     */
    public interface DateTimePickerObserver
    {
        void onTabSelected (String tab);

        void onDateTimeSelected (Date fromData, Date toDate, String tab);

        void onCancelled (String tab);

        void onQuickSelected (boolean isToday);
    }

    @Override
    protected ArrayList<String> getDaysOfWeek()
    {
        ArrayList<String> weekdayNames = new ArrayList<>();
        SimpleDateFormat weekdayNameFormat = new SimpleDateFormat("EEE", Locale.getDefault());
        // 17 Feb 2013 is a Sunday
        DateTime dateTime = new DateTime(2013, 2, 17, 0, 0, 0, 0);
        // Shifts from Sunday to the configured first weekday. A start day one after SUNDAY gives
        // +1, so the list begins on 18 Feb.
        dateTime = dateTime.plusDays(startDayOfWeek - CaldroidFragment.SUNDAY);

        for (int i = 0; i < 7; i++)
        {
            String weekDay = weekdayNameFormat.format(CalendarHelper.convertDateTimeToDate(dateTime));
            weekdayNames.add(weekDay);
            dateTime = dateTime.plusDays(1);
        }

        return weekdayNames;
    }

    @Override
    protected void refreshMonthTitleTextView()
    {
        time.year = year;
        // Time counts months from zero while the fragment's month counts from one. A mid-month day
        // keeps the instant within the month.
        time.month = month - 1;
        time.monthDay = 15;
        long millis = time.toMillis(true);
        formatBuilder.setLength(0);
        String monthTitle = DateUtils
                .formatDateRange(getActivity(), formatter, millis, millis,
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR)
                .toString();
        // Only the first character is uppercased and the rest lowercased, so "jANUARY" becomes
        // "January".
        String caption = monthTitle.substring(0, 1).toUpperCase() + monthTitle.substring(1).toLowerCase();
        getMonthTitleTextView().setText(caption);
    }

    @Override
    public void refreshView()
    {
        super.refreshView();
        // Keeps the date button label in step with the grid after each redraw.
        updateDateButton();
    }

    @Override
    public void setSelectedDate(Date date)
    {
        // Clearing first makes this a single-day selection instead of adding to earlier ones.
        selectedDates.clear();
        super.setSelectedDate(date);
    }

    @Override
    public void onAttach (Activity activity)
    {
        super.onAttach(activity);

        // An implementing activity is only a fallback; getObserver prefers an added target
        // fragment.
        if (activity instanceof DateTimePickerObserver)
        {
            observer = (DateTimePickerObserver) activity;
        }
    }

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.b);
        setCaldroidListener(new SelectDatesListener());

        currentDate = new Date();
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        is24HourFormat = android.text.format.DateFormat.is24HourFormat(getContext());

        Bundle dateTimeArgs = getArguments();
        // The dialog expects an arguments bundle. A missing key reads as 0, which, like any
        // non-positive value, falls back to currentDate.
        long selectedTime = dateTimeArgs.getLong("selected_time");

        // This runs before the pages are built so that setupDatePicker and setupTimePicker see the
        // selection.
        setSelectedTime(selectedTime > 0 ? selectedTime : currentDate.getTime());

        View dateTimePickerView = inflater.inflate(R.layout.h, container, false);

        if (dateTimeArgs.containsKey("header_text_string"))
        {
            TextView headerText = (TextView) dateTimePickerView.findViewById(R.id.R);
            headerText.setText(dateTimeArgs.getString("header_text_string"));
        }

        // The superclass builds the Caldroid grid view, which becomes page 0.
        View datePickerView = super.onCreateView(inflater, container, savedInstanceState);
        setupDatePicker(datePickerView);

        View timePickerView = inflater.inflate(R.layout.o, null);
        setupTimePicker(timePickerView);

        ViewPager pickerViewPager = (ViewPager) dateTimePickerView.findViewById(R.id.S);
        PickerTypeAdapter adapter = new PickerTypeAdapter(datePickerView, timePickerView);
        pickerViewPager.setAdapter(adapter);

        dateButton = (Button) dateTimePickerView.findViewById(R.id.j);
        timeButton = (Button) dateTimePickerView.findViewById(R.id.k);

        // need_time_page defaults to true. When it is false only the button is hidden; the time
        // page stays in the pager.
        if (dateTimeArgs.getBoolean("need_time_page", true))
        {
            timeButton.setVisibility(View.VISIBLE);
        }
        else
        {
            timeButton.setVisibility(View.GONE);
        }

        // Touch listeners rather than click listeners: every touch event, including the first
        // down, switches pages and is consumed.
        dateButton.setOnTouchListener(new DateTimeButtonListener(pickerViewPager, 0));
        timeButton.setOnTouchListener(new DateTimeButtonListener(pickerViewPager, 1));
        pickerViewPager.addOnPageChangeListener(new DateTimePageListener());

        // Only "time" opens page 1; any other value opens the date page, while selectedTab keeps
        // the given name.
        String defaultTabName = dateTimeArgs.getString("default_tab_name", "date");
        selectedTab = defaultTabName;
        pickerViewPager.setCurrentItem(defaultTabName.equals("time") ? 1 : 0);

        okButton = (Button) dateTimePickerView.findViewById(R.id.Q);
        okButton.setOnClickListener(new OkButtonListener());

        dateTimePickerView.findViewById(R.id.s).setOnClickListener(new CancelButtonListener());
        // The quick button receives the raw selected_time argument, which may be 0, not the
        // currentDate fallback used above.
        setupQuickButton(dateTimePickerView, selectedTime);

        // Labels and the OK state are set once here; later changes go through the listeners.
        updateDateButton();
        updateTimeButton();
        updateOkButton();

        return dateTimePickerView;
    }

    @Override
    public void onDetach ()
    {
        super.onDetach();
        // Clears the activity reference so callbacks cannot reach a detached host.
        observer = null;
    }

    private void setupDatePicker (View datePickerView)
    {
        datePickerView.findViewById(R.id.Y).setVisibility(View.GONE);
        datePickerView.findViewById(R.id.r).setVisibility(View.GONE);

        // Moves the Caldroid pager's adapter, enabled state and stored page listener onto the
        // DatePickerViewPager in this layout, so later pager calls land there.
        getDatePager().attachDelegate((DatePickerViewPager) datePickerView.findViewById(R.id.D));

        if (!selectedDates.isEmpty())
        {
            DateTime selectedTime = selectedDates.get(0);
            // Months are numbered as year*12+month, so the difference counts whole months across
            // years. For example, month 1 of year Y+1 against month 12 of year Y gives 1, one page
            // forward.
            int selectedIndex = selectedTime.getMonth() + selectedTime.getYear() * 12;

            DateTime firstVisibleTime = getDatePager().getPageChangeListener().getCurrentDateTime();
            int firstVisibleIndex = firstVisibleTime.getMonth() + firstVisibleTime.getYear() * 12;

            int pagerIndex = getDatePager().getPageChangeListener().getCurrentPage() + (selectedIndex
                    - firstVisibleIndex);
            // The listener's stored page and month are updated first, so they already match when
            // the pager moves.
            getDatePager().getPageChangeListener().setCurrentPage(pagerIndex);
            getDatePager().getPageChangeListener().setCurrentDateTime(selectedTime);
            getDatePager().setCurrentItem(pagerIndex);
        }
    }

    private void setupTimePicker (View timePickerView)
    {
        timePicker = (TimePicker) timePickerView.findViewById(R.id.i0);
        // Uses the system 12/24-hour setting read in onCreateView.
        timePicker.setIs24HourView(is24HourFormat);
        timePicker.setCurrentHour(selectedHour);
        timePicker.setCurrentMinute(selectedMinute);

        // Each change updates the time label and re-checks the minimum offset for the OK button.
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener()
        {
            @Override
            public void onTimeChanged (TimePicker timePicker, int hourOfDay, int minute)
            {
                DateTimePickerDialog.this.selectedHour = hourOfDay;
                DateTimePickerDialog.this.selectedMinute = minute;
                DateTimePickerDialog.this.updateTimeButton();
                DateTimePickerDialog.this.updateOkButton();
            }
        });
    }

    private void setupQuickButton (@NonNull View dialogView, final long time)
    {
        View quickBtn = dialogView.findViewById(R.id.k0);
        // Shown whatever the arguments say.
        quickBtn.setVisibility(View.VISIBLE);
        quickBtn.setOnClickListener(v -> onQuickButtonClick(time, v));
    }

    private boolean isTimeValid ()
    {
        // Without min_time_offset, any selection is valid.
        if (!getArguments().containsKey("min_time_offset"))
        {
            return true;
        }

        final long minTimeOffset = getArguments().getLong("min_time_offset");
        final long currentTime = System.currentTimeMillis();
        // Truncates now to the whole minute, so 12:00:45 becomes 12:00:00, matching a selection
        // that has no seconds.
        long currentTimeWithoutSeconds = currentTime - currentTime % DateUtils.MINUTE_IN_MILLIS;

        // With an offset of 3600000 ms and now at 12:00, a selection of 12:59 is rejected and
        // 13:00 is accepted.
        if (getSelectedDate().getTime() - currentTimeWithoutSeconds < minTimeOffset)
        {
            return false;
        }

        return true;
    }

    private void onQuickButtonClick (long time, View view)
    {
        final DateTimePickerObserver observer = getObserver();

        if (null != observer)
        {
            // isToday compares the captured time with the device's current day.
            observer.onQuickSelected(DateUtils.isToday(time));
        }

        dismissAllowingStateLoss();
    }

    private Date getSelectedDate ()
    {
        // Needs a non-empty selectedDates. toJavaDate gives local midnight, so seconds stay zero
        // after hour and minute are set.
        Date date = toJavaDate(selectedDates.get(0));
        date.setHours(selectedHour);
        date.setMinutes(selectedMinute);
        return date;
    }

    private void updateDateButton ()
    {
        if (null == dateButton || selectedDates.isEmpty())
        {
            return;
        }

        DateTime currentYear = DateTime.today(TimeZone.getDefault());
        DateTime selectedDate = selectedDates.get(0);

        // The year is shown only when it differs from the current year.
        boolean needYear = !selectedDate.getYear().equals(currentYear.getYear());
        String buttonText = formatDateLabel(selectedDate, needYear);
        dateButton.setText(buttonText);

    }

    private String formatDateLabel (DateTime date, boolean needYear)
    {
        String label;

        if (needYear)
        {
            // The locale's short date form, which includes the year.
            DateFormat format = SimpleDateFormat.getDateInstance(DateFormat.SHORT);
            label = format.format(toJavaDate(date));
        }
        else
        {
            DateFormat format = new SimpleDateFormat("dd MMM", Locale.getDefault());
            // Day and abbreviated month, with any dots the locale adds to abbreviations removed.
            label = format.format(toJavaDate(date)).replace(".", "");
        }

        return label;
    }

    private void updateTimeButton ()
    {
        if (null == timeButton)
        {
            return;
        }

        String timeFormat = is24HourFormat ? "HH:mm" : "h:mm a";
        SimpleDateFormat format = new SimpleDateFormat(timeFormat, Locale.getDefault());

        // Only the hour and minute of this Date are formatted; its day is irrelevant.
        Date time = new Date();
        time.setHours(selectedHour);
        time.setMinutes(selectedMinute);
        String timeString = format.format(time);

        timeButton.setText(timeString);
    }

    /**
     * Splits one instant, in the default time zone, into the selected day plus the hour and minute
     * fields.
     */
    public void setSelectedTime (long time)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        setSelectedDate(calendar.getTime());
        setTimeFromCalendar(calendar);
    }

    public void setTimeFromCalendar (Calendar calendar)
    {
        selectedHour = calendar.get(Calendar.HOUR_OF_DAY);
        selectedMinute = calendar.get(Calendar.MINUTE);

        // Before onCreateView builds the picker only the fields change; setupTimePicker copies
        // them later.
        if (null != timePicker)
        {
            timePicker.setCurrentHour(selectedHour);
            timePicker.setCurrentMinute(selectedMinute);
        }
    }

    @NonNull
    private Date toJavaDate (DateTime date)
    {
        // The deprecated constructor counts years from 1900 and months from zero, giving local
        // midnight. Year 2013, month 2 becomes arguments 113 and 1.
        return new Date(date.getYear() - 1900, date.getMonth() - 1, date.getDay());
    }

    private void updateOkButton ()
    {
        // okButton is assigned in onCreateView, so this must run after it.
        okButton.setEnabled(isTimeValid());
    }

    @Override
    public CaldroidGridAdapter getNewDatesGridAdapter(int month, int year)
    {
        // Grids use CustomAdapter so cells get the single and range selection states.
        return new CustomAdapter(getActivity(), month, year, getCaldroidData(), extraData);
    }

    private @Nullable DateTimePickerObserver getObserver ()
    {
        Fragment fragment = getTargetFragment();

        // An added target fragment wins; otherwise the activity from onAttach is used, which may
        // be null.
        if ((fragment instanceof DateTimePickerObserver) && fragment.isAdded())
        {
            return (DateTimePickerObserver) fragment;
        }
        else
        {
            return observer;
        }
    }

    public InfiniteViewPagerWithDelegate getDatePager ()
    {
        // The cast requires the Caldroid layout to hold an InfiniteViewPagerWithDelegate.
        return (InfiniteViewPagerWithDelegate) super.getDateViewPager();
    }

    private static class PickerTypeAdapter extends PagerAdapter
    {
        /**
         * Two prebuilt pages, date at 0 and time at 1, matching the indices used by
         * DateTimeButtonListener and onPageSelected.
         */
        private final List<View> views = new ArrayList<>();

        public PickerTypeAdapter (View dateView, View timeView)
        {
            views.add(dateView);
            views.add(timeView);
        }

        @Override
        public Object instantiateItem (ViewGroup container, int position)
        {
            // Each page view is its own key, which isViewFromObject relies on.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public int getCount ()
        {
            return views.size();
        }

        @Override
        public boolean isViewFromObject (View view, Object o)
        {
            return view == o;
        }
    }

    private static class DateTimeButtonListener implements View.OnTouchListener
    {
        private final ViewPager pager;
        private final int targetItem;

        public DateTimeButtonListener (ViewPager pager, int targetItem)
        {
            this.pager = pager;
            this.targetItem = targetItem;
        }

        @Override
        public boolean onTouch (View v, MotionEvent event)
        {
            // Smooth-scrolls to this button's page on every touch event and consumes the event.
            pager.setCurrentItem(targetItem, true);
            return true;
        }
    }

    private class DateTimePageListener implements ViewPager.OnPageChangeListener
    {
        @Override
        public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels)
        {
            // no op
        }

        @Override
        public void onPageSelected (int position)
        {
            // Any position other than 0 counts as the time page.
            String tabName = (position == 0) ? "date" : "time";
            // The visible page's button is disabled and the other is enabled.
            DateTimePickerDialog.this.dateButton.setEnabled(position != 0);
            DateTimePickerDialog.this.timeButton.setEnabled(position == 0);

            DateTimePickerObserver localObserver = getObserver();
            // The observer hears only real tab changes, but selectedTab is updated even when there
            // is no observer.
            boolean isTabChanged = localObserver != null && !TextUtils.equals(tabName, selectedTab);

            selectedTab = tabName;

            if (isTabChanged)
            {
                localObserver.onTabSelected(selectedTab);
            }
        }

        @Override
        public void onPageScrollStateChanged (int state)
        {
            // no op
        }
    }

    private class CancelButtonListener implements View.OnClickListener
    {
        @Override
        public void onClick (View v)
        {
            DateTimePickerObserver localObserver = getObserver();

            if (localObserver != null)
            {
                localObserver.onCancelled(selectedTab);
            }

            dismissAllowingStateLoss();
        }
    }

    private class OkButtonListener implements View.OnClickListener
    {
        @Override
        public void onClick (View v)
        {
            // With no selected day nothing is reported, yet the dialog still closes.
            if (!selectedDates.isEmpty())
            {
                DateTimePickerObserver localObserver = getObserver();

                if (localObserver != null)
                {
                    Date date = getSelectedDate();
                    localObserver.onDateTimeSelected(currentDate, date, selectedTab);
                }
            }

            dismissAllowingStateLoss();
        }
    }

    private class SelectDatesListener extends CaldroidListener
    {
        @Override
        public void onSelectDate(Date date, View view)
        {
            // The same start and end select just that day.
            DateTimePickerDialog.this.setSelectedDates(date, date);
            DateTimePickerDialog.this.updateOkButton();
            // The redraw applies the new selection to the grid and, through the refreshView
            // override, to the date button.
            DateTimePickerDialog.this.refreshView();
        }
    }

    private static class CustomAdapter extends CaldroidGridAdapter
    {
        public CustomAdapter (Context context, int month, int year,
                Map<String, Object> selectedDates, Map<String, Object> disabledMapDates)
        {
            super(context, month, year, selectedDates, disabledMapDates);
        }

        /**
         * A selected day whose previous day is not selected starts a run.
         */
        private boolean isRangeStart (DateTime dateTime)
        {
            return isSelected(dateTime) && !selectedDatesMap.containsKey(dateTime.minusDays(1));
        }

        private boolean isRangeEnd (DateTime dateTime)
        {
            return isSelected(dateTime) && !selectedDatesMap.containsKey(dateTime.plusDays(1));
        }

        /**
         * Both Calendar and date4j number Sunday as 1, so the two values compare directly.
         */
        private boolean isWeekStart (DateTime dateTime)
        {
            Calendar calendar = Calendar.getInstance();
            int firstDayOfWeek = calendar.getFirstDayOfWeek();
            int weekDay = dateTime.getWeekDay();
            return firstDayOfWeek == weekDay;
        }

        private boolean isWeekEnd (DateTime dateTime)
        {
            Calendar calendar = Calendar.getInstance();
            int firstDayOfWeek = calendar.getFirstDayOfWeek();
            // The day before the first weekday, wrapping 0 to 7. Monday (2) gives Sunday (1);
            // Sunday (1) gives Saturday (7).
            int lastDayOfWeek = firstDayOfWeek - 1;
            lastDayOfWeek = lastDayOfWeek == 0 ? 7 : lastDayOfWeek;
            int weekDay = dateTime.getWeekDay();
            return lastDayOfWeek == weekDay;
        }

        private boolean isSelected (DateTime dateTime)
        {
            return selectedDates != null && selectedDatesMap.containsKey(dateTime);
        }

        private boolean isSingleSelection (DateTime dateTime)
        {
            // True only when this day is the whole selection.
            return isSelected(dateTime) && selectedDatesMap.size() == 1;
        }

        @Override
        protected void customizeTextView(int position, CellView cellView)
        {
            super.customizeTextView(position, cellView);

            // Cells are recycled, so states from an earlier date are cleared before new ones are
            // added.
            cellView.resetCustomStates();

            DateTime dateTime = datetimeList.get(position);

            if (dateTime.equals(getToday()))
            {
                cellView.addCustomState(CellView.STATE_TODAY);
            }

            if (dateTime.getMonth() != month)
            {
                cellView.addCustomState(CellView.STATE_PREV_NEXT_MONTH);
            }

            // A date before the minimum, after the maximum, or listed as disabled cannot be tapped
            // and is drawn as disabled.
            if ((minDateTime != null && dateTime.lt(minDateTime)) || (maxDateTime != null && dateTime.gt(maxDateTime))
                    || (disableDates != null && disableDatesMap.containsKey(dateTime)))
            {
                cellView.setEnabled(false);
                cellView.addCustomState(CellView.STATE_DISABLED);
            }
            else
            {
                cellView.setEnabled(true);
            }

            if (isSelected(dateTime))
            {
                // A lone day, or a run that ends in the week's first column or starts in its last
                // column, has no selected neighbour in its row and gets the single state.
                if (isSingleSelection(dateTime) || (isWeekStart(dateTime) && isRangeEnd(
                        dateTime)) || (isWeekEnd(dateTime) && isRangeStart(dateTime)))
                {
                    cellView.addCustomState(selectedAttr);
                }
                else if (isRangeStart(dateTime) || isWeekStart(dateTime))
                {
                    // A run start, or any selected day in the week's first column, opens the row's
                    // band.
                    cellView.addCustomState(rangeStartAttr);
                }
                else if (isRangeEnd(dateTime) || isWeekEnd(dateTime))
                {
                    // A run end, or any selected day in the week's last column, closes the row's
                    // band.
                    cellView.addCustomState(DateTimePickerDialog.rangeEndAttr);
                }
                else
                {
                    // Days inside a run take the plain selected state.
                    cellView.addCustomState(CellView.STATE_SELECTED);
                }
            }

            // Applies the custom states to the cell's drawables.
            cellView.refreshDrawableState();
        }

        @Override
        public View getView (int position, View convertView, ViewGroup parent)
        {
            CellView cellView = (CellView) convertView;

            if (convertView == null)
            {
                // Only new cells are inflated; recycled views are reused as CellView.
                cellView = (CellView) localInflater.inflate(R.layout.g, parent, false);
            }

            customizeTextView(position, cellView);

            return cellView;
        }
    }

    @Override
    public void onSaveInstanceState (Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }
}
