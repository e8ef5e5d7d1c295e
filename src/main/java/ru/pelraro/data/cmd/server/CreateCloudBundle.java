package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.MailAuthorizationApiType;
import ru.pelraro.serverapi.ServerCommandBase;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Opens a new cloud bundle for the account; the files of one upload are added to it.
 */
@UrlPath(pathSegments = {"api", "v1", "cloud", "bundle", "create"})
public class CreateCloudBundle extends ServerCommandBase<ServerCommandEmailParams, CreateCloudBundle.Result> {

    public CreateCloudBundle(Context context, MailboxContext mailboxContext, boolean usePostParams) {
        super(context, new ServerCommandEmailParams(MailboxContextUtil.createAccountInfoWithContext(mailboxContext, context),
                MailboxContextUtil.toFolderState(mailboxContext)), usePostParams);
    }

    @Override
    protected MailAuthorizationApiType getAuthorizationApiType() {
        return MailAuthorizationApiType.TORNADO_MPOP;
    }

    @Override
    protected NetworkCommand<ServerCommandEmailParams, Result>.NetworkCommandBaseDelegate getCustomDelegate() {
        return new TornadoDelegate();
    }

    @Override
    protected Result onPostExecuteRequest(NetworkCommand.Response response) throws PostExecuteException {
        try {
            JSONObject body = new JSONObject(response.getText()).getJSONObject("body");
            return new Result(body.getString("token"), body.getString("id"));
        } catch (JSONException e) {
            throw new PostExecuteException("json", e);
        }
    }

    /**
     * The bundle's upload token and its id.
     */
    public static class Result {
        private final String token;
        private final String bundleId;

        public Result(String token, String bundleId) {
            this.token = token;
            this.bundleId = bundleId;
        }

        public String getToken() {
            return token;
        }

        public String getBundleId() {
            return bundleId;
        }
    }
}
