/*
 * Answers queries over a cache through per-field indexes, then pages the answer. query runs in a
 * fixed order: it joins the matches of every selector, adds the items under index keys outside
 * each value set, and narrows by the negated selectors. It then narrows or seeds by the keys
 * outside each negated value set, sorts when a comparator is given, and pages. A step that finds
 * no selection yet seeds one instead of narrowing, so the first step that finds anything decides
 * the starting set. Writes go through the buffered base, and the index holder can be swapped.
 */
package ru.pelraro.data.cache;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.logic.content.MailboxContext;

public abstract class BaseIndexedCache<T extends Comparable<T>, ROW_ID> extends BufferedCacheImpl<T, ROW_ID>
        implements Queryable<T, IndexField<?, ?>>, IndexUpdatableCache<ROW_ID, T> {

    private IndexHolder<?, T> indexHolder;

    public BaseIndexedCache(MailboxContext context, ResourceObservable resourceObservable, IndexHolder<ROW_ID, T> indexHolder) {
        super(context, resourceObservable);
        this.indexHolder = indexHolder;
    }

    private List<T> toSortedList(Collection<? extends List<T>> selected) {
        // Flattens all lists into a SortedUniqueList, which decides order and duplicates.
        final List<T> result = new SortedUniqueList<>();
        for (List<T> list : selected) {
            for (T value : list) {
                result.add(value);
            }
        }
        return result;
    }

    private List<T> paginate(Query<IndexField<?, ?>> query, List<T> selected) {
        List<T> result;
        // A null selection, or an offset at or past the end, gives an empty list.
        if (selected != null && query.getOffset() < selected.size()) {
            int fromIndex = Math.max(0, query.getOffset());
            int lim = Math.max(0, query.getLimit());
            // A negative offset or limit counts as 0, and a limit of 0 means no limit. With 10
            // items, offset 4 and limit 3 give items 4 to 6, offset 8 and limit 5 give items 8 and
            // 9, and offset 0 with limit 0 returns the selection itself.
            if (fromIndex > 0 || lim > 0) {
                // subList gives a view backed by the selection, not a copy.
                result = selected.subList(fromIndex,
                        lim == 0 ?  selected.size() : Math.min(selected.size(), fromIndex + lim)
                );
            } else {
                result = selected;
            }
        } else {
            result = Collections.emptyList();
        }
        return result;
    }

    private List<T> applyIndexSelectors(Map<IndexField<?, ?>, Set<IndexSelector<?>>> indexSelectors, List<T> selected) {
        for (Map.Entry<IndexField<?, ?>, Set<IndexSelector<?>>> listEntry : indexSelectors.entrySet()) {
            IndexField<?, ?> field = listEntry.getKey();
            Set<IndexSelector<?>> indexSelector = listEntry.getValue();
            Index index = indexHolder.getIndex(field);
            for (IndexSelector<?> selector : indexSelector) {
                Collection<? extends List<T>> selectedLists = selector.select(index);
                // The first selector that meets no selection seeds it; each later selector keeps
                // only the items it also matches.
                if (selected == null) {
                    selected = toSortedList(selectedLists);
                } else {
                    Set<T> selectedSet = new LinkedHashSet<>();
                    for (List<T> list : selectedLists) {
                        selectedSet.addAll(list);
                    }
                    selected.retainAll(selectedSet);
                }
            }
        }
        return selected;
    }

    private List<T> applyExclusions(Map<IndexField<?, ?>, Set<Object>> excludedSetRaw, List<T> selected) {
        for (Map.Entry<IndexField<?, ?>, Set<Object>> listEntry : excludedSetRaw.entrySet()) {
            IndexField<?, ?> field = listEntry.getKey();
            Set<Object> excludedSet = listEntry.getValue();
            Index index = indexHolder.getIndex(field);
            Set<T> filter = null;
            // Records whether this field starts with no selection; selected turns non-null after
            // the first key, so the flag keeps the rest of this field in seeding mode.
            boolean seeding = selected == null;
            for (Object value : index.keySet()) {
                if (!excludedSet.contains(value)) {
                    Collection<? extends List<T>> selectedLists = index.lookupLists(value);
                    // When this path seeds the selection, every key outside the set adds to it and
                    // no filter is applied for that field.
                    if (selected == null) {
                        selected = toSortedList(selectedLists);
                    } else if (seeding) {
                        for (List<T> list : selectedLists) {
                            for (T obj : list) {
                                selected.add(obj);
                            }
                        }
                    } else {
                        if (filter == null) {
                            filter = new LinkedHashSet<>();
                        }
                        for (List<T> list : selectedLists) {
                            filter.addAll(list);
                        }
                    }
                }
            }
            // Seeding with no key outside the set still gives an empty list. When narrowing,
            // having no key outside the set clears the selection, since nothing can survive.
            if (seeding) {
                if (selected == null) {
                    selected = new SortedUniqueList<>();
                }
            } else if (filter != null) {
                selected.retainAll(filter);
            } else {
                selected.clear();
            }
        }
        return selected;
    }

    private List<T> collectSelectorResults(Map<IndexField<?, ?>, Set<IndexSelector<?>>> indexSelectors, List<T> selected) {
        for (Map.Entry<IndexField<?, ?>, Set<IndexSelector<?>>> listEntry : indexSelectors.entrySet()) {
            IndexField<?, ?> field = listEntry.getKey();
            Set<IndexSelector<?>> indexSelector = listEntry.getValue();
            Index index = indexHolder.getIndex(field);
            for (IndexSelector<?> selector : indexSelector) {
                selected = collectSelectorMatches(selector, index, selected);
            }
        }
        return selected;
    }

    private List<T> collectValue(Object value, Index index,  List<T> selected) {
        Collection<? extends List<T>> bunches = index.lookupLists(value);
        if (selected == null) {
            selected = new SortedUniqueList<>();
        }
        for (List<T> bunch : bunches) {
            for (T obj : bunch) {
                selected.add(obj);
            }
        }

        return selected;
    }

    /**
     * Join step: adds every match of one selector, creating the selection when none exists yet.
     */
    private List<T> collectSelectorMatches(IndexSelector<?> selector, Index index, List<T> selected) {
        Collection<? extends List<T>> bunches = selector.select(index);
        if (selected == null) {
            selected = new SortedUniqueList<>();
        }
        for (List<T> bunch : bunches) {
            for (T obj : bunch) {
                selected.add(obj);
            }
        }
        return selected;
    }

    private List<T> collectExcludedValues(Map<IndexField<?, ?>, Set<Object>> excludedSetRaw, List<T> selected) {
        for (Map.Entry<IndexField<?, ?>, Set<Object>> listEntry : excludedSetRaw.entrySet()) {
            IndexField<?, ?> field = listEntry.getKey();
            Set<Object> excludedSet = listEntry.getValue();
            Index index = indexHolder.getIndex(field);
            // Each key of the field's index that is not in the given set adds its items.
            for (Object value : index.keySet()) {
                if (!excludedSet.contains(value)) {
                    selected = collectValue(value, index, selected);
                }
            }
        }
        return selected;
    }

    public List<T> query(Query<IndexField<?, ?>> query) {
        List<T> result = null;
        // With no index registered, all filtering is skipped and result stays null, which paginate
        // turns into an empty list.
        if (!indexHolder.isEmpty()) {
            // Starting from null lets the first step that finds anything create the selection.
            result = collectSelectorResults(query.getIndexSelectors(), null);
            result = collectExcludedValues(query.getIndexValues(), result);
            result = applyIndexSelectors(query.getNegatedSelectors(), result);
            result = applyExclusions(query.getNegatedValues(), result);
            // Without a comparator, the order left by the earlier steps is kept.
            result = sortResults(query.getComparator(), result);
        }
        result = paginate(query, result);
        return result;
    }

    private List<T> sortResults(Comparator comparator, List<T> result) {
        if (comparator != null) {
            Collections.sort(result, comparator);
        }
        return result;
    }

    public IndexHolder<?, T> getIndexHolder() {
        return indexHolder;
    }

    public void setIndexHolder(IndexHolder<ROW_ID, T> indexHolder) {
        // Later queries read the new holder.
        this.indexHolder = indexHolder;
    }
}
