package ru.pelraro.data.cmd.imap;

import ru.pelraro.logic.cmd.attachments.ProgressData;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ProgressListener;

/**
 * Stops a transfer on the next progress step once its command has been cancelled, by throwing
 * CancelledCommandException out of the writing code.
 */
class CancelledCommandObserver<T extends Command<?, ?>> implements ProgressListener<ProgressData> {

    private final T command;

    CancelledCommandObserver(T command) {
        this.command = command;
    }

    @Override
    public void updateProgress(ProgressData progress) {
        if (command.isCancelled()) {
            throw new CancelledCommandException();
        }
    }

    static class CancelledCommandException extends RuntimeException {
        CancelledCommandException() {
            super("Command cancelled");
        }
    }
}
