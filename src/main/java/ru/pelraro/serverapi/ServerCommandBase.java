package ru.pelraro.serverapi;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.AuthCommandCreator;
import ru.pelraro.network.HostProvider;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.NetworkCommandStatus;
import ru.pelraro.network.NetworkCommandWithSession;
import ru.pelraro.network.NoAuthInfo;
import ru.pelraro.network.ResponseProcessor;
import ru.pelraro.network.ServerApi;
import ru.pelraro.network.service.NetworkService;
import ru.pelraro.utils.Locator;

/**
 * A request to the mail API on behalf of one account. The session goes with the request in the
 * way getAuthorizationApiType() names; the JSON answer is read by TornadoResponseProcessor.
 */
public abstract class ServerCommandBase<P, R> extends NetworkCommandWithSession<P, R> implements AuthorizationAwareCommand {

    private BaseSessionSetter sessionSetter;

    public ServerCommandBase(Context context, P params) {
        this(context, params, null, false);
    }

    public ServerCommandBase(Context context, P params, boolean usePostParams) {
        this(context, params, null, usePostParams);
    }

    public ServerCommandBase(Context context, P params, HostProvider hostProvider, boolean usePostParams) {
        super(context, params, hostProvider, usePostParams);
    }

    protected MailAuthorizationApiType getAuthorizationApiType() {
        return MailAuthorizationApiType.TORNADO;
    }

    public MailAuthorizationApiType getCurrentAuthorizationApiType() {
        return getAuthorizationApiType();
    }

    /**
     * A request that is switched off is not sent and ends as NOT_EXECUTED.
     */
    protected boolean isRequestEnabled() {
        return true;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        if (!isRequestEnabled()) {
            return new CommandStatus.NOT_EXECUTED<>();
        }
        return super.onExecute(selector);
    }

    @Override
    public CommandStatus<?> getCommandStatus() {
        return getResult();
    }

    @Override
    protected String getLogin() {
        P params = getParams();
        return params instanceof ServerCommandBaseParams ? ((ServerCommandBaseParams) params).getLogin() : null;
    }

    protected long getFolderId() {
        P params = getParams();
        FolderState folderState = params instanceof ServerCommandBaseParams ? ((ServerCommandBaseParams) params).getFolderState() : null;
        return folderState != null ? folderState.getFolderId() : -1L;
    }

    /**
     * Adds request-specific URL parameters; none by default.
     */
    protected void addUrlParams(Uri.Builder url) {
    }

    /**
     * Adds request-specific headers; none by default.
     */
    protected void addHeaders(NetworkService networkService) {
    }

    @Override
    protected void onPreparePlatformParams(Uri.Builder builder) {
        super.onPreparePlatformParams(builder);
        addUrlParams(builder);
    }

    @Override
    protected void onPrepareConnection(NetworkService networkService) throws java.io.IOException {
        super.onPrepareConnection(networkService);
        addHeaders(networkService);
    }

    private synchronized BaseSessionSetter getSessionSetter() {
        if (sessionSetter == null) {
            Context context = getContext();
            AccountManagerSettings settings = Locator.locate(context, AccountManagerSettings.class);
            String tokenType = getAuthorizationApiType().create(new MailApiTokenTypeFactory());
            SessionKeeper keeper = new AccountSessionKeeper(context, getLogin(), settings.getAccountType(), tokenType,
                    getAuthCommandCreator());
            sessionSetter = getAuthorizationApiType() == MailAuthorizationApiType.TORNADO
                    ? new TornadoSession(context, keeper, settings)
                    : new TornadoMpopSession(context, keeper, settings);
        }
        return sessionSetter;
    }

    @Override
    protected void appendSessionParams(Uri.Builder builder) {
        getSessionSetter().appendSessionParams(builder);
    }

    @Override
    protected void prepareSession(NetworkService networkService) {
        getSessionSetter().prepareSession(networkService);
    }

    @Override
    public NoAuthInfo getNoAuthInfo() {
        return getSessionSetter().getSessionKeeper().getNoAuthInfo();
    }

    @NonNull
    @Override
    protected AuthCommandCreator createAuthCommandCreator() {
        final String tokenType = getAuthorizationApiType().create(new MailApiTokenTypeFactory());
        return new AuthCommandCreator() {
            @Override
            public Command<?, CommandStatus<?>> create(Context context, String login) {
                return new RefreshExternalToken(context, new RefreshExternalToken.Params(login, tokenType),
                        Locator.locate(context, PlatformInfo.class), Locator.locate(context, AccountManagerSettings.class));
            }

            @Override
            public String getCommandName() {
                return getAuthorizationApiType().name();
            }
        };
    }

    @Override
    protected NetworkCommandBaseDelegate getCustomDelegate() {
        return new TornadoDelegate();
    }

    protected ResponseProcessor createResponseProcessor(Response response, NetworkCommandBaseDelegate delegate) {
        return new TornadoResponseProcessor(response, delegate);
    }

    @Override
    protected ServerApi getServerApi() {
        return new ServerApi<ServerCommandBase<P, R>>() {
            @Override
            public HostProvider createHostProvider(Context context) {
                return new MailHostProvider(context, "mail_api", Locator.locate(context, PlatformInfo.class));
            }

            @Override
            public NetworkCommandBaseDelegate createDelegate(ServerCommandBase<P, R> command) {
                return command.getCustomDelegate();
            }

            @SuppressWarnings("unchecked")
            @Override
            public ResponseProcessor createProcessor(Response response, NetworkCommand.NetworkCommandBaseDelegate delegate) {
                return createResponseProcessor(response, delegate);
            }
        };
    }

    /**
     * Reads the "status" field of the mail API answer.
     */
    public class ServerCommandBaseDelegate extends NetworkCommandBaseDelegate {

        @Override
        protected String getResponseStatusImpl(String body) {
            try {
                return new JSONObject(body).getString("status");
            } catch (JSONException e) {
                return "-1";
            }
        }

        @Override
        public CommandStatus<?> onFolderAccessDenied() {
            return new NetworkCommandStatus.FOLDER_ACCESS_DENIED(getFolderId());
        }
    }

    public class TornadoDelegate extends ServerCommandBaseDelegate {
    }
}
