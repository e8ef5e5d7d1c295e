/*
 * Handles SMS Retriever results as background work, where the platform service turns an incoming
 * intent's extras into a result. That result is posted at once on the message bus, or kept in the
 * static pendingResult when the app is known to be inactive. deliverPendingResult later posts the
 * held result if it is at most five minutes old, then clears it. enqueue schedules the work with a
 * job id read from resources.
 */
package ru.pelraro.platform.libverify.sms;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.VerifySafeJobIntentService;

import java.util.concurrent.Executors;

import ru.pelraro.libverify.AppStateModel;
import ru.pelraro.libverify.R;
import ru.pelraro.libverify.api.VerificationFactory;
import ru.pelraro.libverify.internal.PendingSmsRetrieverResult;
import ru.pelraro.libverify.platform.core.PlatformCoreService;
import ru.pelraro.libverify.platform.core.SmsRetrieverResult;
import ru.pelraro.libverify.messaging.BusMessagePoster;
import ru.pelraro.verify.core.utils.FileLog;
import ru.pelraro.verify.core.utils.components.BusMessageType;
import ru.pelraro.verify.core.utils.components.MessageBusUtils;

public class SmsRetrieverService extends VerifySafeJobIntentService {
    /**
     * Holds at most one result at a time, a newer result replaces an older one, and the field is
     * shared across the whole process.
     */
    static PendingSmsRetrieverResult pendingResult;

    @Override
    protected final void onHandleWork(@NonNull final Intent intent) {
        final Bundle bundle = intent.getExtras();
        if (null == bundle) {
            return;
        }

        final PlatformCoreService coreService = VerificationFactory.getPlatformService(getApplicationContext());
        if (coreService == null) {
            return;
        }

        final SmsRetrieverResult result = coreService.getSmsRetrieverResult(bundle);
        if (result == null) {
            return;
        }

        // A null activity state counts as active, so a result is held back only when the state is
        // explicitly false.
        if (AppStateModel.getIsActive() == null || AppStateModel.getIsActive()) {
            BusMessagePoster.post(this, MessageBusUtils.createMessage(BusMessageType.SERVICE_SMS_RETRIEVER_SMS_RECEIVED, result.getResultStatus(), result.getResultMessage()));
        } else {
            final int resultStatus = result.getResultStatus();
            final String resultMessage = result.getResultMessage();
            pendingResult = new PendingSmsRetrieverResult(this, resultStatus, resultMessage, System.currentTimeMillis());
        }
    }

    public static void enqueue(@NonNull final Context context, @NonNull final Intent intent) {
        // Any failure, including a missing job id resource, is logged and swallowed, so callers
        // never see an exception.
        try {
            final Resources resources = context.getResources();
            final int jobId = resources.getInteger(R.integer.libverify_sms_retriever_job_id);
            JobIntentService.enqueueWork(context.getApplicationContext(), SmsRetrieverService.class, jobId, intent);
        } catch (Throwable e) {
            FileLog.logError("SmsRetrieverService", "failed to start a service", e);
        }
    }

    public static void deliverPendingResult(){
        final PendingSmsRetrieverResult pending = pendingResult;
        if (pending == null) {
            return;
        }

        final long currentTimeMillis = System.currentTimeMillis();
        // Example: a result stored at time t and checked at t + 301000 ms is past the 300000 ms
        // limit, so it is dropped without being posted.
        if (currentTimeMillis - pending.getTimestamp() > 5 * 60 * 1000) {
            pendingResult = null;
            return;
        }

        Executors.newFixedThreadPool(4).submit(new Runnable() {
            @Override
            public final void run() {
                BusMessagePoster.post(pending.getContext(), MessageBusUtils.createMessage(BusMessageType.SERVICE_SMS_RETRIEVER_SMS_RECEIVED, pending.getStatus(), pending.getMessage()));
                // The result is cleared only after it has been posted, on the worker thread.
                pendingResult = null;
            }
        });
    }


}
