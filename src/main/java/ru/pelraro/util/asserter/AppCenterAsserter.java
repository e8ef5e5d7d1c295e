/*
 * Sends assertion errors to App Center Crashes and plain messages to App Center Analytics.
 * recordError runs the description through an AppCenterVisitor, which yields either a property map
 * for the error or text lines that are concatenated into one description.txt attachment.
 */
package ru.pelraro.util.asserter;

import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AppCenterAsserter implements Asserter {

    /**
     * Appends the visitor's lines with no separator of its own; returns null when the description
     * produced no text, e.g. for a PropertyDescription, whose map goes to extractProperties
     * instead.
     */
    private List<ErrorAttachmentLog> buildAttachments(AppCenterVisitor visitor) {
        if (visitor.getIterable() != null) {
            StringBuilder description = new StringBuilder();
            for (String line : visitor.getIterable()) {
                description.append(line);
            }

            ErrorAttachmentLog log = ErrorAttachmentLog.attachmentWithText(description.toString(), "description.txt");
            return Collections.singletonList(log);
        } else {
            return null;
        }
    }

    /**
     * A LogDescription is not visited here, so the error carries no properties and no attachment;
     * any other description is visited once and both results are read from the same visitor.
     */
    @Override
    public void recordError(String message, Throwable e, Description description) {
        AppCenterVisitor visitor = new AppCenterVisitor();
        if (description instanceof LogDescription) {
            Crashes.trackError(e, extractProperties(visitor), null);
        } else {
            description.accept(visitor);
            Crashes.trackError(e, extractProperties(visitor), buildAttachments(visitor));
        }
    }

    private Map<String, String> extractProperties(AppCenterVisitor visitor) {
        return visitor.getProperties();
    }

    /**
     * Only the message becomes an Analytics event; the description is ignored.
     */
    @Override
    public void logMessage(String message, Description description) {
        Analytics.trackEvent(message);
    }
}
