/*
 * Serializes a tree of fields rooted at a StrictObjectField into a JSON string. toJson starts at
 * the root, fillObject walks each object's children, and serializeField picks the value by the
 * field's concrete type, recursing into nested strict or free objects. Only marked fields produce
 * a value.
 */
package ru.pelraro.flexsettings;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.flexsettings.field.Field;
import ru.pelraro.flexsettings.field.FreeObjectField;
import ru.pelraro.flexsettings.field.StrictObjectField;

public class SettingToJsonMapper {
    private Object serializeField(Field field) throws JSONException {
        // An unmarked field falls through to null here, even when it is an object holding marked
        // children.
        if (field.isMarked()) {
            if (field.isString()) {
                return field.asString().getValue();
            } else if (field.isBoolean()) {
                return field.asBoolean().getValue();
            } else if (field.isInteger()) {
                return field.asInteger().getValue();
            } else if (field.isLong()) {
                return field.asLong().getValue();
            } else if (field.isStrictObject()) {
                return serializeStrictObject(field.asStrictObject());
            } else if (field.isFreeObject()) {
                return serializeFreeObject(field.asFreeObject());
            }
        }

        // Also reached by EmptyField and by any type not tested above; org.json's put with a null
        // value removes the key, so such fields are left out of the output.
        return null;
    }

    private JSONObject fillObject(JSONObject json, List<Field> fields) throws JSONException {
        for (Field field : fields) {
            json.put(field.getName(), serializeField(field));
        }

        return json;
    }

    private JSONObject serializeFreeObject(FreeObjectField object) throws JSONException {
        return fillObject(new JSONObject(), object.getFields());
    }

    private JSONObject serializeStrictObject(StrictObjectField object) throws JSONException {
        return fillObject(new JSONObject(), object.getFields());
    }

    /**
     * The root is serialized whether or not it is marked, unlike nested objects, which must be
     * marked to appear.
     */
    public String toJson(StrictObjectField rootField) throws JSONException {
        return serializeStrictObject(rootField).toString();
    }
}
