/*
 * Declares the assisted factory through which the worker framework builds a
 * SyncPortalAppNotificationsWorker from a context and WorkerParameters known only at run time.
 */
package ru.pelraro.util.push;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncPortalAppNotificationsWorker_AssistedFactory extends WorkerAssistedFactory<SyncPortalAppNotificationsWorker> {
  @NonNull
  @Override
  SyncPortalAppNotificationsWorker create(@NonNull Context context, @NonNull WorkerParameters params);
}
