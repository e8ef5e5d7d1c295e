package ru.pelraro.network;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class UrlParamUtils {

    private UrlParamUtils() {
    }

    /**
     * Values of the static String constants of the class whose names start with the prefix.
     */
    public static List<String> getFieldValues(Class<?> clazz, String prefix) {
        List<String> values = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class
                    && field.getName().startsWith(prefix)) {
                try {
                    field.setAccessible(true);
                    values.add((String) field.get(null));
                } catch (IllegalAccessException e) {
                    // not readable: skipped
                }
            }
        }
        return values;
    }
}
