/*
 * Merges the rows of a master RecyclerView adapter with the rows of extra adapters into one flat
 * list of position entries, so one row index maps to an adapter index and an item position. Each
 * adapter is wrapped in an observer holder. When that adapter's data changes, the holder rebuilds
 * or merges its own entries in the shared positionInfos list, then sends onChanged to the
 * observers registered here. Extra adapters are placed by their Strategy, whose target positions
 * are counted in master rows. The master holder is created and registered in the constructor.
 * Added holders contribute entries only after admixHolders or a master change runs.
 */
package ru.pelraro.ui.fragments.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;
import java.util.SortedSet;
import java.util.TreeSet;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.logic.content.ContentMerger;
import ru.pelraro.ui.fragments.adapter.ad.FixedPositionsStrategy;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "StrategyPositionConverter")
public class StrategyPositionConverter implements ListPositionsConverter {

    public static final Log log = Log.getLog(StrategyPositionConverter.class);
    /**
     * Extra adapter holders, ordered by AdapterHolder.compareTo: holders without a strategy first,
     * then disabled ones, then enabled ones by descending adapter index. The master holder is kept
     * outside this set.
     */
    private final SortedSet<AdapterHolder> holders = new TreeSet<>();
    /**
     * The combined list. Entry i is row i of the merged view and records which adapter (by holder
     * position) and which item it came from. All holders and merger delegates read and change this
     * one list.
     */
    private final List<AdapterConvertPositionInfo<? extends Comparable>> positionInfos = new ArrayList<>();
    /**
     * Observers that receive onChanged after any holder updates the combined list.
     */
    private final List<RecyclerView.AdapterDataObserver> observers = new ArrayList<>();

    /**
     * Natural entry order, used by the floating holders' mergers; the reverse comparator is used
     * by the master merger.
     */
    private final Comparator<AdapterConvertPositionInfo<? extends Comparable>> infoComparator = new InfoComparator();
    private final Comparator<AdapterConvertPositionInfo<? extends Comparable>> reverseInfoComparator = new ReverseInfoComparator();
    private final PositionInfoFactory infoFactory;
    private final AdapterHolder masterHolder;

    public StrategyPositionConverter(AdapterCustomIdDecorator<? extends RelativePositionViewHolder, ? extends Comparable> masterAdapterDecorator,
                                     PositionInfoFactory infoFactory) {
        this.infoFactory = infoFactory;
        // The master takes adapter index 0; admixItems treats entries with that index as master
        // rows when it counts positions.
        masterHolder = new MasterAdapterHolder(masterAdapterDecorator, 0);
        masterHolder.register();
        // Seeds the combined list with one entry per master item, in adapter order, before any
        // extra adapter is mixed in.
        fillInfos(masterHolder);

    }

    /**
     * Called after the master list changes, so each enabled holder's entries are rebuilt against
     * the new master rows.
     */
    void updateAllHolders() {
        updateHolders(holders);
    }

    /**
     * Matches are collected first and removed afterwards, so the list is not changed while it is
     * being iterated.
     */
    private void removeInfosForHolder(AdapterHolder holder) {
        List<AdapterConvertPositionInfo<? extends Comparable>> infosForRemove = new ArrayList<>();
        for (AdapterConvertPositionInfo<? extends Comparable> info : positionInfos) {
            if (info.getAdapterIndex() == holder.getPosition()) {
                infosForRemove.add(info);
            }
        }
        positionInfos.removeAll(infosForRemove);
    }

    /**
     * Removes the first entry of this holder whose item position equals position, then lowers the
     * item position of every later entry of the same holder by one. Example: entries at item
     * positions 0, 1, 2; removing 1 leaves 0 and 1 (formerly 2). If nothing matches, the first
     * loop runs to the end and nothing is shifted.
     */
    private void removeInfoAt(AdapterHolder holder, int position) {
        int index = 0;

        while (index < positionInfos.size()) {
            AdapterConvertPositionInfo<? extends Comparable> info = positionInfos.get(index++);
            if (info.getAdapterIndex() == holder.getPosition() &&
                    info.getPosition() == position) {
                positionInfos.remove(info);
                // Steps back so the second loop starts at the entry that slid into the removed
                // slot.
                index--;
                break;
            }
        }

        while (index < positionInfos.size()) {
            AdapterConvertPositionInfo<? extends Comparable> info = positionInfos.get(index++);
            if (info.getAdapterIndex() == holder.getPosition()) {
                info.setPosition(info.getPosition() - 1);
            }
        }
    }

