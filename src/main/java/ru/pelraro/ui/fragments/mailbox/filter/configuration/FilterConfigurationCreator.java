package ru.pelraro.ui.fragments.mailbox.filter.configuration;

/**
 * Creates the configurations of the mail list filters, one per filter kind.
 */
public interface FilterConfigurationCreator {

    FilterConfiguration createAllFilter();

    FilterConfiguration createUnreadFilter();

    FilterConfiguration createFlaggedFilter();

    FilterConfiguration createWithAttachmentsFilter();
}
