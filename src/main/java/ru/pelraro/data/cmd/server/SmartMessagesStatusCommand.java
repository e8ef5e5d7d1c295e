package ru.pelraro.data.cmd.server;

import android.content.Context;

import ru.pelraro.network.UrlPath;

/**
 * The batch status request for one folder listed by messages.
 */
@UrlPath(pathSegments = {"api", "v1", "smart", "messages", "status"})
public class SmartMessagesStatusCommand extends BatchSmartStatusCommand {

    public SmartMessagesStatusCommand(Context context, Params params, boolean usePostParams) {
        super(context, params, usePostParams);
    }
}
