/*
 * Entry point installed in the singleton component whose one method fills a
 * SnoozeBroadcastReceiver's injected fields, and which Hilt_SnoozeBroadcastReceiver.inject casts
 * the component to.
 */
package ru.pelraro.util.push.notification.snooze;

import dagger.hilt.components.SingletonComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SnoozeBroadcastReceiver.class
)
@InstallIn(SingletonComponent.class)
@GeneratedEntryPoint
public interface SnoozeBroadcastReceiver_GeneratedInjector
{
    void injectSnoozeBroadcastReceiver(SnoozeBroadcastReceiver p0);
}
