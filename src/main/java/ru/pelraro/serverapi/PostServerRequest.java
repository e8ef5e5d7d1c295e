package ru.pelraro.serverapi;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;

import ru.pelraro.network.HostProvider;
import ru.pelraro.network.service.NetworkService;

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

    /**
     * Always a POST with the POST params in its body; usePostParams moves the GET params there too.
     */
    @Override
    protected void prepareConnectionForPostRequest(@NonNull NetworkService connection) throws IOException {
        prepareConnectionForPostRequest(connection, getRequestMethod());
    }

    /** The HTTP method of the request; POST unless a subclass sends another (PUT, DELETE). */
    protected NetworkService.RequestMethod getRequestMethod() {
        return NetworkService.RequestMethod.POST;
    }
}
