package ru.pelraro.serverapi;

import android.content.Context;

import ru.pelraro.network.HostProvider;

/**
 * A mail API request that sends its parameters in a POST body.
 */
public abstract class PostServerRequest<P, R> extends ServerCommandBase<P, R> {

    public PostServerRequest(Context context, P params) {
        this(context, params, true);
    }

    public PostServerRequest(Context context, P params, boolean usePostParams) {
        super(context, params, usePostParams);
    }

    public PostServerRequest(Context context, P params, HostProvider hostProvider) {
        super(context, params, hostProvider, true);
    }

    public PostServerRequest(Context context, P params, HostProvider hostProvider, boolean usePostParams) {
        super(context, params, hostProvider, usePostParams);
    }
}
