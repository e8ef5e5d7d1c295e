/*
 * Opens the compose screen for content shared from another app. getNewMailParameters turns the
 * launching intent into mail parameters through an intent processor. createNewMailFragment records
 * a share-extension analytics event and builds the sharing fragment from those parameters and the
 * opening way.
 */
package ru.pelraro.ui.writemail;

import androidx.annotation.NonNull;

import com.fly.app.mail.R;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.share.IntentProcessor;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.logic.share.impl.IntentProcessorFactory;
import ru.pelraro.ui.fragments.mailbox.newmail.NewMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.SharingMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AppReporter;

@LogConfig(logLevel = Level.D, logTag = "SharingActivity")
@AndroidEntryPoint
public class SharingActivity extends Hilt_SharingActivity {
    @Override
    protected NewMailParameters getNewMailParameters() {
        NewMailParameters params = createIntentProcessor().process(getIntent());
        // A parsing failure does not abort anything: the user sees an attachment error, and the
        // same parameters object is still returned.
        if (params.getParsingException() != null) {
            AppReporter.getInstance(this).createBuilder().withMessage(R.string.error_adding_attach).show();
        }
        return params;
    }

    @Override
    protected NewMailFragment createNewMailFragment(NewMailParameters params, @NonNull WayToOpenNewEmail way) {
        MailAppAnalytics analytics = MailAppDependencies.analytics(this);
        analytics.editMessageShareExtension();
        return SharingMailFragment.newInstance(params, way, analytics);
    }

    /**
     * Because it is protected, it can be overridden to supply another processor; here it is the
     * mail processor built from the application context.
     */
    protected IntentProcessor createIntentProcessor() {
        return IntentProcessorFactory.createMailProcessor(getApplicationContext());
    }
}
