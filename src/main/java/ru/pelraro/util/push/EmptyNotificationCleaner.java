/*
 * A no-op cleaner whose clear leaves the database and notifications untouched.
 */
package ru.pelraro.util.push;

public class EmptyNotificationCleaner implements NotificationCleaner {
    @Override
    public void clear() {
    }

    @Override
    public String toString() {
        return "EmptyNotificationCleaner{}";
    }
}
