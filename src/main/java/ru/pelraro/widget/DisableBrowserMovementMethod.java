package ru.pelraro.widget;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

/**
 * Link movement for texts whose link spans handle the click themselves (in the app) instead of
 * leaving it to the browser.
 */
public class DisableBrowserMovementMethod extends LinkMovementMethod {

    private static DisableBrowserMovementMethod instance;

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new DisableBrowserMovementMethod();
        }
        return instance;
    }
}
