package ru.pelraro.calendar.widget

/**
 * Serves as the broadcast target and ComponentName class for widget updates.
 */
class CalendarWidgetProvider {

}