    /**
     * A disabled strategy leaves the holder's existing entries as they are.
     */
    private void updateHolder(AdapterHolder holder) {
        if (holder.getStrategy().isEnabled()) {
            removeInfosForHolder(holder);
            admixItems(holder);
        }
    }

    private void updateHolders(SortedSet<AdapterHolder> holders) {
        for (AdapterHolder holder : holders) {
            updateHolder(holder);
        }
    }

    /**
     * The TreeSet's contains uses compareTo, which returns 0 for holders with the same adapter
     * index. So when an index is already in use, its old holder is removed and unregistered first,
     * and only then is the new holder added and registered.
     */
    private void addHolder(AdapterHolder holder) {
        if (holders.contains(holder)) {
            for (AdapterHolder existHolder : holders) {
                if (existHolder.getPosition() == holder.getPosition()) {
                    holders.remove(existHolder);
                    existHolder.unregister();
                    break;
                }
            }
        }
        if (holders.add(holder)) {
            holder.register();
        }
    }

    /**
     * Appends entries at the end; both callers run this only when the combined list is empty.
     */
    private void fillInfos(AdapterHolder holder) {
        AdapterCustomIdDecorator<? extends RelativePositionViewHolder, ? extends Comparable> decorator = holder.getDecorator();
        for (int i = 0; i < decorator.getItemCount(); i++) {
            AdapterConvertPositionInfo<? extends Comparable> info = infoFactory.create(decorator, i, holder.getPosition(), decorator.getCustomId(i));
            positionInfos.add(info);
        }
    }

    /**
     * AdmixtureFloatingStrategy and FixedPositionsStrategy get a floating holder, which merges
     * fresh entries on change. Every other strategy gets a holder that just removes and re-admixes
     * its entries.
     */
    private AdapterHolder createHolder(Strategy strategy, AdapterCustomIdDecorator<? extends RelativePositionViewHolder, ? extends Comparable> adapter, int position) {
        AdapterHolder holder;
        if (strategy instanceof AdmixtureFloatingStrategy || strategy instanceof FixedPositionsStrategy) {
            holder = new FloatingAdapterHolder(adapter, position);
        } else {
            holder = new FixedAdapterHolder(adapter, position);
        }
        holder.setStrategy(strategy);

        return holder;
    }

    /**
     * Inserts one entry per target position of the holder's strategy. pos walks the combined list
     * while headerCount counts the master rows already passed. An item goes in at pos once
     * headerCount equals its target minus the items of this holder placed so far. Example: master
     * rows M0..M4 and targets [2,5]. A0 goes in at pos 2 (two master rows passed). A1 goes in at
     * pos 5 (four master rows passed, minus one placed). Result: M0 M1 A0 M2 M3 A1 M4.
     */
    private void admixItems(AdapterHolder holder) {
        AdapterCustomIdDecorator<? extends RelativePositionViewHolder, ? extends Comparable> decorator = holder.getDecorator();
        Strategy strategy = holder.getStrategy();
        int position = holder.getPosition();

        // Item holderIndex is used for each entry, so after sorting the n-th smallest target gets
        // item n.
        List<Integer> positions = strategy.getPositions(decorator);

        if (positions.size() > 1) {
            Collections.sort(positions);
        }

        int masterSize = masterHolder.getDecorator().getItemCount();

        // With fewer master rows than the strategy's span count, nothing is admixed and this
        // holder has no entries.
        if (masterSize < strategy.getSpanCount()) {
            log.i("Item count is less then minimum, skip inject");
            return;
        }

        log.d("Admixture for adapter " + decorator.getAdapter().getClass().getSimpleName() +
                "; master list size is " + masterSize);

        int headerCount = 0;
        int holderIndex = 0;
        int pos = 0;
        // The loop ends once pos passes the combined list or all targets are used, unless the
        // strategy is sticky and pos is still below the target count.
        while (true) {
            // break loop if we reached end of our items
            if (!(strategy.isSticky() && pos < positions.size())
                    && (pos >= positionInfos.size() || holderIndex >= positions.size())) {
                break;
            }

            int admixPosition = positions.get(holderIndex);
            // A target at or beyond the end of the master list, allowing for items already placed,
            // is appended to the very end when the strategy allows merging there. Example: 5
            // master rows, target 9, no items placed: 9 >= 5, so the entry is appended.
            if (admixPosition >= masterSize + holderIndex && strategy.canMerge(holderIndex, masterSize)) {
                log.d("Admix item after master list");
                positionInfos.add(infoFactory.create(decorator, holderIndex, position, decorator.getCustomId(holderIndex)));
                holderIndex++;
            } else if (admixPosition == 0 || admixPosition - holderIndex == headerCount) {
                log.d("Admix item at position " + pos);
                positionInfos.add(pos, infoFactory.create(decorator, holderIndex, position, decorator.getCustomId(holderIndex)));
                holderIndex++;
            }

            // Only master rows advance headerCount, so entries of this or other extra adapters do
            // not shift the targets.
            if (pos < positionInfos.size() && positionInfos.get(pos).getAdapterIndex() == masterHolder.getPosition()) {
                headerCount++;
            }
            pos++;
        }
    }

