/*
 * Description carrying a string-to-string map; visitors receive the map itself, which
 * AppCenterVisitor keeps as error properties and IterableVisitor turns into one line per entry.
 */
package ru.pelraro.util.asserter;

import java.util.Map;

public class PropertyDescription implements Asserter.Description {

    private final Map<String, String> properties;

    public PropertyDescription(final Map<String, String> properties) {
        this.properties = properties;
    }


    @Override
    public void accept(Visitor visitor) {
        visitor.visitProperties(properties);
    }
}
