/*
 * Base for fields holding named children: the list is sorted by name once, then exposed directly
 * by getFields, and getField scans it linearly, throwing IllegalStateException when no name
 * matches.
 */
package ru.pelraro.flexsettings.field;

import java.util.Collections;
import java.util.List;

public abstract class ObjectField extends Field {
    private final List<Field> fields;

    protected ObjectField(String name, List<Field> fields) {
        super(name);
        // Sorting mutates the caller's list; children appended later stay in insertion order.
        Collections.sort(fields);

        this.fields = fields;
    }

    public Field getField(String name){
        for (Field field : fields) {
            if (field.getName().equals(name)){
                return field;
            }
        }
        throw new IllegalStateException("field '" + name + "' absent in field " + getName());
    }

    public List<Field> getFields() {
        return fields;
    }

}
