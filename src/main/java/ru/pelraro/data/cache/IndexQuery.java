/*
 * Collects query criteria per IndexField through a Builder: equality and range selectors, "or"
 * equality selectors, whereIn value sets, and a limit, offset and comparator. build passes the
 * builder's own maps into the query, so later builder calls still change a built query. The Query
 * getters map onto the fields as follows: getNegatedSelectors returns the whereEquals and
 * whereBetween selectors, getIndexSelectors returns the orWhereEquals selectors, getNegatedValues
 * returns the whereIn values, and getIndexValues returns extraValueSets. equals and hashCode
 * compare only the four maps.
 */
package ru.pelraro.data.cache;

import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class IndexQuery implements Query<IndexField<?, ?>> {

    /**
     * Filled by orWhereEquals and returned by getIndexSelectors.
     */
    private Map<IndexField<?, ?>, Set<IndexSelector<?>>> secondarySelectors;
    private Map<IndexField<?, ?>, Set<Object>> extraValueSets;
    private Comparator<?> comparator;
    /**
     * Zero unless setLimit was called; no range check is made, so a negative value passes through
     * unchanged.
     */
    private int limit;
    private int offset;

    /**
     * Filled by whereEquals and whereBetween and returned by getNegatedSelectors.
     */
    private Map<IndexField<?, ?>, Set<IndexSelector<?>>> selectors;
    /**
     * Filled by whereIn and returned by getNegatedValues.
     */
    private Map<IndexField<?, ?>, Set<Object>> valueSets;

    private IndexQuery(Map<IndexField<?, ?>, Set<IndexSelector<?>>> selectors, Map<IndexField<?, ?>,
            Set<IndexSelector<?>>> secondarySelectors, Map<IndexField<?, ?>, Set<Object>> valueSets,
                       Map<IndexField<?, ?>, Set<Object>> extraValueSets, int limit, int offset,
                       Comparator<?> comparator) {
        this.selectors = selectors;
        this.secondarySelectors = secondarySelectors;
        this.valueSets = valueSets;
        this.extraValueSets = extraValueSets;
        this.limit = limit;
        this.offset = offset;
        this.comparator = comparator;
    }

    public static class Builder {
        private Map<IndexField<?, ?>, Set<IndexSelector<?>>> selectors = new HashMap<IndexField<?, ?>, Set<IndexSelector<?>>>();
        private Map<IndexField<?, ?>, Set<IndexSelector<?>>> secondarySelectors = new HashMap<IndexField<?, ?>, Set<IndexSelector<?>>>();
        private Map<IndexField<?, ?>, Set<Object>> valueSets = new HashMap<IndexField<?, ?>, Set<Object>>();
        private Map<IndexField<?, ?>, Set<Object>> extraValueSets = new HashMap<IndexField<?, ?>, Set<Object>>();
        private int limit;
        private int offset;
        private Comparator<?> comparator;

        /**
         * Creates the field's set on first use; being a HashSet, it keeps one entry when the same
         * value is added twice for a field.
         */
        private <T> void addValue(Map<IndexField<?, ?>, Set<Object>> valueSets, IndexField<T, ?> indexField, T value) {
            Set<Object> values = valueSets.get(indexField);
            if (values == null) {
                values = new HashSet<Object>();
                valueSets.put(indexField, values);
            }
            values.add(value);
        }
        
        /**
         * Same lazy creation as addValue; duplicates are judged by the selectors' own equals and
         * hashCode.
         */
        private <T> void addSelector(Map<IndexField<?, ?>, Set<IndexSelector<?>>> selectors, IndexField<T, ?> indexField, IndexSelector<?> selector) {
            Set<IndexSelector<?>> indexSelectors = selectors.get(indexField);
            if (indexSelectors == null) {
                indexSelectors = new HashSet<IndexSelector<?>>();
                selectors.put(indexField, indexSelectors);
            }
            indexSelectors.add(selector);
        }

        /**
         * Takes the selector from the field and sets its value before storing it; if getSelector
         * hands back the same object on every call, a second whereEquals on that field overwrites
         * the first value in place.
         */
        public <T> Builder whereEquals(IndexField<T, ? extends Equals<T>> field, T value) {
            Equals<T> equals = field.getSelector();
            equals.setValue(value);
            addSelector(selectors, field, equals);
            return this;
        }

        /**
         * Same pattern as whereEquals with a range from a to b; how the bounds are ordered and
         * whether they are inclusive is left to setRange.
         */
        public <T extends Comparable<T>> Builder whereBetween(IndexField<T, ? extends Between<T>> field, T a, T b) {
            Between<T> between = field.getSelector();
            between.setRange(a, b);
            addSelector(selectors, field, between);
            return this;
        }

        /**
         * Identical to whereEquals except that the selector goes into secondarySelectors rather
         * than selectors.
         */
        public <T> Builder orWhereEquals(IndexField<T, ? extends Equals<T>> field, T value) {
            Equals<T> equals = field.getSelector();
            equals.setValue(value);
            addSelector(secondarySelectors, field, equals);
            return this;
        }

        /**
         * Adds to the field's whereIn set without touching its selector; repeated calls
         * accumulate, e.g. whereIn(f, 1) then whereIn(f, 2) gives {1, 2}.
         */
        public <T> Builder whereIn(IndexField<T, ? extends Equals<T>> indexField, T value) {
            addValue(valueSets, indexField, value);
            return this;
        }

        /**
         * The query keeps references to the builder's maps rather than copies, so reusing this
         * builder after build also alters queries already built.
         */
        public IndexQuery build() {
            return new IndexQuery(selectors, secondarySelectors, valueSets, extraValueSets, limit, offset, comparator);
        }

        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        /**
         * Stores any comparator as given; it takes no part in equals or hashCode.
         */
        public <T> Builder setComparator(Comparator<?> comparator) {
            this.comparator = comparator;
            return this;
        }
    }

    /**
     * Two queries that differ only in limit, offset or comparator are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IndexQuery that = (IndexQuery) o;

        if (selectors != null ? !selectors.equals(that.selectors) : that.selectors != null) return false;
        if (secondarySelectors != null ? !secondarySelectors.equals(that.secondarySelectors) : that.secondarySelectors != null) return false;
        if (valueSets != null ? !valueSets.equals(that.valueSets) : that.valueSets != null) return false;
        return extraValueSets != null ? extraValueSets.equals(that.extraValueSets) : that.extraValueSets == null;

    }

    @Override
    public int hashCode() {
        // Combines the same four maps that equals compares, with the usual 31 multiplier, keeping
        // hashCode consistent with equals.
        int result = selectors != null ? selectors.hashCode() : 0;
        result = 31 * result + (secondarySelectors != null ? secondarySelectors.hashCode() : 0);
        result = 31 * result + (valueSets != null ? valueSets.hashCode() : 0);
        result = 31 * result + (extraValueSets != null ? extraValueSets.hashCode() : 0);
        return result;
    }

    @Override
    public Map<IndexField<?, ?>, Set<IndexSelector<?>>> getIndexSelectors() {
        return secondarySelectors;
    }

    @Override
    public Map<IndexField<?, ?>, Set<Object>> getIndexValues() {
        // Returns extraValueSets, the one map no Builder method writes to.
        return extraValueSets;
    }

    @Override
    public Comparator<?> getComparator() {
        return comparator;
    }

    @Override
    public Map<IndexField<?, ?>, Set<IndexSelector<?>>> getNegatedSelectors() {
        return selectors;
    }

    @Override
    public Map<IndexField<?, ?>, Set<Object>> getNegatedValues() {
        return valueSets;
    }

    @Override
    public int getLimit() {
        return limit;
    }

    @Override
    public int getOffset() {
        return offset;
    }
}
