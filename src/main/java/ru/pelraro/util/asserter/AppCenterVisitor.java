/*
 * Visitor that keeps a property map as-is instead of turning it into text.
 */
package ru.pelraro.util.asserter;

import java.util.Map;

public class AppCenterVisitor extends IterableVisitor {

    private Map<String, String> properties = null;

    /**
     * Does not call the superclass, so getIterable stays null on a fresh visitor.
     */
    @Override
    public void visitProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    public Map<String, String> getProperties(){
        return properties;
    }
}
