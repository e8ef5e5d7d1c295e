package ru.pelraro.data.cmd.server;

import android.content.Context;

import ru.pelraro.network.UrlPath;

/**
 * Threads request "unspam" on the server.
 */
@UrlPath(pathSegments = {"api", "v1", "threads", "unspam"})
public class UnspamThreadCommand extends ThreadPostServerRequest<ThreadPostBaseParams> {

    public UnspamThreadCommand(Context context, ThreadPostBaseParams params, boolean usePostParams) {
        super(context, params, usePostParams);
    }
}
