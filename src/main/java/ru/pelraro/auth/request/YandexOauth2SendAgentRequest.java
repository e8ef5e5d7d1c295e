package ru.pelraro.auth.request;

import android.content.Context;

import ru.pelraro.network.HostProvider;
import ru.pelraro.network.UrlPath;

/**
 * Send-agent request of an account signed in with Yandex.
 */
@UrlPath(pathSegments = {"api", "v1", "oauth", "yandex", "send_agent"})
public class YandexOauth2SendAgentRequest extends SendAgentRequest {
    public YandexOauth2SendAgentRequest(Context context, HostProvider hostProvider, String token, boolean usePostParams) {
        super(context, hostProvider, token, usePostParams);
    }
}
