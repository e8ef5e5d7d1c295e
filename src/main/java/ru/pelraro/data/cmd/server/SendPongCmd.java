package ru.pelraro.data.cmd.server;

import android.content.Context;

import ru.pelraro.data.entities.PongUrl;
import ru.pelraro.network.HostProvider;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.MailAuthorizationApiType;
import ru.pelraro.serverapi.ServerCommandBase;

/**
 * Calls a pong url the server handed out; the host provider carries the url itself.
 */
public class SendPongCmd extends ServerCommandBase<SendPongCmd.PongCommandParams, Void> {

    public SendPongCmd(Context context, PongCommandParams params, HostProvider hostProvider) {
        super(context, params, hostProvider, false);
    }

    @Override
    protected MailAuthorizationApiType getAuthorizationApiType() {
        return MailAuthorizationApiType.TORNADO_MPOP;
    }

    @Override
    protected Void onPostExecuteRequest(NetworkCommand.Response response) {
        return null;
    }

    public static class PongCommandParams {
        private final PongUrl pongUrl;

        public PongCommandParams(PongUrl pongUrl) {
            this.pongUrl = pongUrl;
        }

        public PongUrl getPongUrl() {
            return pongUrl;
        }
    }
}
