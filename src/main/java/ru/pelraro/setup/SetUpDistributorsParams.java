package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.util.analytics.AppsFlyerParams;

/**
 * The distributor parameters file needs its directory set before anything reads or writes it.
 */
public class SetUpDistributorsParams implements SetUp {

    @Override
    public void setUp(MailApplication application) {
        AppsFlyerParams.initDirectory(application);
    }
}
