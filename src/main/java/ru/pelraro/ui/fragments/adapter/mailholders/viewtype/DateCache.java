/*
 * Per-view-type memo for two strings that rows keep asking for: the formatted date of a message
 * and the avatar URL for a sender. Both maps fill on the first request for a key and are never
 * cleared, so later binds of the same value skip the formatter and the Locator lookup.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewtype;

import android.content.Context;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import ru.pelraro.imageloader.AvatarUrlCreator;
import ru.pelraro.util.DateFormat;
import ru.pelraro.utils.Locator;

class DateCache {
    private Map<Date, String> stringCache = new HashMap<>();
    private Map<String, String> avatarUrlCache = new HashMap<>();

    String formatAvatarUrl(Context context, String account, String name, int defaultResource) {
        // The key is the three values joined as text; for example, "a" + "b" + 7 gives "ab7".
        String key = account + name + defaultResource;
        if (!avatarUrlCache.containsKey(key)) {
            String s = Locator.from(context).locate(AvatarUrlCreator.class).createUrlWithSize(name, account, defaultResource);
            avatarUrlCache.put(key, s);
        }
        return avatarUrlCache.get(key);
    }

    String formatDate(Context context, Date date) {
        if (!stringCache.containsKey(date)) {
            // a time of -1000 ms marks a missing date and is shown as empty text
            String s = date.getTime() == -1000 ? "" : DateFormat.getInstance().format(date.getTime(), context);
            stringCache.put(date, s);
        }
        return stringCache.get(date);
    }
}
