/*
 * Groups several descriptions into one; the visitor receives the whole array and decides how to
 * combine them, which IterableVisitor does by joining their text with newlines.
 */
package ru.pelraro.util.asserter;

public class CompositeDescription implements Asserter.Description {

    private final Asserter.Description[] descriptions;

    public CompositeDescription(Asserter.Description... descriptions) {
        this.descriptions = descriptions;
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visitComposite(descriptions);
    }
}
