// Stand-in for the maker's OK sign-in SDK (ru.ok.android.sdk), which may not be fetched.
package ru.ok.android.sdk;

import android.content.Context;

public class Odnoklassniki {

    private static Odnoklassniki instance;

    private Odnoklassniki() {
    }

    public static synchronized Odnoklassniki createInstance(Context context, String appId, String appKey) {
        instance = new Odnoklassniki();
        return instance;
    }
}
