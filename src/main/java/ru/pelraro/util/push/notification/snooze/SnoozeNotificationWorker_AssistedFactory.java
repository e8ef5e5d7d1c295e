/*
 * Assisted factory that builds a SnoozeNotificationWorker from the runtime Context and
 * WorkerParameters, while the dependency graph supplies the remaining constructor arguments.
 */
package ru.pelraro.util.push.notification.snooze;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SnoozeNotificationWorker_AssistedFactory extends WorkerAssistedFactory<SnoozeNotificationWorker>
{
    @Override
    @NonNull
    SnoozeNotificationWorker create(@NonNull final Context context, @NonNull final WorkerParameters workerParameters);
}
