package ru.pelraro.auth.request;

import android.content.Context;

import ru.pelraro.network.HostProvider;
import ru.pelraro.network.UrlPath;

/**
 * Send-agent request of an account signed in with Yahoo.
 */
@UrlPath(pathSegments = {"api", "v1", "oauth", "yahoo", "send_agent"})
public class YahooOauth2SendAgentRequest extends SendAgentRequest {
    public YahooOauth2SendAgentRequest(Context context, HostProvider hostProvider, String token, boolean usePostParams) {
        super(context, hostProvider, token, usePostParams);
    }
}
