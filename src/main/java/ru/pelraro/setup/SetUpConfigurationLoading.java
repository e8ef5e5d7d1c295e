package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.config.ConfigurationRepository;

/**
 * Takes in the configuration the repository has been building in the background since its step,
 * so the steps after this one read the stored configuration rather than the empty one.
 */
public class SetUpConfigurationLoading implements SetUp {

    @Override
    public void setUp(MailApplication application) {
        ConfigurationRepository.from(application).reload();
    }
}
