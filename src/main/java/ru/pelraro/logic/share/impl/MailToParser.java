/*
 * Splits a mailto URI into recipient, copy, subject and body values kept in one map keyed by
 * lowercased parameter name. parse fills the map and the getters read it, returning null for
 * absent keys.
 */
package ru.pelraro.logic.share.impl;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

public class MailToParser {
    private final HashMap<String, String> params = new HashMap<>();

    /**
     * An empty path leaves the map unchanged.
     */
    private void putRecipients(String path) {
        if (!TextUtils.isEmpty(path)) {
            String result = getTo();
            if (!TextUtils.isEmpty(result)) {
                result = path + "," + result;
            } else {
                result = path;
            }
            params.put("to", Uri.decode(result));
        }
    }

    /**
     * Pairs without an equals sign are dropped. Keys are decoded and lowercased, so To=x and to=x
     * land in the same entry, and a later duplicate overwrites an earlier one.
     */
    private void parseQuery(String query) {
        if (!TextUtils.isEmpty(query)) {
            String[] pairs = query.split("&");
            String[] values;
            for (String pair : pairs) {
                values = pair.split("=");
                if (values.length > 1) {
                    params.put(Uri.decode(values[0]).toLowerCase(),
                            values.length > 1 ? Uri.decode(values[1]) : null);
                }
            }
        }
    }

    public void parse(Uri uri) {
        String stripped = uri.toString().substring(7); //Отрезаем mailto:

        if (TextUtils.isEmpty(stripped)) {
            return;
        }

        // Query parameters go in first so that putRecipients can prepend the address part to any
        // to= value: mailto:a@x?to=b@y yields to "a@x,b@y".
        if (uri.isOpaque()) {
            String[] parts = stripped.split("\\?");

            if (parts.length > 1) {
                parseQuery(parts[1]);
            }
            if (parts.length > 0) {
                putRecipients(parts[0]);
            }
        } else {
            Uri parsed = Uri.parse(stripped);
            parseQuery(parsed.getQuery());
            putRecipients(parsed.getPath());
        }
    }

    public String getBcc() {
        return params.get("bcc");
    }

    public String getBody() {
        return params.get("body");
    }

    public String getCc() {
        return params.get("cc");
    }

    public String getSubject() {
        return params.get("subject");
    }

    public String getTo() {
        return params.get("to");
    }
}
