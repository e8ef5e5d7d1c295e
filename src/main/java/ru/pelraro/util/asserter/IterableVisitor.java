/*
 * Turns any description into an Iterable<String> of text records; each visit replaces the stored
 * result, so getIterable reflects only the latest accept call and is null before the first.
 */
package ru.pelraro.util.asserter;

import android.content.Context;

import java.util.Map;

public class IterableVisitor implements Asserter.Description.Visitor {

    private Iterable<String> iterable;

    @Override
    public void visitComposite(Asserter.Description... descriptions) {
        // Nested composites are visited lazily: their parts are visited only when the iterable is
        // iterated.
        iterable = new JoinIterable(new DescriptionComposition(descriptions), "\n");
    }

    @Override
    public void visitProperties(Map<String, String> properties) {
        iterable = new PropertiesIterable(properties);
    }

    @Override
    public void visitConstant(Object constant) {
        iterable = new ConstantIterable(constant);
    }

    @Override
    public void visitLogs(Context context) {
        // Yields the header, whose own trailing newline separates it from the logs, then the
        // collected log lines with newline elements between them.
        iterable = new IterableComposition(
                new ConstantIterable("Application logs:\n"),
                new JoinIterable(new LogsIterable(context), "\n")
        );
    }

    public Iterable<String> getIterable() {
        return iterable;
    }
}
