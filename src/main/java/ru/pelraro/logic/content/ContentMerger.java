/*
 * Reconciles a freshly fetched, ordered list of entities with the matching range of stored
 * entities, and reports each insert, update, unchanged match and removed run to a delegate that
 * does the storage work. merge picks a strategy from the delegate's range type. The id strategy
 * loads the stored range between the delegate's first and last keys, while the entity strategy
 * asks for the range spanned by the first and last fetched entities. The strategy drops stored
 * tails when enabled, and the two lists are then walked in comparator order. Once the empty-input
 * check is passed, onMergeStarted and onMergeFinished bracket the work.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ru.pelraro.data.entities.Identifier;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Generic over a key type used by id ranges and an entity type with ids. removeTop and
 * removeBottom decide whether stored elements outside the fetched span are dropped, the top before
 * the walk and the bottom after it.
 */
@LogConfig(logLevel = Level.V, logTag = "ContentMerger")
public class ContentMerger<Key, T extends Identifier<?>> {

    private static final Log logger = Log.getLog(ContentMerger.class);

    private final boolean flag = false;
    private final boolean removeTop;
    private final boolean removeBottom;

    private final ContentMergerDelegate<Key, T> delegate;

    public ContentMerger(boolean removeTop, boolean removeBottom, ContentMergerDelegate<Key, T> delegate) {
        this.removeTop = removeTop;
        this.removeBottom = removeBottom;
        this.delegate = delegate;
    }

    /**
     * Inserts into the stored list first, so the index passed to onInserted is the element's new
     * position and the stored items after it shift down by one.
     */
    private void insert(List<T> target, int atPosition, T element) {
        target.add(atPosition, element);
        delegate.onInserted(element, atPosition);
    }

    /**
     * Order matters: the top tail is dropped before the walk and the bottom tail after it, and
     * countRemaining's result is discarded. Returns true when any element matched or a range was
     * removed. Failing that, it returns true only when the delegate's count equals the fetched
     * size: with 3 fetched and nothing matched, count() of 3 gives true and 5 gives false.
     */
    private boolean mergeWithStrategy(MergeStrategy<T> strategy, List<T> collection, List<T> list) {
        strategy.removeTopTail(collection);

        boolean any = mergeLists(collection, list);

        strategy.removeBottomTail(collection);

        strategy.countRemaining(collection);
        if (!any) {
            if (delegate.count() - collection.size() == 0) {
                return true;
            }
        }
        return any;
    }

    /**
     * Any range type other than ENTITY, null included, selects the id strategy.
     */
    private MergeStrategy<T> createStrategy() {
        return isEntityRange() ? new MergeByEntityStrategy() : new MergeByIdStrategy();
    }

    private boolean isEntityRange() {
        return getDelegate().getRangeType() == ContentMerger.Range.ENTITY;
    }

    /**
     * Walks fetched items (collection) in order against the stored range (list), which must be
     * sorted by the same comparator; list is changed in place by inserts and extractions. Example
     * with A<B<C, fetched [A,C] and stored [B,C]: A sorts before B, so A is inserted at 0. C sorts
     * after B, so B is extracted and reported removed. C is then retried against the stored C and
     * reported updated or unchanged.
     */
    private boolean mergeLists(List<T> collection, List<T> list) {
        int bPosition = 0, aPosition = 0;
        boolean any = false;
        for (; aPosition < collection.size(); aPosition++) {
            T a = collection.get(aPosition);
            // Stored items are compared only while both indices are inside list; otherwise the
            // fetched item is appended.
            if (bPosition < list.size() && aPosition < list.size()) {
                // skip ignored elements; may run past the end of the list
                T b;
                do {
                    b = list.get(bPosition);
                } while (delegate.isIgnored(b) && list.size() > ++bPosition);
                // Only ignored items remained. Stepping aPosition back makes the loop revisit the
                // same fetched item, which then takes the append branch because bPosition is now
                // past the end.
                if (bPosition >= list.size()) {
                    aPosition--;
                    continue;
                }
                // A matching id counts as a match; equals then decides between update and
                // unchanged.
                if (a.getId().equals(list.get(bPosition).getId())) {
                    if (!a.equals(list.get(bPosition))) {
                        delegate.onUpdated(a, list.get(bPosition), bPosition);
                    } else {
                        delegate.onUnchanged(a, list.get(bPosition), bPosition);
                    }
                    any = true;
                } else {
                    // The fetched item sorts at or before the stored one, so it is new and goes in
                    // front. After bPosition advances, the same stored item is compared with the
                    // next fetched item.
                    if (!isAfter(a, list.get(bPosition))) {
                        insert(list, bPosition, a);
                    } else {
                        // Stored items that sort before this fetched item are absent from the
                        // fetched data. Both indices are stepped back so the same fetched item is
                        // retried against whatever now sits at bPosition.
                        List<T> range = extractRange(list, a, bPosition);
                        delegate.onRemoved(range, bPosition);
                        aPosition--;
                        bPosition--;
                        any = true;
                    }
                }
            } else {
                // The stored items are used up, so the fetched item is appended at the end.
                insert(list, Math.min(bPosition, list.size()), a);
            }
            bPosition++;
        }
        return any;
    }

