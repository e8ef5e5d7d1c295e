package ru.pelraro.data.cmd.server;

import android.content.Context;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.mailbox.cmd.EmptyResult;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.FolderState;
import ru.pelraro.serverapi.MailAuthorizationApiType;
import ru.pelraro.serverapi.PostServerRequest;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Puts a file the cloud holds (named by its hash) into the bundle under the given name.
 */
@UrlPath(pathSegments = {"api", "v1", "cloud", "bundle", "add"})
public class AddToCloudBundle extends PostServerRequest<AddToCloudBundle.Params, EmptyResult> {

    public AddToCloudBundle(Context context, Params params, boolean usePostParams) {
        super(context, params, usePostParams);
    }

    @Override
    protected MailAuthorizationApiType getAuthorizationApiType() {
        return MailAuthorizationApiType.TORNADO_MPOP;
    }

    @Override
    protected NetworkCommand<Params, EmptyResult>.NetworkCommandBaseDelegate getCustomDelegate() {
        return new TornadoDelegate();
    }

    @Override
    protected EmptyResult onPostExecuteRequest(NetworkCommand.Response response) {
        return new EmptyResult();
    }

    public static class Params extends ServerCommandEmailParams {
        @Param(method = HttpMethod.POST, name = "name")
        private final String name;
        @Param(method = HttpMethod.POST, name = "hash")
        private final String hash;
        @Param(method = HttpMethod.POST, name = "size")
        private final long size;
        @Param(method = HttpMethod.POST, name = "id")
        private final String bundleId;

        public Params(String name, String hash, long size, String bundleId, AccountInfo accountInfo, FolderState folderState) {
            super(accountInfo, folderState);
            this.name = name;
            this.hash = hash;
            this.size = size;
            this.bundleId = bundleId;
        }
    }
}
