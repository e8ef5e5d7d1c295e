/*
 * Screen for the registration flow, built on the shared toolbar activity base, which inflates its
 * layout and then sets up the action bar.
 */
package ru.pelraro.registration;

import android.os.Bundle;

import ru.pelraro.Authenticator.R;
import ru.pelraro.auth.BaseToolbarActivity;

public class RegistrationActivity extends BaseToolbarActivity {

    public final static String EXTRA_REG_FROM = "extra_registration_from";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before initActionBar runs.
        setContentView(getLayoutRes());

        initActionBar();
    }

    /**
     * Subclasses can override this to supply a different layout to onCreate.
     */
    protected int getLayoutRes() {
        return R.layout.registration_activity;
    }
}
