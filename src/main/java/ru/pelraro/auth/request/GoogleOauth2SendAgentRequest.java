package ru.pelraro.auth.request;

import android.content.Context;

import ru.pelraro.network.HostProvider;
import ru.pelraro.network.UrlPath;

/**
 * Send-agent request of an account signed in with Google.
 */
@UrlPath(pathSegments = {"api", "v1", "oauth", "google", "send_agent"})
public class GoogleOauth2SendAgentRequest extends SendAgentRequest {
    public GoogleOauth2SendAgentRequest(Context context, HostProvider hostProvider, String token, boolean usePostParams) {
        super(context, hostProvider, token, usePostParams);
    }
}