    private void admixAllHolders(SortedSet<AdapterHolder> holders) {
        for (AdapterHolder holder : holders) {
            admixItems(holder);
        }
    }

    /**
     * Removes only the extra holders' entries; master entries stay in the combined list.
     */
    public void removeAllInfos() {
        for (AdapterHolder h : holders) {
            removeInfosForHolder(h);
        }
    }

    /**
     * Replaces any holder at the same adapter index; the new entries appear only after
     * admixHolders or a later update.
     */
    public void addAdapter(int position, AdapterCustomIdDecorator<? extends RelativePositionViewHolder, ? extends Comparable> adapter, Strategy strategy) {
        addHolder(createHolder(strategy, adapter, position));
    }

    @Override
    public void notifyObservers() {
        observers.clear();
        masterHolder.unregister();
        for (AdapterHolder h : holders) {
            h.unregister();
        }
    }

    @Override
    public void unregisterObserver(RecyclerView.AdapterDataObserver observer) {
        observers.remove(observer);
    }

    @Override
    public AdapterConvertPositionInfo convertPosition(int p) {
        return positionInfos.get(p);
    }

    /**
     * Drops the admixed entries and stops watching the adapters and observers.
     */
    @Override
    public void reset() {
        removeAllInfos();
        notifyObservers();
    }

    /**
     * Admixes every holder in set order without first removing its existing entries, unlike
     * updateAllHolders, so each call inserts every holder's entries again.
     */
    public void admixHolders() {
        admixAllHolders(holders);
    }

    public int getInfoCount() {
        return positionInfos.size();
    }

    @Override
    public String toString() {
        return "StrategyPositionConverter{" +
                "mMixedDataSet=" + positionInfos +
                '}';
    }

    /**
     * Sends onChanged to every registered observer; each holder calls this after its own update.
     */
    private void notifyChanged() {
        for (RecyclerView.AdapterDataObserver observer : observers) {
            observer.onChanged();
        }
    }

    private void notifyRangeChanged(int positionStart, int itemCount) {
        for (RecyclerView.AdapterDataObserver observer : observers) {
            observer.onItemRangeChanged(positionStart, itemCount);
        }
    }

    @Override
    public void registerObserver(RecyclerView.AdapterDataObserver observer) {
        observers.add(observer);
    }

    /**
     * Uses the wrapped adapter's long item id, boxed, as the key for ordering and merging.
     */
    public static class DefaultCustomIdDecorator extends AdapterCustomIdDecorator {
        public DefaultCustomIdDecorator(RecyclerView.Adapter adapter) {
            super(adapter);
        }

        @Override
        public Comparable getCustomId(int position) {
            return getAdapter().getItemId(position);
        }
    }

