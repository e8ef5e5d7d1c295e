package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.helpers.DTOHelper;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.MailAuthorizationApiType;
import ru.pelraro.serverapi.ServerCommandBase;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Loads the account's helpers (hints and promos shown in the app) with their state.
 */
@UrlPath(pathSegments = {"api", "v1", "helpers"})
public class LoadHelpersFromServerCommand extends ServerCommandBase<ServerCommandEmailParams, List<DTOHelper>> {

    public LoadHelpersFromServerCommand(Context context, ServerCommandEmailParams params, boolean usePostParams) {
        super(context, params, usePostParams);
    }

    @Override
    protected MailAuthorizationApiType getAuthorizationApiType() {
        return MailAuthorizationApiType.TORNADO_MPOP;
    }

    @Override
    protected NetworkCommand<ServerCommandEmailParams, List<DTOHelper>>.NetworkCommandBaseDelegate getCustomDelegate() {
        return new TornadoDelegate();
    }

    @Override
    protected List<DTOHelper> onPostExecuteRequest(NetworkCommand.Response response) throws PostExecuteException {
        try {
            JSONArray array = new JSONObject(response.getText()).getJSONObject("body").optJSONArray("helpers");
            List<DTOHelper> helpers = new ArrayList<>();
            for (int i = 0; array != null && i < array.length(); i++) {
                helpers.add(parseHelper(array.getJSONObject(i)));
            }
            return helpers;
        } catch (JSONException e) {
            throw new PostExecuteException("json", e);
        }
    }

    static DTOHelper parseHelper(JSONObject json) throws JSONException {
        return new DTOHelper(json.getInt("id"), json.optBoolean("state"), json.optLong("time"),
                json.optInt("show_count"), json.optInt("close_count"));
    }
}
