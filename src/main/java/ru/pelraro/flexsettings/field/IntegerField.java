/*
 * Integer leaf field that starts at 0; withName gives a new 0-valued field rather than copying the
 * current value.
 */
package ru.pelraro.flexsettings.field;

public class IntegerField extends PrimitiveField<Integer>{
    public IntegerField(String name) {
        super(name, 0);
    }

    @Override
    public Field withName(String name){
        return new IntegerField(name);
    }

    @Override
    public String toString(){
        return "(IntegerField) \"" + getName() + "\" = " + getValue();
    }
}
