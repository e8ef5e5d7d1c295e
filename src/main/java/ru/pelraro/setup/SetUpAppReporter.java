/*
 * Lazy setup step keyed by AppReporter; createService builds the reporter from the application.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.util.reporter.AppReporter;

public class SetUpAppReporter extends SetUpServiceLazy<AppReporter> {
    public SetUpAppReporter() {
        super(AppReporter.class);
    }

    @Override
    public AppReporter createService(MailApplication app) {
        return new AppReporter(app);
    }

}
