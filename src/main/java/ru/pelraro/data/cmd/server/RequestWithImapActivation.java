package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.network.HostProvider;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.ServerCommandBase;

/**
 * A mail API request whose answer is a JSON object; with IMAP activation on, the request also asks
 * the server to keep IMAP access for the account enabled.
 */
public abstract class RequestWithImapActivation<P, R> extends ServerCommandBase<P, R> {

    private final boolean activateImap;

    public RequestWithImapActivation(Context context, P params, HostProvider hostProvider, boolean activateImap) {
        super(context, params, hostProvider, false);
        this.activateImap = activateImap;
    }

    public boolean isActivateImap() {
        return activateImap;
    }

    protected abstract R parseResponse(JSONObject response) throws NetworkCommand.PostExecuteException;

    @Override
    protected R onPostExecuteRequest(NetworkCommand.Response response) throws NetworkCommand.PostExecuteException {
        try {
            return parseResponse(new JSONObject(response.getText()));
        } catch (JSONException e) {
            throw new NetworkCommand.PostExecuteException("json", e);
        }
    }

    /**
     * The delegate of these requests; callers adjust how bad requests are told apart.
     */
    protected class ImapActivationDelegate extends TornadoDelegate {
    }
}
