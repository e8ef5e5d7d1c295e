/*
 * Object field with children fixed at construction; Arrays.asList makes a fixed-size list, so
 * adding or removing children throws UnsupportedOperationException.
 */
package ru.pelraro.flexsettings.field;

import java.util.Arrays;

public class StrictObjectField extends ObjectField {

    public StrictObjectField(String name, Field... fields) {
        super(name, Arrays.asList(fields));
    }

    @Override
    public Field withName(String name){
        return null;
    }

    @Override
    public String toString(){
        return "(StrictObjectField) \"" + getName() + "\"";
    }

}
