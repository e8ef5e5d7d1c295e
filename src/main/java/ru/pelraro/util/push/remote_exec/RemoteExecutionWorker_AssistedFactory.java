/*
 * Assisted factory for RemoteExecutionWorker: callers pass the runtime Context and
 * WorkerParameters, and the dependency graph supplies the other constructor arguments.
 */
package ru.pelraro.util.push.remote_exec;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface RemoteExecutionWorker_AssistedFactory extends WorkerAssistedFactory<RemoteExecutionWorker>
{
    @Override
    @NonNull
    RemoteExecutionWorker create(@NonNull final Context context, @NonNull final WorkerParameters workerParameters);
}
