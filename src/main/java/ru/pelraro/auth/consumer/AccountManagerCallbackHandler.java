/*
 * Turns the outcome of an AccountManager operation into one callback, all within the constructor.
 * A result with both account name and type calls onAccountReceived, and a null result or a missing
 * field calls onError. Cancellation or IOException calls onCancel, and AuthenticatorException
 * calls onError.
 */
package ru.pelraro.auth.consumer;

import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.os.Bundle;

import java.io.IOException;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "AccountManagerCallbackHandler")
public abstract class AccountManagerCallbackHandler {

    private static final Log log = Log.getLog(AccountManagerCallbackHandler.class);

    public AccountManagerCallbackHandler(AccountManagerFuture<Bundle> future) {
        try {
            // getResult blocks until the operation ends, so constructing this object blocks the
            // calling thread.
            Bundle result = future.getResult();
            if (result != null) {
                String name = result.getString(AccountManager.KEY_ACCOUNT_NAME);
                String type = result.getString(AccountManager.KEY_ACCOUNT_TYPE);
                if (name != null && type != null) {
                    // These callbacks run from the superclass constructor, before any subclass
                    // field initializers or constructor body, so overrides must not rely on
                    // subclass fields.
                    onAccountReceived(name);
                } else {
                    onError();
                }
            } else {
                onError();
            }
        } catch (OperationCanceledException e) {
            onCancel();
        } catch (AuthenticatorException e) {
            onError();
        } catch (IOException e) {
            onCancel();
        }
    }

    /**
     * Callers override either onError/onCancel/onAccountReceived or the older names
     * onAuthFail/onNetworkException/onSuccess; each of the first three hands on to its older name.
     */
    public void onError() {
        onAuthFail();
    }

    public void onCancel() {
        onNetworkException();
    }

    public void onAccountReceived(String name) {
        onSuccess(name);
    }

    /**
     * Does nothing by default; only overrides react.
     */
    public void onAuthFail() {
    }

    public void onNetworkException() {
    }

    public void onSuccess(String login) {
    }
}
