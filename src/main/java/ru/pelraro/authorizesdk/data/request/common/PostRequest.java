/*
 * Base for single requests sent as HTTP POST: its constructors default the pure flag to false and
 * pass the rest on to SingleRequest. It forces the POST method when the connection is prepared and
 * reports no no-auth info.
 */
package ru.pelraro.authorizesdk.data.request.common;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;

import ru.pelraro.network.HostProvider;
import ru.pelraro.network.NoAuthInfo;
import ru.pelraro.network.service.NetworkService;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "PostRequest", logLevel = Level.V)
public abstract class PostRequest<P, T> extends SingleRequest<P, T> {

    protected PostRequest(Context context, P param) {
        this(context, param, false);
    }

    protected PostRequest(Context context, P param, boolean pure) {
        super(context, param, pure);
    }

    protected PostRequest(Context context, P param, HostProvider hostProvider) {
        this(context, param, hostProvider, false);
    }

    protected PostRequest(Context context, P param, HostProvider hostProvider, boolean pure) {
        super(context, param, hostProvider, pure);
    }

    @Override
    protected void prepareConnectionForPostRequest(@NonNull NetworkService ns) throws IOException {
        // Whatever the caller's setup, the connection is always prepared with POST.
        prepareConnectionForPostRequest(ns, NetworkService.RequestMethod.POST);
    }

    @Override
    public NoAuthInfo getNoAuthInfo() {
        // Returns null, so callers must handle the absence of no-auth info.
        return null;
    }
}
