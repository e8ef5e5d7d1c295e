/*
 * Object field whose children are made on demand by copying a template under a new name. It starts
 * empty, and addField appends without re-sorting or checking duplicates, so getField returns the
 * earliest child with that name.
 */
package ru.pelraro.flexsettings.field;

import java.util.ArrayList;

public class FreeObjectField extends ObjectField {

    private final Field template;

    public FreeObjectField(String name, Field template) {
        super(name, new ArrayList<Field>());
        this.template = template;
    }

    public Field addField(String name){
        Field field = template.withName(name);
        getFields().add(field);
        return field;
    }

    @Override
    public Field withName(String name){
        return null;
    }

    @Override
    public String toString(){
        return "(FreeObjectField) \"" + getName() + "\"";
    }

}
