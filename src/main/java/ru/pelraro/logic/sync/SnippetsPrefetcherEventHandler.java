/*
 * Prefetch handler for message snippets. putMessageIds stores the message ids in the sync extras
 * as a JSON array string, and onPrefetch parses them back and asks the prefetcher for their
 * snippets.
 */
package ru.pelraro.logic.sync;

import android.accounts.Account;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.prefetch.Prefetcher;

public class SnippetsPrefetcherEventHandler extends PrefetcherEventHandler {

    /**
     * Keeps the array order; an empty array gives an empty list.
     */
    private List<String> parseMessageIds(String jsonStr) throws JSONException {
        List<String> keys = new ArrayList<>();
        JSONArray arr = new JSONArray(jsonStr);
        for (int i = 0; i < arr.length(); i++) {
            keys.add(arr.getString(i));
        }
        return keys;
    }

    @Override
    void onPrefetch(MailboxContext context) {
        try {
            List<String> messageIds = parseMessageIds(getExtras().getString("EXTRA_MSG_IDS"));
            getPrefetcher().prefetchSnippets(context, messageIds);
        } catch (JSONException e) {
            // A malformed id string is only printed, and no snippets are prefetched.
            e.printStackTrace();
        }
    }

    public SnippetsPrefetcherEventHandler(Account account, Prefetcher prefetcher, Bundle extras) {
        super(account, prefetcher, extras);
    }

    public static void putMessageIds(Bundle extras, List<String> messageIds) {
        JSONArray jsonArray = new JSONArray(messageIds);
        // Stored via putSerializable, but the value is a String, so getString in onPrefetch reads
        // it back.
        extras.putSerializable("EXTRA_MSG_IDS", jsonArray.toString());
    }
}
