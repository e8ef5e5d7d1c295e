/*
 * Boolean leaf field that starts at false; withName yields a fresh false-valued field under
 * another name, dropping the current value.
 */
package ru.pelraro.flexsettings.field;

public class BooleanField extends PrimitiveField<Boolean> {
    public BooleanField(String name) {
        super(name, Boolean.FALSE);
    }

    @Override
    public Field withName(String name){
        return new BooleanField(name);
    }

    @Override
    public String toString(){
        return "(BooleanField) \"" + getName() + "\" = " + getValue();
    }
}
