package ru.pelraro.auth.webview;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import ru.pelraro.auth.Analytics;

/**
 * Sign-in by a one-time code: the auth server's code page for the login.
 */
@AndroidEntryPoint
public class MailCodeAuthFragment extends Hilt_MailCodeAuthFragment {

    @Inject
    Analytics analytics;
}
