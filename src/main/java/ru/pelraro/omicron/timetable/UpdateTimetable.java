/*
 * Declares the update timetable type that SharedPreferencesUpdateTimetable implements.
 */
package ru.pelraro.omicron.timetable;

public interface UpdateTimetable {
}
