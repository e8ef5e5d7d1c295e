/*
 * Field annotation, kept at runtime for reflection, that marks a command field as a request
 * parameter and picks the Type that turns the field's value into name-value pairs. STRING gives
 * one pair. COLLECTION gives one indexed pair per element of an array or Collection.
 * COMPLEX_OBJECT gives one pair per map entry, or the pairs produced by a ServerParamsFactory.
 * PARENT_OBJECT packs the COMPLEX_OBJECT pairs into one JSON string stored under the field's name.
 * The other attributes set the parameter name, a getter, and the HTTP method, which defaults to
 * GET.
 */
package ru.pelraro.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Аннотация для полей текущего класса:
 * public class Command {
 *      @Param(type = Type.STRING)
 *      String param;
 * }
 */

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Param {

    enum Type {
        STRING {
            @Override
            public List<NameValuePair> parse(String name, Object object) {
                List<NameValuePair> pairs = new ArrayList<>();
                // String.valueOf turns a null value into the text "null" instead of failing.
                pairs.add(new ParamNameValuePair(name, String.valueOf(object)));
                return pairs;
            }
        },
        COLLECTION {
            private List<NameValuePair> parseArray(String name, Object object) {
                int length = Array.getLength(object);
                List<NameValuePair> pairs = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    Object item = Array.get(object, i);
                    // The index keeps elements distinct, since ParamNameValuePair equality
                    // compares name and index. For example, an array {"a","b"} under "ids" gives
                    // ids=a at index 0 and ids=b at index 1.
                    pairs.add(new ParamNameValuePair(name, String.valueOf(item), i));
                }
                return pairs;
            }

            private List<NameValuePair> parseCollection(String name, Collection<?> collection) {
                List<NameValuePair> pairs = new ArrayList<>();
                int i = 0;
                for (Object string : collection) {
                    pairs.add(new ParamNameValuePair(name, String.valueOf(string), i++));
                }
                return pairs;

            }

            @Override
            public List<NameValuePair> parse(String name, Object object) {
                // The object must be non-null and either an array or a Collection; anything else
                // fails the cast with ClassCastException. java.lang.reflect.Array also handles
                // arrays of primitives.
                if (object.getClass().isArray()) {
                    return parseArray(name, object);
                }
                return parseCollection(name, (Collection) object);
            }
        },
        COMPLEX_OBJECT {
            @Override
            List<NameValuePair> parse(String name, Object object) {
                final List<NameValuePair> pairs = new ArrayList<>();
                // The name argument is not used here, because the keys come from the map or from
                // the factory; any other object type yields an empty list.
                if (object instanceof Map) {
                    for (Map.Entry entry : ((Map<?, ?>) object).entrySet()) {
                        pairs.add(new ParamNameValuePair(String.valueOf(entry.getKey()), String.valueOf(entry.getValue())));
                    }
                } else if (object instanceof ServerParamsFactory) {
                    final List<NameValuePair> pair = ((ServerParamsFactory) object).createParams();
                    pairs.addAll(pair);
                }
                return pairs;
            }
        },
        PARENT_OBJECT {
            @Override
            List<NameValuePair> parse(String name, Object object) {
                List<NameValuePair> pairs = new ArrayList<>();
                final JSONObject json = new JSONObject();
                try {
                    // Reuses COMPLEX_OBJECT. For example, a map {a=1, b=2} under "p" becomes a
                    // single pair p whose value is a JSON object with the string values "1" and
                    // "2".
                    final List<NameValuePair> parse = COMPLEX_OBJECT.parse(name, object);
                    for (NameValuePair pair : parse) {
                        json.put(pair.getName(), pair.getValue());
                    }
                } catch (JSONException e) {
                    // If JSON building fails, an empty list is returned, so the parameter is
                    // dropped entirely.
                    return pairs;
                }
                pairs.add(new ParamNameValuePair(name, json.toString()));
                return pairs;
            }
        };

        abstract List<NameValuePair> parse(String name, Object object);
    }

    String name() default "";

    String getterName() default "";

    Type type() default Type.STRING;

    boolean useGetter() default false;

    HttpMethod method() default HttpMethod.GET;
}
