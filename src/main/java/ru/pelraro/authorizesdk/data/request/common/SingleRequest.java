package ru.pelraro.authorizesdk.data.request.common;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.net.HttpCookie;
import java.util.List;
import java.util.Map;

import ru.pelraro.auth.AuthStrategy;
import ru.pelraro.data.cmd.server.JsonStatusResponseProcessor;
import ru.pelraro.network.HostProvider;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.ResponseProcessor;
import ru.pelraro.network.ServerApi;
import ru.pelraro.network.service.NetworkService;
import ru.pelraro.util.log.Formats;

/**
 * One request to a server answering with its payload as the body: any HTTP 200 is a success, read
 * by {@link #onPostExecuteRequest}. The host comes from the request's annotation, or is the auth
 * server's.
 */
public abstract class SingleRequest<P, T> extends NetworkCommand<P, T> {

    protected SingleRequest(Context context, P params, boolean usePostParams) {
        super(context, params, usePostParams);
    }

    protected SingleRequest(Context context, P params, HostProvider hostProvider, boolean usePostParams) {
        super(context, params, hostProvider, usePostParams);
    }

    @Override
    protected ServerApi getServerApi() {
        return new DefaultServerApi();
    }

    /**
     * The value of a cookie the server set, or "" when it set none of that name. The format names
     * how the value appears in logs, where it is hidden.
     */
    public static String extractCookie(NetworkService service, String name, @Nullable Formats.ParamFormat format) {
        Map<String, List<String>> headers = service.getHeaderFields();
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            if (header.getKey() == null || !"set-cookie".equalsIgnoreCase(header.getKey())) {
                continue;
            }
            for (String value : header.getValue()) {
                for (HttpCookie cookie : HttpCookie.parse(value)) {
                    if (name.equals(cookie.getName())) {
                        return cookie.getValue();
                    }
                }
            }
        }
        return "";
    }

    public static class DefaultServerApi implements ServerApi<NetworkCommand> {
        @Override
        public HostProvider createHostProvider(Context context) {
            return new AuthStrategy.SwaHostProvider(context, Bundle.EMPTY);
        }

        @Override
        public NetworkCommand.NetworkCommandBaseDelegate createDelegate(NetworkCommand command) {
            return new DefaultServerApiDelegate(this, command);
        }

        @Override
        public ResponseProcessor createProcessor(NetworkCommand.Response response,
                                                 NetworkCommand.NetworkCommandBaseDelegate delegate) {
            return new JsonStatusResponseProcessor(response, delegate);
        }
    }
}
