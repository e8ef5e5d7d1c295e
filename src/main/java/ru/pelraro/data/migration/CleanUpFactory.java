/*
 * Registers five cleaners, for versions 1, 48, 52, 55 and 89, which are kept in ascending version
 * order.
 */
package ru.pelraro.data.migration;

public class CleanUpFactory extends AbstractCleanUpFactory {

    public CleanUpFactory() {
        addCleaner(1, new BasicCleaner());
        addCleaner(48, new AttachLinksCleaner());
        addCleaner(52, new AttachCloudCleaner());
        addCleaner(55, new Cleaner55());
        addCleaner(89, new Cleaner89());
    }
}
