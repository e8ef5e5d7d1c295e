/*
 * Declares the assisted factory through which the worker framework builds a PushTokenCheckWorker
 * from a context and WorkerParameters known only at run time.
 */
package ru.pelraro.util.push;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface PushTokenCheckWorker_AssistedFactory extends WorkerAssistedFactory<PushTokenCheckWorker> {
  /**
   * Only the context and params are supplied by the caller; the worker's remaining constructor
   * arguments come from the dependency graph.
   */
  @NonNull
  @Override
  PushTokenCheckWorker create(@NonNull Context context, @NonNull WorkerParameters params);
}
