package ru.pelraro.auth.request;

import android.content.Context;

import ru.pelraro.network.HostProvider;
import ru.pelraro.network.UrlPath;

/**
 * Send-agent request of an account signed in with Outlook.
 */
@UrlPath(pathSegments = {"api", "v1", "oauth", "outlook", "send_agent"})
public class OutlookOauthSendAgentRequest extends SendAgentRequest {
    public OutlookOauthSendAgentRequest(Context context, HostProvider hostProvider, String token, boolean usePostParams) {
        super(context, hostProvider, token, usePostParams);
    }
}
