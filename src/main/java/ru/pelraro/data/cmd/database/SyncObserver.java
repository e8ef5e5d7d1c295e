/*
 * Receives merge events as a MergeEvent visitor, plus calls when a sync starts and when it
 * finishes.
 */
package ru.pelraro.data.cmd.database;

public interface SyncObserver<T> extends MergeEvent.Visitor<T> {

    void onSyncStarted();

    void onSyncFinished();
}
