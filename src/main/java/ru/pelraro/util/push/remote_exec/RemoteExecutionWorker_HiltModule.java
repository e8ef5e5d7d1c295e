/*
 * Registers RemoteExecutionWorker_AssistedFactory in the singleton component's map of worker
 * factories, keyed by the worker's fully qualified class name; a lookup by any other string will
 * not find it, so the key must follow renames or moves.
 */
package ru.pelraro.util.push.remote_exec;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import dagger.hilt.components.SingletonComponent;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = RemoteExecutionWorker.class
)
public interface RemoteExecutionWorker_HiltModule
{
    @Binds
    @IntoMap
    @StringKey("ru.pelraro.util.push.remote_exec.RemoteExecutionWorker")
    WorkerAssistedFactory<? extends ListenableWorker> bind(final RemoteExecutionWorker_AssistedFactory p0);
}
