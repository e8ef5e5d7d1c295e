/*
 * Long leaf field that starts at 0L; withName gives a new 0L-valued field, dropping the current
 * value.
 */
package ru.pelraro.flexsettings.field;

public class LongField extends PrimitiveField<Long>{
    public LongField(String name) {
        super(name, 0L);
    }

    @Override
    public Field withName(String name){
        return new LongField(name);
    }

    @Override
    public String toString(){
        return "(LongField) \"" + getName() + "\" = " + getValue();
    }
}
