/*
 * Static factories for the four description kinds, letting callers build a description tree
 * without naming the classes, e.g. composite(constant(x), propertyDescription(map)).
 */
package ru.pelraro.util.asserter;

import android.content.Context;

import java.util.Map;

public class Descriptions {

    public static Asserter.Description composite(Asserter.Description... descriptions) {
        return new CompositeDescription(descriptions);
    }

    public static Asserter.Description constant(Object value) {
        return new ConstantDescription(value);
    }

    public static Asserter.Description logDescription(Context context) {
        return new LogDescription(context);
    }

    public static Asserter.Description propertyDescription(Map<String, String> properties) {
        return new PropertyDescription(properties);
    }
}
