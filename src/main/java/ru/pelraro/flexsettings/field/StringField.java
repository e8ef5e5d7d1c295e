/*
 * String leaf field that starts as the empty string; withName gives a new empty-valued field under
 * another name.
 */
package ru.pelraro.flexsettings.field;

public class StringField extends PrimitiveField<String>{
    public StringField(String name) {
        super(name, "");
    }

    @Override
    public Field withName(String name){
        return new StringField(name);
    }

    @Override
    public String toString(){
        return "(StringField) \"" + getName() + "\" = \"" + getValue() + "\"";
    }
}
