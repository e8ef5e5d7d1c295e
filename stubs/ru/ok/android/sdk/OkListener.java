// Stand-in for the maker's OK sign-in SDK (ru.ok.android.sdk), which may not be fetched.
package ru.ok.android.sdk;

import org.json.JSONObject;

public interface OkListener {
    void onSuccess(JSONObject json);

    void onError(String error);
}