    /**
     * Wraps an adapter and passes count, view creation, binding, view types, ids and observer
     * registration through to it. A holder registered on the decorator therefore receives the
     * wrapped adapter's notifications. getCustomId supplies the comparable key that position
     * entries are created with.
     */
    public static abstract class AdapterCustomIdDecorator<T extends RecyclerView.ViewHolder, U extends Comparable<U>>
            extends RecyclerView.Adapter<T> {

        private final RecyclerView.Adapter<T> adapter;

        public AdapterCustomIdDecorator(RecyclerView.Adapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount();
        }

        @Override
        public T onCreateViewHolder(ViewGroup parent, int viewType) {
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(T holder, int position) {
            adapter.onBindViewHolder(holder, position);
        }

        @Override
        public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
            adapter.registerAdapterDataObserver(observer);
        }

        @Override
        public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
            adapter.unregisterAdapterDataObserver(observer);
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        public RecyclerView.Adapter<T> getAdapter() {
            return adapter;
        }

        public abstract U getCustomId(int position);
    }

    /**
     * Orders entries by their own compareTo.
     */
    private static class InfoComparator implements Comparator<AdapterConvertPositionInfo<? extends Comparable>>, Serializable {

        private static final long serialVersionUID = -7208441924081205185L;

        @Override
        public int compare(AdapterConvertPositionInfo<? extends Comparable> o1, AdapterConvertPositionInfo<? extends Comparable> o2) {
            return o1.compareTo(o2);
        }
    }

    /**
     * Reverses the natural entry order; the master merger uses it.
     */
    private static class ReverseInfoComparator implements Comparator<AdapterConvertPositionInfo<? extends Comparable>>, Serializable {

        private static final long serialVersionUID = -473127865086212340L;

        @Override
        public int compare(AdapterConvertPositionInfo<? extends Comparable> o1, AdapterConvertPositionInfo<? extends Comparable> o2) {
            return o2.compareTo(o1);
        }
    }

    /**
     * Any change to the adapter rebuilds this holder's entries through updateHolder, whatever
     * range was reported, then notifies observers.
     */
    private class FixedAdapterHolder extends AdapterHolder {
        FixedAdapterHolder(AdapterCustomIdDecorator<? extends RelativePositionViewHolder, ? extends Comparable> decorator, int position) {
            super(decorator, position);
        }

        @Override
        public void onChanged() {
            updateHolder(this);
            notifyChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            updateHolder(this);
            notifyChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateHolder(this);
            notifyChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            updateHolder(this);
            notifyChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateHolder(this);
            notifyChanged();
        }
    }

    /**
     * Merges a freshly built entry list for its adapter through ContentMerger. It still drops and
     * re-admixes its entries afterwards, so the final layout follows the strategy's targets.
     */
    private class FloatingAdapterHolder extends AdapterHolder {
        /**
         * The delegate ignores entries of other adapters, so the merge touches only this holder's
         * entries.
         */
        private final ContentMerger<?, AdapterConvertPositionInfo<? extends Comparable>> merger =
                new ContentMerger<>(true, true, new PositionConverterMergerDelegate(this, infoComparator, false));

        FloatingAdapterHolder(AdapterCustomIdDecorator<? extends RelativePositionViewHolder, ? extends Comparable> adapter, int position) {
            super(adapter, position);
        }

        private void refresh() {
            List<AdapterConvertPositionInfo<? extends Comparable>> list = createInfos(infoFactory);
            merger.merge(list);
            removeInfosForHolder(this);
            admixItems(this);
        }

        @Override
        public void onChanged() {
            // AdapterDataObserver.onChanged does nothing by default.
            super.onChanged();
            refresh();
            notifyChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            refresh();
            notifyChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Insertions and moves are handled as a full change.
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            // Removes the entry at positionStart once per removed item. Later entries of this
            // holder shift down by one each time.
            for (int i = 0; i < itemCount; i++) {
                // Example: positionStart 3 and itemCount 2. The first pass removes item 3 and
                // renumbers 4 to 3, and the second pass removes that entry. Nothing is re-admixed,
                // so other entries keep their places.
                removeInfoAt(this, positionStart);
            }
            notifyChanged();
        }
    }

