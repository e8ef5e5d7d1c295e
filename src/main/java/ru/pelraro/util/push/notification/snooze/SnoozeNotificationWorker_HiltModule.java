/*
 * Adds the snooze worker's assisted factory to the singleton component's map of worker factories
 * under the worker's fully qualified class name, so a lookup by that name returns it; the key
 * string must change if the class is renamed or moved.
 */
package ru.pelraro.util.push.notification.snooze;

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
    topLevelClass = SnoozeNotificationWorker.class
)
public interface SnoozeNotificationWorker_HiltModule
{
    @Binds
    @IntoMap
    @StringKey("ru.pelraro.util.push.notification.snooze.SnoozeNotificationWorker")
    WorkerAssistedFactory<? extends ListenableWorker> bind(final SnoozeNotificationWorker_AssistedFactory p0);
}
