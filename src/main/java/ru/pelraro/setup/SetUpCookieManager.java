package ru.pelraro.setup;

import android.webkit.CookieManager;

import ru.pelraro.MailApplication;

/**
 * The web views share the app's cookie store; it accepts cookies from the start.
 */
public class SetUpCookieManager implements SetUp {

    @Override
    public void setUp(MailApplication application) {
        CookieManager.getInstance().setAcceptCookie(true);
    }
}
