/*
 * Builds SyncPortalAppNotificationsWorker from only the runtime Context and WorkerParameters. No
 * injected dependencies are held, so the factory has no fields, and create returns a fresh factory
 * on each call.
 */
package ru.pelraro.util.push;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncPortalAppNotificationsWorker_Factory {
  public static SyncPortalAppNotificationsWorker_Factory create() {
    return new SyncPortalAppNotificationsWorker_Factory();
  }

  public static SyncPortalAppNotificationsWorker newInstance(Context context,
      WorkerParameters workerParams) {
    return new SyncPortalAppNotificationsWorker(context, workerParams);
  }

  // Instance entry used by the assisted factory; each call builds a new worker through
  // newInstance.
  public SyncPortalAppNotificationsWorker get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams);
  }
}
