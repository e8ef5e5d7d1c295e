package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.mailbox.cmd.ExecutorSelectors;

/**
 * Commands started without an executor selector of their own run on the request arbiter's pools.
 */
public class SetUpAsyncTaskHandlers implements SetUp {

    @Override
    public void setUp(MailApplication application) {
        ExecutorSelectors.setSelector(application.getLocator().locate(RequestArbiter.class));
    }
}
