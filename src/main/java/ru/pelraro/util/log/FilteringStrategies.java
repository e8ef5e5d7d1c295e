/*
 * Supplies three shared strategies for Event messages: one passes events through untouched, one
 * rewrites the message through every registered constraint, and one throws when any constraint
 * would change the message. Constraints are registered through addConstraint and applied on each
 * filter call to the message alone; tag and throwable are left as they are.
 */
package ru.pelraro.util.log;

import java.util.concurrent.ConcurrentHashMap;

class FilteringStrategies {
    private static final FilteringStrategy<Event> sNonModifyingFilteringStrategy = new NonModifyingStrategy();
    private static final FilteringStrategy<Event> sFilterSensitiveDataStrategy = new FilterSensitiveDataStrategy();
    private static final FilteringStrategy<Event> sFatalSensitiveDataStrategy = new FatalSensitiveDataStrategy();

    static FilteringStrategy<Event> getFatalSensitiveDataStrategy() {
        return sFatalSensitiveDataStrategy;
    }

    static FilteringStrategy<Event> getFilterSensitiveDataStrategy() {
        return sFilterSensitiveDataStrategy;
    }

    static FilteringStrategy<Event> getNonModifyingFilteringStrategy() {
        return sNonModifyingFilteringStrategy;
    }

    public static class LogConstraintViolationException extends IllegalArgumentException {
        public LogConstraintViolationException(String message, FilteringStrategy.Constraint violatedConstraint) {
            super("Log msg contains restricted value. " + violatedConstraint + " Log msg: {" + message + "}");
        }
    }

    /**
     * Registers each constraint wrapped, so filter() either returns the message unchanged or
     * throws. The wrapper does not override hashCode, so the parent deduplicates on the wrapper's
     * identity hash, not on the wrapped constraint's.
     */
    private static class FatalSensitiveDataStrategy extends FilterSensitiveDataStrategy {
        @Override
        public void addConstraint(FilteringStrategy.Constraint constraint) {
            super.addConstraint(new PunishingConstraint(constraint));
        }

        private static class PunishingConstraint implements FilteringStrategy.Constraint {
            private final FilteringStrategy.Constraint mConstraint;

            private PunishingConstraint(FilteringStrategy.Constraint constraint) {
                mConstraint = constraint;
            }

            @Override
            public String apply(String str) {
                String applied = mConstraint.apply(str);
                // A rewrite means restricted text was present; it is reported to the Android log
                // under "SensitiveData" and then thrown.
                if (!applied.equals(str)) {
                    LogConstraintViolationException exception = new LogConstraintViolationException(str, mConstraint);
                    android.util.Log.e("SensitiveData", "Violation", exception);
                    throw exception;
                } else {
                    return applied;
                }
            }
        }
    }

    /**
     * The volatile array snapshot lets filter() iterate without locking while addConstraint runs
     * on another thread.
     */
    static class FilterSensitiveDataStrategy implements FilteringStrategy<Event> {
        private final ConcurrentHashMap<Integer, FilteringStrategy.Constraint> mConstraints = new ConcurrentHashMap<Integer, FilteringStrategy.Constraint>();
        private volatile FilteringStrategy.Constraint[] mLatestConstraintsSnapshot = new FilteringStrategy.Constraint[0];

        @Override
        public void addConstraint(FilteringStrategy.Constraint constraint) {
            // Keys on hashCode, so a constraint whose hash matches a stored one is dropped even if
            // the two are not equal. The snapshot is rebuilt only after an actual insert, and its
            // order follows the map, not the order of registration.
            if (mConstraints.putIfAbsent(constraint.hashCode(), constraint) == null) {
                mLatestConstraintsSnapshot = mConstraints.values().toArray(new FilteringStrategy.Constraint[0]);
            }
        }

        @Override
        public Event filter(Event object) {
            String message = object.getMessage();
            // Null messages are skipped; otherwise each constraint receives the previous one's
            // output, and setMessage may then cut the result to the size limit.
            if (message != null) {
                for (FilteringStrategy.Constraint c : mLatestConstraintsSnapshot) {
                    message = c.apply(message);
                }
                object.setMessage(message);
            }
            return object;
        }

        FilteringStrategy.Constraint[] getConstraints() {
            return mLatestConstraintsSnapshot;
        }

    }

    private static class NonModifyingStrategy implements FilteringStrategy<Event> {
        @Override
        public void addConstraint(FilteringStrategy.Constraint constraint) {

        }

        @Override
        public Event filter(Event object) {
            return object;
        }
    }
}