    /**
     * Removes the stored item at position and each following one that sorts before a. Ignored
     * items stay in place and are stepped over. position must be a valid index, and the removed
     * items are returned in list order.
     */
    private List<T> extractRange(List<T> list, T a, int position) {
        List<T> toRemove = new ArrayList<>();
        do {
            if (!delegate.isIgnored(list.get(position))) {
                toRemove.add(list.remove(position));
            } else {
                position++;
            }
        } while (list.size() > position && (delegate.isIgnored(list.get(position)) || isBefore(list.get(position), a)));
        return toRemove;
    }

    private boolean isBefore(T a, T b) {
        int compare = delegate.getComparator().compare(a, b);
        return compare < 0;
    }

    /**
     * A positive comparator result means a sorts after b.
     */
    protected boolean isAfter(T a, T b) {
        int compare = delegate.getComparator().compare(a, b);
        logger.v("is after " + a + ", " + b + " = " + compare + " means " + (compare > 0));
        return compare > 0;
    }

    public ContentMergerDelegate<Key, T> getDelegate() {
        return delegate;
    }

    /**
     * An empty fetch under the entity strategy returns true after tail removal, without calling
     * onMergeStarted or onMergeFinished. Otherwise onMergeFinished runs even when a delegate
     * callback throws.
     */
    public boolean merge(List<T> fetched) {
        MergeStrategy<T> strategy = createStrategy();
        if (fetched.size() == 0 && strategy.handleEmptyCollection()) {
            return true;
        }
        try {
            delegate.onMergeStarted(fetched);
            return mergeWithStrategy(strategy, fetched, strategy.getCorrespondingRange(fetched));
        } finally {
            delegate.onMergeFinished();
        }
    }

    /**
     * Hooks used by merge and mergeWithStrategy; the int results of the removal and count hooks
     * are not read there.
     */
    private interface MergeStrategy<T> {
        List<T> getCorrespondingRange(List<T> list);

        int removeTopTail(List<T> list);

        int removeBottomTail(List<T> list);

        boolean handleEmptyCollection();

        int countRemaining(List<T> list);
    }

    /**
     * Key-based strategy: the stored range spans the delegate's first and last keys, and tails are
     * removed by those keys. The delegate must therefore override the key methods, which otherwise
     * throw UnsupportedOperationException.
     */
    public class MergeByIdStrategy implements MergeStrategy<T> {

        @SuppressWarnings("unchecked")
        @Override
        public List<T> getCorrespondingRange(List<T> collection) {
            logger.d("Try to get corresponding range from " + getStartKey() + " to " + getEndKey());
            return delegate.loadRange(getStartKey(), getEndKey());
        }

        @Override
        public int removeTopTail(List<T> collection) {
            int removedTop = 0;
            if (removeTop) {
                logger.d("remove top tail");
                removedTop = delegate.removeTopByKey(getStartKey());
                logger.d("removedTop: " + removedTop);
            }
            return removedTop;
        }

        @Override
        public int removeBottomTail(List<T> collection) {
            int removedBottom = 0;
            if (removeBottom) {
                logger.d("remove bottom tail");
                removedBottom = delegate.removeBottomByKey(getEndKey());
                logger.d("removedBottom: " + removedBottom);
            }
            return removedBottom;
        }

        /**
         * Counts stored items after the last fetched element's key with borders excluded, or the
         * whole key span with borders included when nothing was fetched.
         */
        @Override
        public int countRemaining(List<T> collection) {
            if (collection.isEmpty()) {
                return delegate.countBetween(getStartKey(), getEndKey(), true);
            } else {
                return delegate.countBetween(delegate.getKeyOf(collection.get(collection.size() - 1)), getEndKey(), false);
            }
        }

        @Override
        public boolean handleEmptyCollection() {
            return false;
        }

        private Key getEndKey() {
            return getDelegate().getLastKey();
        }

