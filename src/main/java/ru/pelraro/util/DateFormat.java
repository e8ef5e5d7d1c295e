package ru.pelraro.util;

import android.content.Context;
import android.text.format.DateUtils;

import com.fly.app.mail.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Класс форматирования времени
 */
public class DateFormat {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile DateFormat instance;

    /**
     * Формат: "EEEE, dd MMMM yyyy'\u0433.', HH:mm ZZZZZ"
     */
    private static final String RU_DATE_FULL_FORMAT = "EEEE, dd MMMM yyyy'\u0433.', HH:mm ZZZZZ";

    /**
     * Формат: "EEEE, dd MMMM yyyy, KK:mma ZZZZZ"
     */
    private static final String EN_DATE_FULL_FORMAT = "EEEE, dd MMMM yyyy, KK:mma ZZZZZ";

    /**
     * Reused on every formatSmart call rather than created per call. Both follow the default time
     * zone set in refreshTimeZone.
     */
    private GregorianCalendar nowCalendar;
    private GregorianCalendar targetCalendar;

    private DateFormat() {
        nowCalendar = new GregorianCalendar();
        targetCalendar = new GregorianCalendar();
    }

    /**
     * Перегенерировать в {@link SimpleDateFormat} для локали: ru_RU
     * If Locale = ru_RU then return "EEEE, dd MMMM yyyy'г.', HH:mm ZZZZZ"
     * If Locale =  en_US, en_GB or another then return "EEEE, dd MMMM yyyy, KK:mma ZZZZZ"
     *
     * @param value Время
     * @return String Перегенерированное время (выше)
     */
    public static String formatFullDate(long value) {
        SimpleDateFormat sdf;
        // Only exact ru_RU gets the Russian pattern. Plain "ru" or any other locale uses the
        // English one.
        if (Locale.getDefault().equals(new Locale("ru", "RU"))) {
            sdf = new SimpleDateFormat(RU_DATE_FULL_FORMAT, Locale.getDefault());
        } else {
            sdf = new SimpleDateFormat(EN_DATE_FULL_FORMAT, Locale.getDefault());
        }
        return sdf.format(value);
    }

    /**
     * Перегенерировать в {@link SimpleDateFormat} дату
     *
     * @param time    время
     * @param context контекст
     * @return String Перегенерированное время (выше)
     */
    private static String formatDate(GregorianCalendar time, Context context) {
        return android.text.format.DateFormat.getDateFormat(context).format(time.getTime());
    }

    public static DateFormat getInstance() {
        if (instance == null) {
            synchronized (DateFormat.class) {
                if (instance == null) {
                    instance = new DateFormat();
                }
            }
        }
        return instance;
    }

    /**
     * Перегенерировать в {@link SimpleDateFormat} только день месяца
     *
     * @param time    время
     * @param isPSet  флаг настройки
     * @param context контекст (может быть {@code null})
     * @return String Перегенерированное время (выше)
     */
    private static String formatDayMonth(GregorianCalendar time, boolean isPSet, Context context) {
        String localizedDate;
        int month;

        int dayOfMonth = time.get(Calendar.DAY_OF_MONTH);
        month = time.get(Calendar.MONTH);

        StringBuffer strBuf = new StringBuffer();
        int monthNameFormat = isPSet ? DateUtils.LENGTH_LONG : DateUtils.LENGTH_MEDIUM;
        strBuf.append(dayOfMonth).append(' ');
        // if isPSet==true we use format dd monthNumber
        // else dd monthName
        if (!isPSet) {
            localizedDate = DateUtils.getMonthString(month, monthNameFormat);
            strBuf.append(localizedDate);
        } else {
            String[] monthFormatDate = context.getResources().getStringArray(R.array.entryvalues_months_format_date);
            // Calendar.MONTH is zero-based and the array is read one position later, e.g. March
            // (2) reads index 3.
            strBuf.append(monthFormatDate[month + 1]);

        }
        return strBuf.toString();

    }

    /**
     * Получить время в формате 12 или 24
     * @param time время
     * @param context контекст
     * @return String Отформатированное время
     */
    private static String formatTime(GregorianCalendar time, Context context) {
        return android.text.format.DateFormat.getTimeFormat(context).format(time.getTime());
    }

    /**
     * Обновить часовой пояс
     */
    public static void refreshTimeZone() {
        synchronized (DateFormat.class) {
            if (instance != null) {
                getInstance().updateTimeZone();
            }
        }
    }

    /**
     * Обновить часовой пояс
     */
    private void updateTimeZone() {
        nowCalendar.setTimeZone(TimeZone.getDefault());
        targetCalendar.setTimeZone(TimeZone.getDefault());
    }

    /**
     * Получить целевое время
     *
     * @param time    время
     * @param context контекст
     * @return String Время в необходимом формате
     */
    public String format(long time, Context context) {
        // Same day: time only. Same year: day and short month name, e.g. "5 Mar". Otherwise: the
        // locale's date format.
        targetCalendar.setTimeInMillis(time);
        nowCalendar.setTimeInMillis(System.currentTimeMillis());

        if (targetCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)) {
            if (targetCalendar.get(Calendar.DAY_OF_YEAR) == nowCalendar.get(Calendar.DAY_OF_YEAR)) {
                return formatTime(targetCalendar, context);
            } else {
                return formatDayMonth(targetCalendar, false, null);
            }
        } else {
            return formatDate(targetCalendar, context);
        }
    }

    /**
     * Преобразование в элемент интерфейса
     * @param time время
     * @param context контекст
     * @return String Отформатированная строка для элемента интерфейса
     */
    public String formatDateTime(long time, Context context) {
        // A zero or negative time yields an empty string.
        return (time <= 0) ? "" :
                DateUtils.formatDateTime(context, time,
                        (DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME));
    }
}
