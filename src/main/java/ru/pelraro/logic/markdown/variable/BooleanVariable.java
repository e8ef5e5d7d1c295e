/*
 * Holds a fixed boolean and hands it to the visitor's visitBoolean, so each visitor decides how a
 * boolean is rendered.
 */
package ru.pelraro.logic.markdown.variable;

public class BooleanVariable extends Variable {
    private final boolean value;

    public BooleanVariable(boolean value) {
        this.value = value;
    }

    @Override
    public <T> T accept(VariableVisitor<T> visitor) throws VariableFormatException {
        return visitor.visitBoolean(value);
    }
}
