package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.cmd.server.parser.ThreadParser;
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
    protected List<MailListItem<String>> parseItems(JSONArray itemsJson, long folderId, String login) throws JSONException {
        List<MailListItem<String>> items = new ArrayList<>();
        for (int i = 0; i < itemsJson.length(); i++) {
            // a thread lists the folders it has messages in; a folder without threads (drafts) lists messages
            JSONObject item = itemsJson.getJSONObject(i);
            items.add(item.has("folders") ? new ThreadParser(login, true).parse(new JSONArray().put(item)).get(0)
                    : parseMessage(item, folderId, login));
        }
        return items;
    }
}