        private Key getStartKey() {
            return getDelegate().getFirstKey();
        }
    }

    /**
     * Entity-based strategy: the stored range is what the delegate returns for the first and last
     * fetched entities, and tails are removed relative to those same entities.
     */
    public class MergeByEntityStrategy implements MergeStrategy<T> {
        @Override
        public List<T> getCorrespondingRange(List<T> collection) {
            List<T> result;
            // Not reached from merge, which handles empty input before asking for a range.
            if (collection.isEmpty()) {
                logger.d("Empty corresponding range");
                result = Collections.emptyList();
            } else {
                T a = collection.get(0);
                T b = collection.get(collection.size() - 1);
                logger.d("Try to get corresponding range from " + a + " to " + b);
                result = delegate.getRangeForEntities(a, b, collection);
            }
            return result;
        }

        @Override
        public int removeTopTail(List<T> collection) {
            int removedTop = 0;
            if (removeTop) {
                logger.d("remove top tail");
                removedTop = delegate.removeTop(collection.get(0));
                logger.d("removedTop: " + removedTop);
            }
            return removedTop;
        }

        @Override
        public int removeBottomTail(List<T> collection) {
            int removedBottom = 0;
            if (removeBottom) {
                logger.d("remove bottom tail");
                removedBottom = delegate.removeBottom(collection.get(collection.size() - 1));
                logger.d("removedBottom: " + removedBottom);
            }
            return removedBottom;
        }

        @Override
        public boolean handleEmptyCollection() {
            logger.d("received empty collection");
            if (removeTop) {
                delegate.removeTop(null);
            }
            if (removeBottom) {
                delegate.removeBottom(null);
            }
            return true;
        }

        @Override
        public int countRemaining(List<T> collection) {
            return 0;
        }
    }

    public enum Range {
        ID,
        ENTITY
    }

    /**
     * Storage-side hooks for a merge. getRangeForEntities, getRangeType, count, removeTop and
     * removeBottom are abstract. The key methods throw UnsupportedOperationException unless
     * overridden and are reached only through MergeByIdStrategy. The event callbacks do nothing by
     * default.
     */
    public static abstract class ContentMergerDelegate<ID, T extends Identifier<?>> {

        private final Comparator<T> comparator;


        public ContentMergerDelegate() {
            // The default comparator casts each element to Comparable, so elements that are not
            // Comparable cause a ClassCastException at the first comparison.
            comparator = new Comparator<T>() {
                @Override
                @SuppressWarnings("unchecked")
                public int compare(T lhs, T rhs) {
                    return ((Comparable<Object>) lhs).compareTo(rhs);
                }
            };
        }

        public ContentMergerDelegate(Comparator<T> comparator) {
            this.comparator = comparator;
        }

        public ID getLastKey() {
            throw new UnsupportedOperationException();
        }

        public Comparator<T> getComparator() {
            return comparator;
        }

        public List<T> loadRange(ID a, ID b) {
            throw new UnsupportedOperationException();
        }

        public abstract List<T> getRangeForEntities(T a, T b, List<T> list);

        public ID getKeyOf(T element) {
            throw new UnsupportedOperationException();
        }

        /**
         * Ignored stored items are skipped during matching and are never extracted as removed.
         */
        public boolean isIgnored(T element) {
            return false;
        }

        public abstract Range getRangeType();

        public ID getFirstKey() {
            throw new UnsupportedOperationException();
        }

        @SuppressWarnings("static-method")
        public void onRemoved(List<T> elements, int position) {

        }

        /**
         * Counts elements between the given keys.
         */
        public int countBetween(ID a, ID b, boolean includeBorderValues) {
            throw new UnsupportedOperationException();
        }

        @SuppressWarnings("static-method")
        public void onInserted(T element, int position) {
        }

        @SuppressWarnings("static-method")
        public void onMergeStarted(List<T> fetched) {

        }

        @SuppressWarnings("static-method")
        public void onUpdated(T oldItem, T newItem, int position) {
        }

        @SuppressWarnings("static-method")
        public void onUnchanged(T oldItem, T newItem, int position) {
        }

        public void onMergeFinished() {
        }

        /**
         * Compared with the fetched size when nothing matched, to decide merge's result.
         */
        public abstract long count();

        public abstract int removeBottom(@Nullable T optional);

        public abstract int removeTop(@Nullable T optional);

        public int removeTopByKey(ID key) {
            throw new UnsupportedOperationException();
        }

        public int removeBottomByKey(ID key) {
            throw new UnsupportedOperationException();
        }
    }
}
