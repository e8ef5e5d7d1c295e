/*
 * Parcelable strategy object that lets an Activity of type T hand authentication steps to a
 * pluggable implementation. Subclasses supply the result bundle, navigation to or switching
 * between accounts, handling of a successful auth and extra auth parameters.
 */
package ru.pelraro.registration.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

public abstract class AuthDelegate<T extends Activity> implements Parcelable {

    public abstract Bundle getResult();

    public abstract void goToAccount(String accountName, T activity);

    public abstract void onAuthSucceeded(T activity, Bundle result);

    public abstract void switchToAccount(String accountName, T activity);

    public abstract void setResult(Bundle bundle);

    public abstract Bundle getExtraAuthParameters(Context context);

    /**
     * Default account type is "ru.pelraro". Subclasses may override it.
     */
    public String getAccountType() {
        return "ru.pelraro";
    }

}
