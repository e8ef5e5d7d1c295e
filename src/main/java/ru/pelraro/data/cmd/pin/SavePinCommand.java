/*
 * Command that stores a new PIN and then deletes the saved Google credential of every mail
 * account. onExecute saves the PIN, connects the Google API client and blocks on a latch until a
 * connection callback releases it. For each account it then rebuilds a credential from the login
 * and the password held by the account manager, and deletes it.
 */
package ru.pelraro.data.cmd.pin;

import android.accounts.Account;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ru.pelraro.MailApplication;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.pin.AccountManagerPinStorage;
import ru.pelraro.pin.PinCode;

public class SavePinCommand extends Command<PinCode, Void> implements GoogleApiClient.ConnectionCallbacks {

    private MailApplication application;
    private AccountManagerPinStorage pinStorage;
    private CountDownLatch connectLatch;
    private GoogleApiClient googleApiClient;

    public SavePinCommand(MailApplication application, AccountManagerPinStorage pinStorage,
                          PinCode pinCode) {
        super(pinCode);
        this.pinStorage = pinStorage;
        this.application = application;

        // The count is 1, so the first callback, whether connect or suspend, releases the waiting
        // thread.
        connectLatch = new CountDownLatch(1);
        // Registering this object as a connection callback is what lets the callbacks reach the
        // latch.
        googleApiClient = new GoogleApiClient.Builder(application).addConnectionCallbacks(this)
                .addApi(Auth.CREDENTIALS_API).build();
    }

    // Waits up to 5 seconds for the client to connect, then deletes the stored credentials of every account.
    private void deleteSavedCredentials() {
        // If connecting takes longer than 5 seconds, await returns false and no credential is
        // deleted.
        try {
            googleApiClient.connect();
            if (connectLatch.await(5, TimeUnit.SECONDS)) {
                for (MailboxProfile account : application.getDataManager().getAccounts()) {
                    Credential credential = buildCredential(account.getLogin());
                    // The delete result is ignored, so a failure for one account does not stop the
                    // rest. With three accounts the worst case is about 5 + 3×5 = 20 seconds.
                    Auth.CredentialsApi.delete(googleApiClient, credential).await(5, TimeUnit.SECONDS);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // Runs on timeout and on interruption too, so the client is always disconnected.
            googleApiClient.disconnect();
        }
    }

    private Credential buildCredential(String login) {
        // This is the same account type string that AccountManagerSettingsImpl returns.
        Account account = new Account(login, "com.fly.app.mail");
        String password = application.getAccountManagerWrapper().getPassword(account);
        return new Credential.Builder(login)
                .setPassword(password).build();
    }

    @Override
    protected Void onExecute(ExecutorSelector extra) {
        // The PIN is saved first, whatever the outcome of the credential deletion.
        pinStorage.savePin(getParams());
        deleteSavedCredentials();
        return null;
    }

    @Override
    public void onConnected(Bundle bundle) {
        connectLatch.countDown();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        connectLatch.countDown();
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("IPC");
    }
}
