package ru.pelraro.data.cmd.server;

import android.content.Context;

import ru.pelraro.network.UrlPath;

/**
 * Threads request "remove" on the server.
 */
@UrlPath(pathSegments = {"api", "v1", "threads", "remove"})
public class RemoveThreadCommand extends ThreadPostServerRequest<ThreadPostBaseParams> {

    public RemoveThreadCommand(Context context, ThreadPostBaseParams params, boolean usePostParams) {
        super(context, params, usePostParams);
    }
}
