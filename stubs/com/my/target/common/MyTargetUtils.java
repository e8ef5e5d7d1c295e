// Stand-in for the maker's ad SDK class com.my.target.common.MyTargetUtils, members the app calls only.
package com.my.target.common;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

public class MyTargetUtils {

    /**
     * Device info the ad SDK would collect for its fingerprint; the stand-in collects none.
     */
    public static Map<String, String> collectInfo(Context context) {
        return Collections.emptyMap();
    }
}
