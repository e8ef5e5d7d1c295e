package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.sendmessage.SendMailService;

/**
 * Starts the sending service once, so letters left in the outbox by the last run go out.
 */
public class SetUpSendMailService implements SetUp {

    @Override
    public void setUp(MailApplication application) {
        SendMailService.startSendService(application);
    }
}
