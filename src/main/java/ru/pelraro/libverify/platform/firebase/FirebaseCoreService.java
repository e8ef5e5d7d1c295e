package ru.pelraro.libverify.platform.firebase;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;

import ru.pelraro.libverify.platform.core.ILog;
import ru.pelraro.libverify.platform.core.PlatformCoreService;
import ru.pelraro.libverify.platform.core.ServiceType;
import ru.pelraro.libverify.platform.core.SmsRetrieverResult;

/**
 * The verification library's service on Google's push platform; its log goes to the system log.
 */
public final class FirebaseCoreService implements PlatformCoreService {

    private static final ILog LOG = new ILog() {
        @Override
        public void v(String tag, String message) {
            Log.v(tag, message);
        }

        @Override
        public void d(String tag, String message) {
            Log.d(tag, message);
        }

        @Override
        public void e(String tag, String message, Throwable error) {
            Log.e(tag, message, error);
        }
    };

    public static ILog getLog() {
        return LOG;
    }

    @Override
    public ServiceType getServiceType() {
        return ServiceType.Firebase;
    }

    @Override
    public SmsRetrieverResult getSmsRetrieverResult(Bundle extras) {
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) {
            return null;
        }
        return new SmsRetrieverResult(status.getStatusCode(), extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE));
    }
}
