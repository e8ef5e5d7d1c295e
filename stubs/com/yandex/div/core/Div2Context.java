// Stands in for DivKit (com.yandex.div), which the build cannot have; views built with it stay empty.
package com.yandex.div.core;

import android.app.Activity;
import android.content.ContextWrapper;

import com.yandex.div.data.Variable;

public class Div2Context extends ContextWrapper {
    private final Variables variables = new Variables();

    public Div2Context(Activity activity, DivConfiguration configuration) {
        super(activity);
    }

    public Variables b() {
        return variables;
    }

    public static class Variables {
        public void d(Variable... declared) {
        }
    }
}
