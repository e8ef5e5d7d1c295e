package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.util.NielsenSdk;

/**
 * Lazy step: the audience measurement id is asked for only by analytics senders.
 */
public class SetUpNielsenAnalytics extends SetUpServiceLazy<NielsenSdk> {

    protected SetUpNielsenAnalytics() {
        super(NielsenSdk.class);
    }

    @Override
    public NielsenSdk createService(MailApplication application) {
        return new NielsenSdk();
    }
}
