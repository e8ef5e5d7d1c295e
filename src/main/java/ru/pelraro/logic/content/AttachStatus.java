/*
 * Exposes an id column name along with download and request counts.
 */
package ru.pelraro.logic.content;

public interface AttachStatus {

    String getIdColumn();
    int getTimesDownloaded();
    int getTimesRequested();
}
