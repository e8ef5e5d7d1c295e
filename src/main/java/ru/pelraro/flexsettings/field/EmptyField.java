/*
 * Valueless leaf field whose value is always null; the JSON mapper matches none of its type
 * checks, so it never appears.
 */
package ru.pelraro.flexsettings.field;

public class EmptyField extends PrimitiveField<Void> {
    public EmptyField(String name) {
        super(name, null);
    }

    @Override
    public Field withName(String name) {
        return new EmptyField(name);
    }

    @Override
    public String toString() {
        return "(EmptyField) \"" + getName() + "\"";
    }

}