    /**
     * Tracks the master adapter. Every master change merges fresh master entries and then rebuilds
     * the entries of all enabled extra holders.
     */
    private class MasterAdapterHolder extends AdapterHolder {
        private final ContentMerger<?, AdapterConvertPositionInfo<? extends Comparable>> merger =
                new ContentMerger<>(true, true, new PositionConverterMergerDelegate(this, reverseInfoComparator, true));

        MasterAdapterHolder(AdapterCustomIdDecorator<? extends RelativePositionViewHolder, ? extends Comparable> adapter, int position) {
            super(adapter, position);
        }

        private void refresh() {
            List<AdapterConvertPositionInfo<? extends Comparable>> list = createInfos(infoFactory);
            // An empty master clears the whole combined list, extra adapters' entries included. A
            // list left empty is then refilled from the master before merging.
            if (list.isEmpty()) {
                positionInfos.clear();
            }
            if (positionInfos.isEmpty()) {
                fillInfos(this);
            }
            merger.merge(list);
            // Extra entries must be rebuilt because their targets count master rows, which have
            // just changed.
            updateAllHolders();
        }

        @Override
        public void onChanged() {
            refresh();
            notifyChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            refresh();
            notifyChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    }

    /**
     * Observer for one adapter that also carries its adapter index and strategy; its compareTo
     * sets the order of the holders set.
     */
    private abstract static class AdapterHolder extends RecyclerView.AdapterDataObserver implements
            Comparable<AdapterHolder> {

        private final AdapterCustomIdDecorator<? extends RelativePositionViewHolder, ? extends Comparable> decorator;
        private final int position;
        private Strategy strategy;

        AdapterHolder(AdapterCustomIdDecorator<? extends RelativePositionViewHolder, ? extends Comparable> decorator,
                      int position) {
            this.decorator = decorator;
            this.position = position;
        }

        @Override
        public int compareTo(@NotNull AdapterHolder another) {
            // An equal adapter index counts as equal for the TreeSet, which is what lets addHolder
            // replace a holder by index.
            if (this.position == another.position) {
                return 0;
            }
            if (hasStrategy() != another.hasStrategy()) {
                return hasStrategy() ? 1 : -1;
            } else {
                if (hasStrategy()) {
                    if (strategy.isEnabled() != another.strategy.isEnabled()) {
                        return strategy.isEnabled() ? 1 : -1;
                    }
                }
            }

            // A higher adapter index sorts first. Example: indexes 1 and 3, both enabled:
            // comparing 1 with 3 gives 3 - 1 = 2 > 0, so index 3 comes before 1.
            return another.position - this.position;
        }

        /**
         * Builds a fresh entry for every current adapter item, in item order, tagged with this
         * holder's adapter index.
         */
        public List<AdapterConvertPositionInfo<? extends Comparable>> createInfos(PositionInfoFactory infoFactory) {
            List<AdapterConvertPositionInfo<? extends Comparable>> list = new ArrayList<>();
            for (int i = 0; i < decorator.getItemCount(); i++) {
                list.add(infoFactory.create(decorator, i, position, decorator.getCustomId(i)));
            }
            return list;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof AdapterHolder)) return false;

            AdapterHolder that = (AdapterHolder) o;

            return decorator.equals(that.decorator) &&
                    strategy.equals(that.strategy) && (position == that.position);

        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + decorator.hashCode();
            result = 31 * result + strategy.hashCode();
            result = 31 * result + position;
            return result;
        }

        public AdapterCustomIdDecorator<? extends RelativePositionViewHolder, ? extends Comparable> getDecorator() {
            return decorator;
        }

        public int getPosition() {
            return position;
        }

        public Strategy getStrategy() {
            return strategy;
        }

        public boolean hasStrategy() {
            return strategy != null;
        }

        public void register() {
            decorator.registerAdapterDataObserver(this);
        }

        public void setStrategy(Strategy strategy) {
            this.strategy = strategy;
        }

