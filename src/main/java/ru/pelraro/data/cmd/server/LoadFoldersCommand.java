package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.data.cmd.server.parser.GrantsParser;
import ru.pelraro.data.cmd.server.parser.MailboxFolderParser;
import ru.pelraro.logic.cmd.FolderContainer;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.MailAuthorizationApiType;
import ru.pelraro.serverapi.ServerCommandBase;
import ru.pelraro.serverapi.ServerCommandEmailParams;
import ru.pelraro.util.FolderMatcherImpl;

/**
 * Loads the account's folders with their grants.
 */
@UrlPath(pathSegments = {"api", "v1", "folders"})
public class LoadFoldersCommand extends ServerCommandBase<ServerCommandEmailParams, FolderContainer> {

    public LoadFoldersCommand(Context context, ServerCommandEmailParams params) {
        super(context, params);
    }

    @Override
    protected MailAuthorizationApiType getAuthorizationApiType() {
        return MailAuthorizationApiType.TORNADO_MPOP;
    }

    @Override
    protected NetworkCommand<ServerCommandEmailParams, FolderContainer>.NetworkCommandBaseDelegate getCustomDelegate() {
        return new TornadoDelegate();
    }

    @Override
    protected FolderContainer onPostExecuteRequest(NetworkCommand.Response response) throws PostExecuteException {
        try {
            JSONArray foldersJson = new JSONObject(response.getText()).getJSONObject("body").getJSONArray("folders");
            String login = getParams().getLogin();
            return new FolderContainer(new MailboxFolderParser(new FolderMatcherImpl(getContext()), login).parse(foldersJson),
                    GrantsParser.parse(foldersJson, login), null);
        } catch (JSONException e) {
            throw new PostExecuteException("json", e);
        }
    }
}
