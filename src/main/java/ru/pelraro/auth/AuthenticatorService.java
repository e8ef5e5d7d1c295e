package ru.pelraro.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Binds the app's {@link Authenticator} for the system's account manager
 * (action android.accounts.AccountAuthenticator, res/xml/authenticator.xml).
 */
public class AuthenticatorService extends Service {

    private Authenticator authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        authenticator = new Authenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
