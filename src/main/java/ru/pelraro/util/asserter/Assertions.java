/*
 * Builds the Asserter a caller should use, based on the app's current Configuration. forContext
 * fans each call out to a set of back ends: a LogAsserter always, plus Crashlytics, App Center and
 * OkTracer asserters when the configuration enables them. When no configuration is available, the
 * result is the log and App Center pair. forTag limits full reporting to tags listed in the
 * configuration.
 */
package ru.pelraro.util.asserter;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.util.BuildVariantHelper;
import ru.pelraro.utils.Locator;

public class Assertions {

    /**
     * The configuration is looked up on every call, so each new CompositeAsserter reflects the
     * settings at that moment.
     */
    public static Asserter forContext(@NonNull Context context) {
        Configuration configuration = Locator.from(context).locate(ConfigurationRepository.class).getConfiguration();
        if (configuration == null) {
            return createDefault();
        }

        return createComposite(configuration.isCrashlyticsUsed(), configuration.isAppCenterUsed(),
                configuration.getOkTracerConfig().isReportAssertEvents());
    }

    /**
     * Alias of forContext.
     */
    public static Asserter assertionsForContext(@NonNull Context context) {
        return forContext(context);
    }

    /**
     * Alias of forContext.
     */
    public static Asserter getInstance(@NonNull Context context) {
        return forContext(context);
    }

    /**
     * Tags not in the configuration's assertion tags, or any tag when there is no configuration,
     * get log-only reporting.
     */
    public static Asserter forTag(Context context, String tag) {
        Configuration configuration = Locator.from(context).locate(ConfigurationRepository.class).getConfiguration();
        if (configuration != null && configuration.getAssertionTags().contains(tag)) {
            return forContext(context);
        } else {
            return new LogAsserter();
        }
    }

    /**
     * Crashlytics needs both the configuration flag and
     * BuildVariantHelper.isCrashlyticsAvailable(). The set is a HashSet, so the order in which
     * back ends are called follows its iteration order, not the order of adding.
     */
    private static Asserter createComposite(boolean isCrashlyticsUsed, boolean isAppCenterUsed, boolean isOkTracerUsed) {
        Set<Asserter> impls = new HashSet<>();
        impls.add(new LogAsserter());
        if (isCrashlyticsUsed && BuildVariantHelper.isCrashlyticsAvailable()) {
            impls.add(new CrashlyticsAsserter());
        }
        if (isAppCenterUsed) {
            impls.add(new AppCenterAsserter());
        }
        if (isOkTracerUsed) {
            impls.add(new OkTracerAsserter());
        }
        return new CompositeAsserter(impls.toArray(new Asserter[impls.size()]));
    }

    private static Asserter createDefault() {
        return createComposite(false, true, false);
    }

    /**
     * Forwards each call to every back end in array order; an exception from one stops the calls
     * to those after it.
     */
    private static class CompositeAsserter implements Asserter {

        private final Asserter[] asserters;

        public CompositeAsserter(Asserter... asserters) {
            this.asserters = asserters;
        }

        @Override
        public void logMessage(String message, Description description) {
            for (Asserter asserter : asserters) {
                asserter.logMessage(message, description);
            }
        }

        @Override
        public void recordError(String message, Throwable e, Description description) {
            for (Asserter asserter : asserters) {
                asserter.recordError(message, e, description);
            }
        }
    }
}
