/*
 * Declares the assisted factory through which the worker framework builds a
 * SendAllPongRequestWorker from a context and WorkerParameters known only at run time.
 */
package ru.pelraro.util.push;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SendAllPongRequestWorker_AssistedFactory extends WorkerAssistedFactory<SendAllPongRequestWorker> {
  /**
   * Only the context and params come from the caller; the worker's other constructor arguments are
   * filled from the dependency graph.
   */
  @NonNull
  @Override
  SendAllPongRequestWorker create(@NonNull Context context, @NonNull WorkerParameters params);
}
