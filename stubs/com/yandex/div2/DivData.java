// Stands in for DivKit (com.yandex.div), which the build cannot have; views built with it stay empty.
package com.yandex.div2;

import com.yandex.div.json.TemplateParsingEnvironment;

import org.json.JSONObject;

import java.util.List;

public class DivData {
    public static final Creator h = new Creator();

    public final String a;
    public List<DivVariable> f;

    private DivData(String logId) {
        this.a = logId;
    }

    public static class Creator {
        public DivData a(TemplateParsingEnvironment<?> env, JSONObject json) {
            return new DivData(json.optString("log_id"));
        }
    }
}
