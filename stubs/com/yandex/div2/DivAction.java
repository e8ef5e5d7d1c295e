// Stands in for DivKit (com.yandex.div), which the build cannot have; views built with it stay empty.
package com.yandex.div2;

import android.net.Uri;

import com.yandex.div.json.expressions.Expression;

import org.json.JSONObject;

public class DivAction {
    public String b;
    public JSONObject e;
    public Expression<Uri> h;
}
