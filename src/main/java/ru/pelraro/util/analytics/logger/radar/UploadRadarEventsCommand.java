package ru.pelraro.util.analytics.logger.radar;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.fly.app.mail.R;

import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.EmptyResult;
import ru.pelraro.network.HostProviderAnnotation;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.NetworkCommandWithSession;
import ru.pelraro.network.Param;
import ru.pelraro.network.ResponseProcessor;
import ru.pelraro.network.ServerApi;
import ru.pelraro.network.UrlPath;
import ru.pelraro.network.service.NetworkService;
import ru.pelraro.serverapi.PostServerRequest;
import ru.pelraro.serverapi.ServerCommandBaseParams;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Radar uploads send no platform params, user agent or signature, and the host can be overridden
 * by the preference key named here.
 */
@HostProviderAnnotation(defScheme = R.string.radar_default_scheme, defHost = R.string.radar_default_host, needPlatformParams = false, needUserAgent = false,
		needSign = false, prefKey = "radar")
@UrlPath(pathSegments = "batch")
@LogConfig(logLevel = Level.D, logTag = "UploadRadarEventsCommand")
public class UploadRadarEventsCommand extends PostServerRequest<UploadRadarEventsCommand.Params, EmptyResult> {

    private final static Log log = Log.getLog(UploadRadarEventsCommand.class);

    public UploadRadarEventsCommand(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected boolean needPlatformParams() {
        return false;
    }

    /**
     * Left empty so no session data is appended to the request URL; the upload is not tied to a
     * login session.
     */
    @Override
    protected void appendSessionParams(Uri.Builder uriBuilder) throws NetworkCommandWithSession.BadSessionException {
    }

    @Override
    protected void prepareSession(NetworkService networkService) throws NetworkCommandWithSession.BadSessionException {
    }

    @Override
    protected ResponseProcessor getResponseProcessor(NetworkCommand.Response response, ServerApi serverApi,
            NetworkCommand<Params, EmptyResult>.NetworkCommandBaseDelegate delegate) {
        return new ResponseProcessor(response, delegate) {
            @Override
            public CommandStatus<?> process() {
                // Only exactly 200 counts as success; any other code, including other 2xx codes,
                // is reported as an error and marks the upload group as failed.
                int code = getResponse().getStatusCode();
                return code != 200 ? new CommandStatus.ERROR<Object>() : new CommandStatus.OK<Object>();
            }
        };
    }

    @NonNull
    @Override
    protected EmptyResult onPostExecuteRequest(NetworkCommand.Response response) throws NetworkCommand.PostExecuteException {
        return new EmptyResult();
    }

    public static class Params extends ServerCommandBaseParams {
        /**
         * Sent as the query parameter p with the same value on every request.
         */
        @Param(name = "p", method = HttpMethod.GET)
        private final static String CLIENT = "androidmail";

        @Param(name = "email", method = HttpMethod.GET)
        private final String mEmail;

        /**
         * The batch text goes in the POST body while email and p go in the query string.
         */
        @Param(name = "batch", method = HttpMethod.POST)
        private final String mEvents;

        public Params(@NonNull String account, @NonNull String events) {
            mEmail = account;
            mEvents = events;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;

            Params params = (Params) o;

            // Both fields are non-null by contract, so they are compared directly without null
            // checks.
            return mEmail.equals(params.mEmail) && mEvents.equals(params.mEvents);

        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + mEmail.hashCode();
            result = 31 * result + mEvents.hashCode();
            return result;
        }

        @Override
        protected boolean needAppendActMode() {
            return false;
        }
    }
}
