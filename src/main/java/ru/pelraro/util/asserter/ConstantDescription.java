/*
 * Wraps a single value as a description; visitors get the raw object, and IterableVisitor turns it
 * into one line through toString.
 */
package ru.pelraro.util.asserter;

public class ConstantDescription implements Asserter.Description {

    private final Object value;

    public ConstantDescription(final Object value) {
        this.value = value;
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visitConstant(this.value);
    }
}
