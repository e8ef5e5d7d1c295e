/*
 * Defines the named fields that cache indexes can be queried by, each paired with a factory for
 * the selector type used to query it. The string, long, boolean and category fields use an
 * equality selector, and the date field uses a range selector. getSelector builds a fresh selector
 * on every call, so each caller configures its own instance. toString gives the field's name.
 */
package ru.pelraro.data.cache;

import java.util.Date;

import ru.pelraro.logic.content.MailItemTransactionCategory;

public class CacheIndexField<T, S extends IndexSelector<T>> implements IndexField<T, S> {

    public static final IndexField<String, Equals<String>> accountField = new CacheIndexField<String, Equals<String>>("ACCOUNT", new IndexSelectorDefaultFactory());
    public static final IndexField<String, Equals<String>> threadField = new CacheIndexField<String, Equals<String>>("THREAD", new IndexSelectorDefaultFactory());
    public static final IndexField<String, Equals<String>> toField = new CacheIndexField<String, Equals<String>>("TO", new IndexSelectorDefaultFactory());
    public static final IndexField<String, Equals<String>> fromField = new CacheIndexField<String, Equals<String>>("FROM", new IndexSelectorDefaultFactory());
    public static final IndexField<String, Equals<String>> subjectField = new CacheIndexField<String, Equals<String>>("SUBJECT", new IndexSelectorDefaultFactory());
    public static final IndexField<String, Equals<String>> snippetField = new CacheIndexField<String, Equals<String>>("SNIPPET", new IndexSelectorDefaultFactory());
    public static final IndexField<Long, Equals<Long>> folderField = new CacheIndexField<Long, Equals<Long>>("FOLDER", new IndexSelectorDefaultFactory());
    public static final IndexField<Boolean, Equals<Boolean>> isNewField = new CacheIndexField<Boolean, Equals<Boolean>>("IS_NEW", new IndexSelectorDefaultFactory());
    public static final IndexField<Boolean, Equals<Boolean>> isMarkedField = new CacheIndexField<Boolean, Equals<Boolean>>("IS_MARKED", new IndexSelectorDefaultFactory());
    public static final IndexField<Boolean, Equals<Boolean>> hasAttachField = new CacheIndexField<Boolean, Equals<Boolean>>("HAS_ATTACH", new IndexSelectorDefaultFactory());
    public static final IndexField<String, Equals<String>> bodyField = new CacheIndexField<String, Equals<String>>("BODY", new IndexSelectorDefaultFactory());
    /**
     * The only field built with the range factory, so its selector is a Between rather than an
     * Equals.
     */
    public static final IndexField<Date, Between<Date>> dateField = new CacheIndexField<Date, Between<Date>>("DATE", new IndexSelectorBetweenFactory());
    public static final IndexField<MailItemTransactionCategory, Equals<MailItemTransactionCategory>> transactionCategoryField = new CacheIndexField<MailItemTransactionCategory, Equals<MailItemTransactionCategory>>("TRANSACTION_CATEGORY", new IndexSelectorDefaultFactory());

    private final String name;

    /**
     * Fixes the selector type S that getSelector hands out.
     */
    private final IndexSelectorFactory<T, S> selectorFactory;

    public CacheIndexField(String name, IndexSelectorFactory<T, S> selectorFactory) {
        this.name = name;
        this.selectorFactory = selectorFactory;
    }

    /**
     * A new selector per call keeps callers from sharing state set on it, such as the value held
     * by an Equals.
     */
    @Override
    public S getSelector() {
        return selectorFactory.createSelector();
    }

    /**
     * Private factory contract: each call yields one new selector of the field's type.
     */
    private interface IndexSelectorFactory<T, S extends IndexSelector<T>> {
        S createSelector();
    }

    private static class IndexSelectorDefaultFactory<T> implements IndexSelectorFactory<T, Equals<T>> {
        @Override
        public Equals<T> createSelector() {
            return new Equals<T>();
        }
    }

    private static class IndexSelectorBetweenFactory<T extends Comparable<T>> implements IndexSelectorFactory<T, Between<T>> {
        @Override
        public Between<T> createSelector() {
            return new Between<T>();
        }
    }

    /**
     * The name is the field's text form, for example "DATE" for dateField.
     */
    @Override
    public String toString() {
        return name;
    }
}