        public void unregister() {
            decorator.unregisterAdapterDataObserver(this);
        }
    }

    /**
     * Lets ContentMerger edit the shared combined list on behalf of one holder. Entries from other
     * adapters are reported as ignored, and both count and the range cover the whole combined
     * list.
     */
    private class PositionConverterMergerDelegate extends
            ContentMerger.ContentMergerDelegate<Object, AdapterConvertPositionInfo<? extends Comparable>> {
        private final AdapterHolder holder;
        private final boolean logEnabled;

        PositionConverterMergerDelegate(AdapterHolder holder,
                                        Comparator<AdapterConvertPositionInfo<? extends Comparable>> comparator,
                                        boolean logEnabled) {
            super(comparator);
            this.holder = holder;
            this.logEnabled = logEnabled;
        }

        private String buildDump(List<AdapterConvertPositionInfo<? extends Comparable>> elements) {
            StringBuilder builder = new StringBuilder();
            builder.append("current set:\n");
            for (AdapterConvertPositionInfo<? extends Comparable> info : positionInfos) {
                builder.append(info.toString());
                builder.append('\n');
            }
            builder.append("new elements:\n");
            for (AdapterConvertPositionInfo<? extends Comparable> e : elements) {
                builder.append(e.toString());
                builder.append('\n');
            }
            return builder.toString();
        }

        /**
         * Reports the first pair of neighbouring entries from the same adapter that the comparator
         * puts out of order; entries of different adapters are never compared.
         */
        private boolean hasWrongOrder(List<AdapterConvertPositionInfo<? extends Comparable>> elements) {
            AdapterConvertPositionInfo<? extends Comparable> prev = null;
            for (AdapterConvertPositionInfo<? extends Comparable> info : elements) {
                if (prev != null && prev.getAdapterIndex() == info.getAdapterIndex() && getComparator().compare(prev, info) > 0) {
                    log.w("Wrong elements order: prev elem=" + prev + "; elem=" + info);
                    return true;
                }
                prev = info;
            }
            return false;
        }

        @Override
        public int removeTop(AdapterConvertPositionInfo<? extends Comparable> top) {
            int count = 0;
            ListIterator<AdapterConvertPositionInfo<? extends Comparable>> iterator = positionInfos.listIterator();
            AdapterConvertPositionInfo<? extends Comparable> element = null;
            while (iterator.hasNext()) {
                element = iterator.next();
                if (isIgnored(element)) {
                    continue;
                }
                if (top != null && getComparator().compare(element, top) >= 0) {
                    break;
                }
                iterator.remove();
                count++;
            }
            return count;
        }

        @Override
        public void onMergeStarted(List<AdapterConvertPositionInfo<? extends Comparable>> values) {
            super.onMergeStarted(values);
            // The dump is written only by the master's delegate, only for lists of at most 100
            // entries, and only if either list is out of order.
            if (logEnabled &&
                    positionInfos.size() <= 100 &&
                    (hasWrongOrder(positionInfos) ||
                            hasWrongOrder(values))) {
                log.d(buildDump(values));
            }
        }

        @Override
        public int removeBottom(AdapterConvertPositionInfo<? extends Comparable> bottom) {
            int count = 0;
            ListIterator<AdapterConvertPositionInfo<? extends Comparable>> iterator =
                    positionInfos.listIterator(positionInfos.size());
            while (iterator.hasPrevious()) {
                AdapterConvertPositionInfo<? extends Comparable> element = iterator.previous();
                if (isIgnored(element)) {
                    continue;
                }
                if (bottom != null && getComparator().compare(element, bottom) <= 0) {
                    break;
                }
                iterator.remove();
                count++;
            }
            return count;
        }

        @Override
        public ContentMerger.Range getRangeType() {
            return ContentMerger.Range.ENTITY;
        }

        @Override
        public long count() {
            return positionInfos.size();
        }

        @Override
        public List<AdapterConvertPositionInfo<? extends Comparable>> getRangeForEntities(AdapterConvertPositionInfo<? extends Comparable> fromEntity, AdapterConvertPositionInfo<? extends Comparable> toEntity, List<AdapterConvertPositionInfo<? extends Comparable>> entities) {
            return positionInfos;
        }

        @Override
        public boolean isIgnored(AdapterConvertPositionInfo entity) {
            return entity.getAdapterIndex() != holder.getPosition();
        }

        @Override
        public void onUpdated(AdapterConvertPositionInfo source,
                              AdapterConvertPositionInfo target, int index) {
            positionInfos.get(index).setPosition(source.getPosition());
        }

    }

}
