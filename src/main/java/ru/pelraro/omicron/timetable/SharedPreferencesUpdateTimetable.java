/*
 * Update timetable backed by SharedPreferences, with a pluggable TimeProvider type.
 */
package ru.pelraro.omicron.timetable;

public class SharedPreferencesUpdateTimetable implements UpdateTimetable {
    public interface TimeProvider {
    }
}
