/*
 * Base class for one-shot calls to the mail app's bound service. Once bound, it runs the
 * subclass's service operation off the calling thread and delivers a mapped result to the callback
 * on the supplied executor. Subclasses supply the binder conversion, the operation, the status
 * extraction and the result mapping. The bind intent targets a fixed package and an action that
 * subclasses may override.
 */
package ru.pelraro.mailapp.service.oauth;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class OAuthServiceConnection<S, ServiceResult, ClientResult> implements ServiceConnection {
    /**
     * Shared by all instances, so service operations from every connection run one at a time in
     * the order they were submitted.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private ResultCallback<ClientResult> mCallback;
    private final Executor mResultExecutor;

    public OAuthServiceConnection(ResultCallback<ClientResult> callback, Executor resultExecutor) {
        mCallback = callback;
        mResultExecutor = resultExecutor;
    }

    /**
     * A null result, an unknown code, or any status other than the three handled maps to
     * REMOTE_ERROR. mapResult runs only for RESULT_OK.
     */
    private void handleResult(@Nullable ServiceResult result, @NonNull ResultCallback<ClientResult> callback) {
        if (result != null) {
            final OperationStatus operationStatus = OperationStatus.from(extractOperationStatus(result));
            switch (operationStatus) {
                case RESULT_OK:
                    callback.onResult(mapResult(result), OperationStatus.RESULT_OK);
                    break;
                case NO_ACCOUNTS:
                    callback.onResult(null, OperationStatus.NO_ACCOUNTS);
                    break;
                case ACCESS_DENIED:
                    callback.onResult(null, OperationStatus.ACCESS_DENIED);
                    break;
                default:
                    callback.onResult(null, OperationStatus.REMOTE_ERROR);
                    break;
            }
        } else {
            callback.onResult(null, OperationStatus.REMOTE_ERROR);
        }
    }

    public Intent getBindIntent() {
        Intent intent = new Intent(getAction());
        intent.setPackage("ru.pelraro.mailapp");
        return intent;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        Log.d("OAuthServiceConnection", "onServiceConnected");
        final S service = getService(binder);
        // Runs the blocking binder call on EXECUTOR rather than on the thread that delivers
        // onServiceConnected. Any exception becomes a null result and therefore REMOTE_ERROR.
        EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                final ServiceResult result;
                try {
                    result = performServiceOperation(service);
                    postHandleResult(result);
                } catch (Exception e) {
                    postHandleResult(null);
                }
            }
        });
    }

    private void postHandleResult(@Nullable final ServiceResult result) {
        mResultExecutor.execute(new Runnable() {
            @Override
            public void run() {
                handleResult(result, mCallback);
            }
        });
    }

    /**
     * Only logs. The connection is not unbound or retried here.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.d("OAuthServiceConnection", "onServiceDisconnected");
    }

    @Override
    public void onBindingDied(ComponentName name) {
        Log.d("OAuthServiceConnection", "onBindingDied");
    }

    abstract int extractOperationStatus(ServiceResult result);

    @NonNull
    protected String getAction() {
        return "ru.pelraro.mailapp.service.oauth.OAuthInfoServiceV2";
    }

    abstract S getService(IBinder binder);

    abstract ClientResult mapResult(ServiceResult result);

    abstract ServiceResult performServiceOperation(S service) throws RemoteException;
}
