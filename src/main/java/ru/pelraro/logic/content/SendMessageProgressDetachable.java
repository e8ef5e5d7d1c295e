/*
 * Progress channel for message sending bound to the MailApplication: each value is passed, on the
 * UI thread per its annotation, to the SendMessageProgressReceiver located through the
 * application.
 */
package ru.pelraro.logic.content;

import androidx.annotation.UiThread;

import ru.pelraro.MailApplication;
import ru.pelraro.utils.Locator;

public class SendMessageProgressDetachable extends ProgressDetachable<MailApplication, SendMessageProgressDetachableStatus> {

    private static final long serialVersionUID = -573326164724691467L;

    public SendMessageProgressDetachable(MailApplication progressTarget) {
        super(progressTarget);
    }

    @Override
    @UiThread
    protected void onProgressUpdate(SendMessageProgressDetachableStatus value) {
        Locator.from(getProgressTarget())
                .locate(SendMessageProgressReceiver.class).updateProgress(value);
    }
}
