/*
 * Supplies a PerformanceMonitor as a service: createService first initializes the Firebase app
 * with the application, then builds the monitor from the configuration repository that Locator
 * finds.
 */
package ru.pelraro.setup;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;

import ru.pelraro.MailApplication;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor;
import ru.pelraro.utils.Locator;

public class SetUpFirebaseApp extends SetUpService<PerformanceMonitor> {
    @Override
    public PerformanceMonitor createService(@NonNull MailApplication context) {
        // The configuration repository must already be locatable at this point, and the factory
        // meets this by placing its step earlier.
        initFirebase(context);
        ConfigurationRepository config = Locator.from(context).locate(ConfigurationRepository.class);
        return new PerformanceMonitor(config);
    }

    protected SetUpFirebaseApp() {
        super(PerformanceMonitor.class);
    }

    private void initFirebase(@NonNull final MailApplication context) {
        FirebaseApp.initializeApp(context);
    }
}
