/*
 * Names the places a request parameter can go, and uses reflection to collect the @Param-annotated
 * fields of an object whose method matches one of those places. Fields are gathered from the
 * object's class up through its superclasses. Each value is read directly or through a public
 * getter, and non-null values are turned into name-value pairs by the annotation's type parser.
 * The parse methods differ only in the place they select.
 */
package ru.pelraro.network;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public enum HttpMethod {
    GET, POST, URL, HEADER_ADD, HEADER_SET;

    private static <T> List<Field> collectParamFields(T object) {
        List<Field> result = new ArrayList<Field>();
        Class<?> clazz = object.getClass();
        // Stops before java.lang.Object. Subclass fields are listed before those of their
        // superclasses, so the pairs come out in that order.
        while (clazz.getSuperclass() != null) {
            for (Field field : clazz.getDeclaredFields()) {
                if (field.isAnnotationPresent(Param.class)) {
                    result.add(field);
                }
            }
            clazz = clazz.getSuperclass();
        }
        return result;
    }

    private static String resolveGetterName(Field field, String getterName) {
        return TextUtils.isEmpty(getterName) ? buildAccessorName(field, "get") : getterName;
    }

    private static String resolveParamName(Field field, Param param) {
        String name = param.name();
        return TextUtils.isEmpty(name) ? field.getName() : name;
    }

    private static <T> Object readFieldValue(Field field, Param param, T object) {
        Object value = null;
        try {
            if (param.useGetter()) {
                // A missing getter throws IllegalArgumentException out of this method. Failures
                // while reading or invoking are printed and leave the value null, which then
                // yields no pairs.
                value = findGetMethod(field, param.getterName(), true).invoke(object);
            } else {
                value = field.get(object);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return value;
    }

    private static <T> List<NameValuePair> toNameValuePairs(Field field, Param param, T object, int i) {
        // Needed so private fields can be read when no getter is used.
        field.setAccessible(true);
        String name = resolveParamName(field, param);
        Object value = readFieldValue(field, param, object);
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        if (value != null) {
            pairs.addAll(param.type().parse(name, value));
        }
        return pairs;
    }


    public static Method findGetMethod(Field field, String getterName, boolean throwIfMissing) {
        try {
            // getMethod finds only public no-argument methods, inherited ones included. Any lookup
            // failure becomes null or an IllegalArgumentException, depending on throwIfMissing.
            return field.getDeclaringClass().getMethod(resolveGetterName(field, getterName));
        } catch (Exception e) {
            if (throwIfMissing) {
                throw new IllegalArgumentException("Could not find appropriate get method for " + field);
            }
            return null;
        }
    }

    private static <T> List<NameValuePair> collectParams(T object, HttpMethod method) {
        List<NameValuePair> result = new ArrayList<NameValuePair>();
        // A null object gives an empty list rather than an error.
        if (object == null) {
            return result;
        }
        List<Field> fields = collectParamFields(object);
        for (Field field : fields) {
            Param param = field.getAnnotation(Param.class);
            if (param.method() == method) {
                result.addAll(toNameValuePairs(field, param, object, result.size()));
            }
        }
        return result;
    }

    private static String buildAccessorName(Field field, String prefix) {
        // Upper-cases the first character, so prefix "get" and field "count" give "getCount".
        return prefix + field.getName().substring(0, 1).toUpperCase() + field.getName().substring(1);
    }

    public static <T> List<NameValuePair> parseGetParams(T object) {
        return collectParams(object, GET);
    }

    public static <T> List<NameValuePair> parseHeadersAdd(T object) {
        return collectParams(object, HEADER_ADD);
    }

    public static <T> List<NameValuePair> parseHeadersSet(T object) {
        return collectParams(object, HEADER_SET);
    }

    public static <T> List<NameValuePair> parsePostParams(T object) {
        return collectParams(object, POST);
    }

    public static <T> List<NameValuePair> parseUrlPathParams(T object) {
        return collectParams(object, URL);
    }

}
