package ru.pelraro.data.cmd.server;

import android.content.Context;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.auth.ActiveProfileManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.MailAuthorizationApiType;
import ru.pelraro.serverapi.ServerCommandBase;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Asks the cloud how much of a file (named by its hash) it already holds, so an upload can resume
 * from there.
 */
@UrlPath(pathSegments = {"api", "v1", "cloud", "attach", "info"})
public class GetCloudAttachmentInfo extends ServerCommandBase<GetCloudAttachmentInfo.Params, GetCloudAttachmentInfo.Result> {

    public GetCloudAttachmentInfo(Context context, Params params, boolean usePostParams) {
        super(context, params, usePostParams);
    }

    @Override
    protected MailAuthorizationApiType getAuthorizationApiType() {
        return MailAuthorizationApiType.TORNADO_MPOP;
    }

    @Override
    protected NetworkCommand<Params, Result>.NetworkCommandBaseDelegate getCustomDelegate() {
        return new TornadoDelegate();
    }

    @Override
    protected Result onPostExecuteRequest(NetworkCommand.Response response) throws PostExecuteException {
        try {
            JSONObject body = new JSONObject(response.getText()).getJSONObject("body");
            return new Result(body.optLong("offset", 0L), body.has("token") ? body.getString("token") : null);
        } catch (JSONException e) {
            throw new PostExecuteException("json", e);
        }
    }

    public static class Params extends ServerCommandEmailParams {
        @Param(method = HttpMethod.GET, name = "hash")
        private final String hash;
        @Param(method = HttpMethod.GET, name = "token")
        private final String token;

        public Params(MailboxContext mailboxContext, ActiveProfileManager profileManager, String hash, @Nullable String token) {
            super(MailboxContextUtil.createAccountInfoWithManager(mailboxContext, profileManager),
                    MailboxContextUtil.toFolderState(mailboxContext));
            this.hash = hash;
            this.token = token;
        }
    }

    /**
     * Bytes of the file the cloud already has, and the bundle token when the server renews it.
     */
    public static class Result {
        private final long offset;
        @Nullable
        private final String token;

        public Result(long offset, @Nullable String token) {
            this.offset = offset;
            this.token = token;
        }

        public long getOffset() {
            return offset;
        }

        @Nullable
        public String getToken() {
            return token;
        }
    }
}
