/*
 * Implements VkpnsAnalytics by holding a MailAppAnalytics instance in a public final field, which
 * is set once in the constructor.
 */
package ru.pelraro.setup;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.vkpnshostsdk.VkpnsAnalytics;

final public class MailVkpnsAnalytics implements VkpnsAnalytics {

    public final MailAppAnalytics analytics;

    public MailVkpnsAnalytics(MailAppAnalytics analytics) {
        this.analytics = analytics;
    }
}
