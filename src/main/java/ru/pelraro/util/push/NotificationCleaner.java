/*
 * Removes shown notifications; may fail with database or interruption errors.
 */
package ru.pelraro.util.push;

import java.sql.SQLException;

public interface NotificationCleaner {

    void clear() throws SQLException, InterruptedException;

}
