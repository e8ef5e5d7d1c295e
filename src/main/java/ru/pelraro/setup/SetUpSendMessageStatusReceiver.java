package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.content.SendMessageProgressReceiver;

/**
 * One receiver for the whole app keeps the last send status for screens that attach later.
 */
public class SetUpSendMessageStatusReceiver extends SetUpService<SendMessageProgressReceiver> {

    protected SetUpSendMessageStatusReceiver() {
        super(SendMessageProgressReceiver.class);
    }

    @Override
    public SendMessageProgressReceiver createService(MailApplication application) {
        return new SendMessageProgressReceiver();
    }
}
