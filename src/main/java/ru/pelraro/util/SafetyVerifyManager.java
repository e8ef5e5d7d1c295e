/*
 * Runs a SafetyNet attestation and keeps the returned JWS string for later reads.
 * requestAttestation clears state, builds a random nonce and attaches the shared success and
 * failure listeners to the attest task. Those listeners and cancelRequest share the jwsResult and
 * cancelled fields. If the cancel flag is set while a request is outstanding, the next callback
 * drops its result and resets state. getJwsResult stays null until a success callback stores a
 * non-empty result.
 */
package ru.pelraro.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fly.app.mail.R;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Random;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.GooglePlayServicesUtil;
import ru.pelraro.utils.Locator;

@LogConfig(logTag = "SafetyVerifyManager", logLevel = Level.D)
public class SafetyVerifyManager {
    private static final Log log = Log.getLog(SafetyVerifyManager.class);

    /**
     * Set only by a success callback that receives a non-empty result, and cleared by resetState.
     */
    @Nullable
    private String jwsResult;
    private boolean cancelled;
    private final Random random = new SecureRandom();

    /**
     * Returns 24 bytes from SecureRandom followed by the data encoded in the default charset. For
     * example, data of 29 ASCII characters gives a 53-byte nonce. The write calls are declared to
     * throw IOException, which is why they sit inside a try.
     */
    private byte[] createRequestNonce(String data) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] nonce = new byte[24];
        random.nextBytes(nonce);
        try {
            bytes.write(nonce);
            bytes.write(data.getBytes(Charset.defaultCharset()));
        } catch (IOException e) {
            return bytes.toByteArray();
        } finally {
            try {
                bytes.close();
            } catch (IOException e) {
                log.e(e.getMessage(), e);
            }
        }
        return bytes.toByteArray();
    }

    private void resetState() {
        jwsResult = null;
        cancelled = false;
    }

    private final OnSuccessListener<SafetyNetApi.AttestationResponse> successListener = new OnSuccessListener<SafetyNetApi.AttestationResponse>() {
        @Override
        public void onSuccess(SafetyNetApi.AttestationResponse attestationResponse) {
            // A cancelled request discards its response and resets state, so the manager is ready
            // for the next request.
            if (cancelled) {
                log.d("SafetyNet request was cancelled");
                resetState();
                return;
            }
            String result = attestationResponse.getJwsResult();
            if (!TextUtils.isEmpty(result)) {
                log.d("On safety verify complete");
                jwsResult = result;
            } else {
                log.w("Invalid jws response");
            }
        }
    };

    private final OnFailureListener failureListener = new OnFailureListener() {
        @Override
        public void onFailure(@NonNull Exception e) {
            if (cancelled) {
                log.d("SafetyNet request was cancelled");
                resetState();
                return;
            }
            // Failure only logs. An ApiException contributes its status code name and status
            // message, any other exception contributes its message, and jwsResult keeps the null
            // set by the reset.
            if (e instanceof ApiException) {
                ApiException apiException = (ApiException) e;
                log.w("Error : Status code : " + CommonStatusCodes
                        .getStatusCodeString(apiException.getStatusCode()) + ". Status message : " + apiException.getStatusMessage());
            } else {
                log.w("Error : " + e.getMessage());
            }
        }
    };

    public void cancelRequest() {
        log.d("Cancel safetyNet request");
        cancelled = true;
    }

    public void requestAttestation(@NonNull Context context) {
        // Clearing state first drops any earlier result and any leftover cancel flag, so a stale
        // cancel does not swallow this request.
        resetState();
        Context appContext = context.getApplicationContext();
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable2(appContext)) {
            byte[] nonce = createRequestNonce("com.fly.app.mail" + System.currentTimeMillis());
            String api_key = appContext.getString(R.string.google_api_key);
            log.d("Started request in safetyNet API");
            SafetyNet.getClient(appContext).attest(nonce, api_key)
                    .addOnSuccessListener(successListener)
                    .addOnFailureListener(failureListener);
        } else {
            log.w("PlayServices is not available");
        }
    }

    public static SafetyVerifyManager getInstance(Context context) {
        return Locator.from(context).locate(SafetyVerifyManager.class);
    }

    @Nullable
    public String getJwsResult() {
        return jwsResult;
    }
}
