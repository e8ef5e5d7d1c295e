package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.cmd.server.parser.ThreadParser;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.network.UrlPath;

/**
 * The batch status request for one folder listed by threads.
 */
@UrlPath(pathSegments = {"api", "v1", "smart", "threads", "status"})
public class SmartThreadStatusCommand extends BatchSmartStatusCommand {

    public SmartThreadStatusCommand(Context context, Params params, boolean usePostParams) {
        super(context, params, usePostParams);
    }

    @Override
    protected List<MailListItem<String>> parseItems(JSONArray itemsJson, long folderId, String login) {
        List<MailListItem<String>> items = new ArrayList<>();
        for (MailThread thread : new ThreadParser(login, true).parse(itemsJson)) {
            items.add(thread);
        }
        return items;
    }
}
