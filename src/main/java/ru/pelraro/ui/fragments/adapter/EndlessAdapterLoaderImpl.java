/*
 * Decides when to request the next page. As an item decoration it runs on every draw pass, taking
 * the last visible position and calling onLoadMore when that position is within ten items of the
 * end. It also requires that the item count changed since the last request or that a refresh is
 * pending. An empty wrapped adapter instead triggers onEmptyStateShown once, until items appear. A
 * refresh becomes pending when the network comes back, when the pending row is tapped while
 * online, or when appending is switched on.
 */
package ru.pelraro.ui.fragments.adapter;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.pelraro.util.network_state.NetworkStateListener;
import ru.pelraro.util.network_state.NetworkStateReceiver;
import ru.pelraro.utils.NetworkUtils;

public class EndlessAdapterLoaderImpl extends RecyclerView.ItemDecoration implements EndlessAdapterLoader, EndlessAdapter.KeepOnAppendingListener, View.OnClickListener, NetworkStateListener {
    private final EndlessAdapter<?> endlessAdapter;
    private final RecyclerView.Adapter<?> wrappedAdapter;
    private final static int THRESHOLD_ELEMENT_COUNT = 10;
    /**
     * Item count recorded when the last request fired; while the count is unchanged, no new
     * request is made.
     */
    private int lastItemCount = 0;
    private boolean pendingRefresh = false;
    private boolean networkAvailable;
    private final AdapterListener adapterListener;
    private boolean isLoadingEmpty = false;

    public EndlessAdapterLoaderImpl(EndlessAdapter<?> endlessAdapter, RecyclerView.Adapter<?> wrappedAdapter, AdapterListener adapterListener) {
        this.endlessAdapter = endlessAdapter;
        this.wrappedAdapter = wrappedAdapter;
        endlessAdapter.setKeepOnAppendingListener(this);
        endlessAdapter.setClickListener(this);
        this.adapterListener = adapterListener;
        // Read once here; after that, only onNetworkStateChanged updates it.
        networkAvailable = NetworkUtils.isNetworkAvailable(endlessAdapter.getContext());
    }

    private void resetLoadState() {
        lastItemCount = endlessAdapter.getItemCount();
        pendingRefresh = false;
    }

    private boolean handleEmptyAdapter() {
        final boolean empty = wrappedAdapter.getItemCount() == 0;
        // isLoadingEmpty makes the empty callback fire once per empty period and is cleared when
        // items appear.
        if (empty && !isLoadingEmpty) {
            //needLoadEmpty
            isLoadingEmpty = true;
            resetLoadState();
            adapterListener.onEmptyStateShown();
            return true;
        } else if (!empty){
            isLoadingEmpty = false;
        }
        return false;
    }

    @Override
    public void checkLoadMore(int lastVisible) {
        if (!endlessAdapter.isKeepOnAppending()) {
            return;
        }
        if(handleEmptyAdapter()) {
            return;
        }

        // lastVisible must be below the count including the pending row; anything larger throws.
        if (lastVisible >= endlessAdapter.getItemCount()) {
            throw new IndexOutOfBoundsException("lastVisiblePosition was: " + lastVisible + ", but itemCount: " + endlessAdapter.getItemCount());
        }
        if (!isNearEnd(lastVisible)) {
            return;
        }

        // On the first near-end check lastItemCount is 0, so any non-empty list triggers a load.
        if (lastItemCount != endlessAdapter.getItemCount() || pendingRefresh) {
            resetLoadState();
            adapterListener.onLoadMore();
        }
    }

    @Override
    public void onNetworkStateChanged(NetworkStateReceiver.NetworkState networkState) {
        if (networkState != NetworkStateReceiver.NetworkState.NONE) {
            // Only a change from offline to online marks a refresh; staying online changes
            // nothing.
            if (!networkAvailable) {
                networkAvailable = true;
                pendingRefresh = true;
            }
        } else {
            networkAvailable = false;
        }
    }

    @Override
    public void onClick(View v) {
        if (networkAvailable) {
            pendingRefresh = true;
            // Passes the position just after the last wrapped item, which is the pending row, so
            // the near-end check always passes.
            checkLoadMore(wrappedAdapter.getItemCount());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Skips passes where the adapter structure changed. Otherwise the layout manager, which
        // must be a LinearLayoutManager, supplies the position.
        if (state.didStructureChange()) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

        checkLoadMore(lastVisiblePosition);
    }

    private boolean isNearEnd(int lastVisible) {
        // With 50 items, lastVisible 40 gives 50 >= 50 and counts as near the end; 39 gives 49 and
        // does not.
        return lastVisible + THRESHOLD_ELEMENT_COUNT >= endlessAdapter.getItemCount();
    }

    @Override
    public void onKeepOnAppendingChanged(boolean inMemoryState) {
        // Switching appending on forces a load at the next near-end check; switching it off clears
        // any pending refresh.
        pendingRefresh = inMemoryState;
    }


}
