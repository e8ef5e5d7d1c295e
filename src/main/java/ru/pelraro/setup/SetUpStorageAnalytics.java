/*
 * Schedules the StorageAnalyticWorker through the WorkScheduler found in the locator, instead of
 * registering a service.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.march.internal.work.WorkRequest;
import ru.pelraro.march.internal.work.WorkScheduler;
import ru.pelraro.util.analytics.storage.StorageAnalyticWorker;
import ru.pelraro.utils.Locator;

class SetUpStorageAnalytics implements SetUp {
    /**
     * Identifier given to the request builder along with the worker class; it is constant, so
     * every run of setUp builds its request with the same identifier.
     */
    private static final String UNIQUE_ID = "StorageAnalyticWorkerUniqueId";

    @Override
    public void setUp(MailApplication application) {
        WorkRequest workRequest = new WorkRequest.Builder<StorageAnalyticWorker>(
                StorageAnalyticWorker.class,UNIQUE_ID).build();
        WorkScheduler workScheduler = Locator.locate(application,WorkScheduler.class);
        workScheduler.enqueue(workRequest);
    }
}
