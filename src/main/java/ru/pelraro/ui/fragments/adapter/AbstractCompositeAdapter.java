/*
 * Merges several child RecyclerView adapters into one list. A ListPositionsConverter maps each
 * absolute position to a child index and a relative position. Item ids and view types are shifted
 * per child so they cannot collide, and onCreateViewHolder undoes the type shift to find the
 * owning child. Data observers are registered on the converter instead of on this adapter. Every
 * child holder must be a RelativePositionViewHolder: it gets its type offset at creation and its
 * relative position at each bind.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.util.asserter.Assertions;
import ru.pelraro.util.asserter.Descriptions;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "AbstractCompositeAdapter", logLevel = Level.D)
public abstract class AbstractCompositeAdapter<S> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final Log LOG = Log.getLog(AbstractCompositeAdapter.class);

    /**
     * List order defines each child's index, which feeds both the id offset and the view-type
     * block. addAdapters only appends.
     */
    private final List<RecyclerView.Adapter<? extends RelativePositionViewHolder>> adapters = new ArrayList<>();

    @NotNull
    private final ListPositionsConverter positionConverter;

    /**
     * Optional state passed by subclasses; the public constructor leaves it null.
     */
    @Nullable
    private final S state;

    @SafeVarargs
    public AbstractCompositeAdapter(ListPositionsConverter positionConverter, RecyclerView.Adapter<? extends RelativePositionViewHolder>... adapters) {
        this(positionConverter, null, adapters);
    }

    protected AbstractCompositeAdapter(@NotNull ListPositionsConverter positionConverter, @Nullable S state, RecyclerView.Adapter<? extends RelativePositionViewHolder>... adapters) {
        this.positionConverter = positionConverter;
        this.state = state;
        addAdapters(adapters);
    }

    /**
     * The relative position is set on the holder before the child binds, so the holder already
     * knows it during the child's onBindViewHolder. The raw cast lets any child bind a holder
     * typed for the composite.
     */
    protected void bindAdapterViewHolder(RecyclerView.Adapter<?> adapter, RecyclerView.ViewHolder holder, int position) {
        ((RelativePositionViewHolder) holder).setRelativePosition(position);
        ((RecyclerView.Adapter) adapter).onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Sums the children's own counts and does not consult the converter, so the two must agree
        // for positions to resolve.
        int count = 0;
        for (RecyclerView.Adapter<? extends RelativePositionViewHolder> adapter : getAdapters()) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        AdapterConvertPositionInfo info = getPositionConverter().convertPosition(position);
        int adapterIndex = info.getAdapterIndex();
        int positionInAdapter = info.getRelativePosition();
        try {
            // Adds the child index into the upper 32 bits: child 1 returning id 7 gives 4294967296
            // + 7 = 4294967303. Ids therefore differ across children as long as each child id fits
            // in 32 bits.
            return ((RecyclerView.Adapter) getAdapters().get(adapterIndex)).getItemId(positionInAdapter) + adapterIdOffset(adapterIndex);
        } catch (IndexOutOfBoundsException e) {
            Context context = getContext();
            if (context != null) {
                Assertions.forTag(context.getApplicationContext(), "CompositeAdapterIndexOutOfBounds")
                        .logMessage("IndexOutOfBoundsException while getting item id",
                        Descriptions.composite(
                                Descriptions.constant("Absolute position: " + position),
                                Descriptions.constant("Relative position: " + positionInAdapter),
                                Descriptions.constant("Item count: " + (adapterIndex >= 0 && adapterIndex < getAdapters().size()
                                        ? String.valueOf(getAdapters().get(adapterIndex).getItemCount())
                                        : "no adapter at index " + adapterIndex)),
                                Descriptions.constant("Position converter state: " + getPositionConverter()),
                                Descriptions.logDescription(context)
                        ));
                return getAdapters().get(0).getItemId(0);
            } else {
                return getAdapters().get(0).getItemId(0);
            }
        }
    }

    private long adapterIdOffset(int adapterIndex) {
        return ((long) adapterIndex) << 32;
    }

    @Override
    public int getItemViewType(int position) {
        AdapterConvertPositionInfo info = getPositionConverter().convertPosition(position);
        // The child lookup sits outside the try, so a bad child index escapes this method instead
        // of reaching the fallback.
        RecyclerView.Adapter adapter = getAdapters().get(info.getAdapterIndex());
        // Each child owns a block of 10000 view types: child 2 returning type 3 yields 20003.
        // Child types are assumed to stay within 0 to 9999.
        int adapterOffset = info.getAdapterIndex() * 10000;
        int positionInAdapter = info.getRelativePosition();
        int positionType;
        try {
            positionType = adapter.getItemViewType(positionInAdapter);
        } catch (IndexOutOfBoundsException e) {
            Context context = getContext();
            if (context != null) {
                Assertions.forTag(context.getApplicationContext(), "CompositeAdapterIndexOutOfBounds")
                        .logMessage("IndexOutOfBoundsException while getting item view type",
                        Descriptions.composite(
                                Descriptions.constant("Absolute position: " + position),
                                Descriptions.constant("Relative position: " + positionInAdapter),
                                Descriptions.constant("Item count: " + adapter.getItemCount()),
                                Descriptions.constant("Position converter state: " + getPositionConverter()),
                                Descriptions.logDescription(context)
                        ));
                positionType = adapter.getItemViewType(0);
            } else {
                positionType = adapter.getItemViewType(0);
            }
        }
        return positionType + adapterOffset;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Children are told about the RecyclerView too, so any that rely on attach callbacks still
        // receive them.
        super.onAttachedToRecyclerView(recyclerView);
        for (RecyclerView.Adapter<? extends RelativePositionViewHolder> adapter : adapters) {
            adapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdapterConvertPositionInfo info = getPositionConverter().convertPosition(position);
        int adapterIndex = info.getAdapterIndex();
        int positionInAdapter = info.getRelativePosition();
        bindAdapterViewHolder(getAdapters().get(adapterIndex), holder, positionInAdapter);
    }

    /**
     * Reverses the 10000 offset, so the child gets back the view type it returned from getItemViewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Finds the block the type falls in and subtracts its offset: 20003 gives child 2 and
        // child type 3.
        int adapterIndex = findAdapterIndex(viewType);
        int typeOffset = adapterIndex * 10000;
        int positionType = viewType - typeOffset;
        RecyclerView.Adapter adapter = getAdapters().get(adapterIndex);
        RecyclerView.ViewHolder viewHolder = adapter.onCreateViewHolder(parent, positionType);
        ((RelativePositionViewHolder) viewHolder).setViewTypeOffset(typeOffset);
        return viewHolder;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        for (RecyclerView.Adapter<? extends RelativePositionViewHolder> adapter : adapters) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    private int findAdapterIndex(final int viewType) {
        for (int i = 0; i < getAdapters().size(); i++) {
            // Returns the first block whose remainder is below 10000, which is viewType / 10000
            // for non-negative types. Negative types and types past the last block both resolve to
            // child 0.
            if ((viewType - i * 10000) < 10000) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Final, so the call from the constructor cannot reach an override. Appended children take the
     * next indices.
     */
    public final void addAdapters(RecyclerView.Adapter<? extends RelativePositionViewHolder>... adapters) {
        this.adapters.addAll(Arrays.asList(adapters));
    }

    @Nullable
    public S getState() {
        return state;
    }

    /**
     * Returns the same object as getState.
     */
    public S getEventsService() {
        return state;
    }

    @Nullable
    protected Context getContext() {
        // The base returns null, so the index-error reports in getItemId and getItemViewType are
        // logged only when a subclass supplies a context.
        return null;
    }

    protected ListPositionsConverter getPositionConverter() {
        return positionConverter;
    }

    protected List<RecyclerView.Adapter<? extends RelativePositionViewHolder>> getAdapters() {
        return adapters;
    }

    /**
     * Delegates to the converter's reset; the composite keeps no position data of its own.
     */
    public void resetPositions() {
        getPositionConverter().reset();
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // super is not called, so the base adapter's own notify methods reach none of these
        // observers; they only hear what the converter dispatches.
        getPositionConverter().registerObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        getPositionConverter().unregisterObserver(observer);
    }

}
