/*
 * Reacts to push transport registration events: a successful registration starts a push-filter
 * sync through SettingsUtil, while unregistration and both failure callbacks go to
 * RegistrationNotifier together with this listener and, where present, the exception.
 */
package ru.pelraro.util.push;

import android.content.Context;

public class SendSettingsIfRegisteredListener implements PushMessagesTransport.RegistrationListener {

    private final Context mContext;

    public SendSettingsIfRegisteredListener(Context context) {
        mContext = context;
    }

    @Override
    public void onRegistered() {
        SettingsUtil.sendSettingsAllAccounts(mContext);
    }

    @Override
    public void onUnregistered() {
        RegistrationNotifier.onUnregistered(this);
    }

    @Override
    public void onCannotRegister(Exception e) {
        RegistrationNotifier.onRegistrationError(this, e);
    }

    @Override
    public void onCannotUnregister(Exception e) {
        RegistrationNotifier.onUnregistrationError(this, e);
    }
}
