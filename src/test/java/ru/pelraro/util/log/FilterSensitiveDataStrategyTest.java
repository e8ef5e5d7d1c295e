/*
 * Registers eight different constraints on the name "Test": format-violation and named-parameter
 * constraints for the URL, header and JSON forms, plus one regex constraint and one text
 * constraint. The test checks that every one of them is stored, since addConstraint drops any
 * constraint whose hashCode is already present.
 */
package ru.pelraro.util.log;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import junit.framework.TestCase;

public class FilterSensitiveDataStrategyTest extends TestCase {
    @SuppressWarnings("unchecked")
    private void addConstraints(FilteringStrategies.FilterSensitiveDataStrategy strategy, List<FilteringStrategy.Constraint> objects) {
        for (FilteringStrategy.Constraint object : objects) {
            strategy.addConstraint(object);
        }
    }

    public void testAddConstraintNoDuplicates() throws Exception {
        FilteringStrategies.FilterSensitiveDataStrategy filterSensitiveDataStrategy = new FilteringStrategies.FilterSensitiveDataStrategy();
        List<FilteringStrategy.Constraint> constraints = Arrays.asList(
                Constraints.newFormatViolationConstraint("asd", Formats.newUrlFormat("Test")),
                Constraints.newFormatViolationConstraint("asd", Formats.newHeaderFormat("Test")),
                Constraints.newFormatViolationConstraint("asd", Formats.newJsonFormat("Test")),
                Constraints.newParamNamedConstraint(Formats.newUrlFormat("Test")),
                Constraints.newParamNamedConstraint(Formats.newHeaderFormat("Test")),
                Constraints.newParamNamedConstraint(Formats.newJsonFormat("Test")),
                Constraints.newRegexpConstraint("testregexp.*", "***"),
                Constraints.newTextConstraint("asd")
        );
        addConstraints(filterSensitiveDataStrategy, constraints);

        // Compared as sets, so the snapshot's order, which follows the map rather than the order
        // of registration, does not matter; a missing element would mean two constraints shared a
        // hash.
        assertEquals(new HashSet<FilteringStrategy.Constraint>(Arrays.asList(filterSensitiveDataStrategy.getConstraints())), new HashSet<FilteringStrategy.Constraint>(constraints));
    }

}
