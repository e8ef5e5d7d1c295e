// Stand-in for the maker's ad SDK class com.my.target.common.CustomParams, members the app calls only; it never has an ad.
package com.my.target.common;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class CustomParams {

    private final Map<String, String> params = new HashMap<>();
    @Nullable private String[] emails;
    @Nullable private String customUserId;

    public void setEmails(@Nullable String[] emails) { this.emails = emails; }

    @Nullable public String getCustomUserId() { return customUserId; }

    public void setCustomUserId(@Nullable String customUserId) { this.customUserId = customUserId; }

    public void setCustomParam(String name, @Nullable String value) {
        if (value == null) {
            params.remove(name);
        } else {
            params.put(name, value);
        }
    }
}
