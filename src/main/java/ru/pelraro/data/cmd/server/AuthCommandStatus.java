package ru.pelraro.data.cmd.server;

import ru.pelraro.auth.request.SendSmsCode;
import ru.pelraro.mailbox.cmd.CommandStatus;

/**
 * Statuses of the sign-in requests beyond the common network ones.
 */
public class AuthCommandStatus {

    /**
     * The login was refused; the value, when set, is the server's reason.
     */
    public static class ERROR_INVALID_LOGIN extends CommandStatus<String> {

        public ERROR_INVALID_LOGIN(String value) {
            super(value);
        }

        public ERROR_INVALID_LOGIN() {
            super(null);
        }
    }

    /**
     * Too many codes were asked for; the error says when to try again, and the answer of the send
     * request is kept.
     */
    public static class ERROR_RATE_LIMIT extends CommandStatus<SendSmsCode.SendSmsError> {

        private final SendSmsCode.Result sendResult;

        public ERROR_RATE_LIMIT(SendSmsCode.SendSmsError error, SendSmsCode.Result sendResult) {
            super(error);
            this.sendResult = sendResult;
        }

        public SendSmsCode.Result getSendResult() {
            return sendResult;
        }
    }
}
