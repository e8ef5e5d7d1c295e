/*
 * Pages a ViewPager over the mail list held by a RecyclerView adapter. Each page is a
 * MailViewFragment for one mail or thread, and a trailing PendingMailViewFragment page is added
 * while more mails can be loaded. The constructor builds an EndlessRegularAdapter around a banner
 * wrapper of the base adapter, plus a loader that is told the list position each time a page is
 * created or selected. The opened header may be missing from the loaded list. In that case it is
 * added as an extra page at its sorted position (headerIndex), and toWrappedPosition maps the
 * other pages back to list positions. Fragments destroyed during a pager update are removed in one
 * transaction at finishUpdate, and notifyDataSetChanged calls made during that update are held
 * back until then.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageId;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.content.MailItem;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.MailListItemShortDescriptionVisitor;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.header.HeaderInfoBuilder;
import ru.pelraro.ui.fragments.adapter.ad.wrapper.BannersCompositeAdapterWrapper;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.fragments.mailbox.PendingMailViewFragment;
import ru.pelraro.util.asserter.Assertions;
import ru.pelraro.util.asserter.Descriptions;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "EndlessViewPagerAdapter", logLevel = Level.V)
public class EndlessViewPagerAdapter extends FragmentPagerAdapter {

    private final Context appContext;
    private static final Log log = Log.getLog(EndlessViewPagerAdapter.class);

    /**
     * Source of item counts and of appending state; getMessagesAdapter gives the mails themselves.
     */
    private final @NotNull EndlessRegularAdapter<BaseMailMessagesAdapter<?>> regularAdapter;
    private final EndlessAdapterLoader loader;
    private final FragmentManager fragmentManager;

    /**
     * Header of the mail the user opened; it is shown as a page even when the loaded list does not
     * contain it.
     */
    @Nullable
    private HeaderInfo currentHeader;
    private boolean isUpdating;
    /**
     * Set when notifyDataSetChanged arrives between startUpdate and finishUpdate; it is replayed
     * after the pending removals are committed.
     */
    private boolean pendingNotify;

    /**
     * Fragments detached by destroyItem and waiting for removal. The linked set keeps their order
     * and drops duplicates, and a fragment that is instantiated again before the commit is taken
     * back out.
     */
    private final Set<Fragment> fragmentsToRemove = new LinkedHashSet<>();
    /**
     * Number of pager observers; the list observer is registered on the first one and unregistered
     * when the count returns to 0.
     */
    private int observerCount = 0;

    /**
     * -1 when there is no current header or the list already contains it; otherwise the page where
     * it is inserted.
     */
    private int headerIndex = 0;
    /**
     * Only onChanged is overridden, and RecyclerView's default range callbacks do nothing, so only
     * full data-set changes recompute headerIndex and refresh the pager.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            headerIndex = findCurrentHeaderIndex();
            notifyDataSetChanged();
        }
    };

    public EndlessViewPagerAdapter(Context context, FragmentManager fm, @Nullable HeaderInfo currentHeader, BaseMailMessagesAdapter<?> baseAdapter, EndlessAdapterLoader.AdapterListener listener) {
        super(fm);
        this.appContext = context.getApplicationContext();
        this.fragmentManager = fm;
        // The banner wrapper becomes the wrapped adapter, while the base adapter is also passed in
        // as the messages adapter that getHeaderInfo reads.
        regularAdapter = new EndlessRegularAdapter<>(context, new BannersCompositeAdapterWrapper(baseAdapter), baseAdapter);
        loader = new EndlessAdapterLoaderImpl(regularAdapter, baseAdapter, listener);
        this.currentHeader = currentHeader;
        // Computed last because it reads both currentHeader and regularAdapter.
        headerIndex = findCurrentHeaderIndex();

    }


    @Override
    public Object instantiateItem(View container, int position) {
        Object out = super.instantiateItem(container, position);
        // The superclass may reattach a fragment it finds by tag. If that fragment was queued for
        // removal in this update, it is dropped from the queue so the commit does not delete a
        // page that is in use again.
        removeFromDestroyList(container, position);
        return out;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object out = super.instantiateItem(container, position);
        removeFromDestroyList(container, position);
        return out;
    }

    private void removeFromDestroyList(View container, int position) {
        // Builds the same "android:switcher:" tag that FragmentPagerAdapter gives its fragments,
        // keyed by the page's item id.
        String tag = makeFragmentName(container.getId(), getItemId(position));
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            log.d("deleteFromDestroyList, object = " + fragment);
            fragmentsToRemove.remove(fragment);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The superclass only detaches the fragment; it stays in the manager until
        // commitPendingRemovals removes it.
        super.destroyItem(container, position, object);
        addToDestroyList((Fragment) object);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        super.destroyItem(container, position, object);
        addToDestroyList((Fragment) object);
    }

    private void addToDestroyList(Fragment fragment) {
        log.d("destroyItem, object = " + fragment);
        fragmentsToRemove.add(fragment);
    }

    private void commitPendingRemovals() {
        // With a destroyed manager the method returns here, before isUpdating is cleared and
        // before any held-back notify is replayed.
        if (fragmentManager.isDestroyed()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentsToRemove) {
            transaction.remove(fragment);
            log.d("finishUpdate, remove fragment from fragment manager, fragment = " + fragment);
        }
        fragmentsToRemove.clear();
        // The commit is allowed after the state is saved. The posted runnable then executes the
        // transaction on a later main-loop turn instead of inside the pager's own update.
        transaction.commitAllowingStateLoss();

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                executePendingTransactions();
            }
        });

        // The update is over, so a notify held back during it can now reach the ViewPager.
        isUpdating = false;
        if (pendingNotify) {
            pendingNotify = false;
            notifyDataSetChanged();
        }
    }

    private void executePendingTransactions() {
        if (!fragmentManager.isDestroyed()) {
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
        isUpdating = true;
        super.startUpdate(container);
    }

    @Override
    public void startUpdate(View container) {
        isUpdating = true;
        super.startUpdate(container);
    }

    /**
     * Each step is guarded on its own, so a failure in the superclass is recorded and the removals
     * still run. The View overload below has no such guard.
     */
    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            Assertions.forTag(appContext, "EndlessViewPagerAdapter-super")
                    .recordError("Exception in EndlessViewPagerAdapter.super.finishUpdate", e, Descriptions.logDescription(appContext));
        }
        try {
            commitPendingRemovals();
        } catch (Exception e) {
            Assertions.forTag(appContext, "EndlessViewPagerAdapter-internal")
                    .recordError("Exception in EndlessViewPagerAdapter.finishUpdate", e, Descriptions.logDescription(appContext));
        }
    }

    @Override
    public void finishUpdate(View container) {
        super.finishUpdate(container);
        commitPendingRemovals();
    }

    @Override
    public void setPrimaryItem(@NotNull ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        log.d("setPrimaryItem");
        // The loader is given the list position, not the page position, so an inserted header page
        // does not shift its check.
        int headerPosition = toWrappedPosition(position);
        // On the trailing page, the listener is told that appending is on.
        if (isPendingPosition(position)) {
            EndlessAdapter.KeepOnAppendingListener listener = regularAdapter.getKeepOnAppendingListener();
            if (listener != null) {
                listener.onKeepOnAppendingChanged(true);
            }

        }
        loader.checkLoadMore(headerPosition);
        if (object instanceof MailViewFragment) {
            MailViewFragment header = (MailViewFragment) object;
            // onPageSelected is called only on a resumed fragment.
            if (header.isResumed()) {
                header.onPageSelected();
            }
        }
    }

    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        log.d("setPrimaryItem");
    }

    public EndlessRegularAdapter<BaseMailMessagesAdapter<?>> getEndlessAdapter() {
        return regularAdapter;
    }

    @Override
    public int getCount() {
        // Example: 5 list rows and an inserted current header give 6 pages.
        return headerIndex == -1 ? regularAdapter.getItemCount() : regularAdapter.getItemCount() + 1;
    }

    /**
     * Pages that show a mail; the trailing page that waits for more mails is not counted.
     */
    public int getHeadersCount() {
        int count = getCount();
        // The last page is not counted only when appending is on and that page is the trailing
        // one.
        return count > 0 && regularAdapter.isKeepOnAppending() && isPendingPosition(count - 1) ? count - 1 : count;
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        // Building any page lets the loader decide whether to fetch more.
        loader.checkLoadMore(toWrappedPosition(position));

        if (regularAdapter.isKeepOnAppending() && isPendingPosition(position)) {
            log.d("getItem, position = " + position + " PendingMailViewFragment");
            return new PendingMailViewFragment();
        }
        log.d("getItem, position = " + position);
        return MailViewFragment.createFragment(getHeaderInfo(position));
    }

    @Override
    public long getItemId(int position) {
        log.d("getItemId, position" + position);
        if (regularAdapter.isKeepOnAppending() && isPendingPosition(position)) {
            // Fixed id for the trailing page. Mail pages use the hash code of the message id, so a
            // page keeps its fragment tag when its position moves.
            return -2;
        }
        return getHeaderInfo(position).getMailMessageId().hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // The trailing page is always reported as gone, so it is re-created on every data change.
        // Mail pages are found again by message id, and pages that are no longer found are
        // destroyed.
        if (object instanceof PendingMailViewFragment) {
            return POSITION_NONE;
        }
        MailViewFragment mailViewFragment = (MailViewFragment) object;
        HeaderInfo headerInfo = mailViewFragment.getHeaderInfo();
        if (headerInfo == null) {
            return POSITION_NONE;
        }
        int position = findPositionOf(headerInfo.getMailMessageId());
        return position == -1 ? POSITION_NONE : position;
    }

    @NotNull
    public HeaderInfo getHeaderInfo(int position) {
        // getHeadersCount2 removes one page whenever appending is on, so the trailing page and any
        // larger position are rejected.
        if (position >= getHeadersCount2() || position < 0) {
            throw new IllegalArgumentException("Check that 0<=position position < getHeadersCount(), "
                    + "position = " + position
                    + ", isKeepOnAppending = " + regularAdapter.isKeepOnAppending()
                    + ", count = " + getCount()
                    + ", getCurrentHeaderIndex: " + headerIndex
                    + ", getCurrentHeaderPosition: " + getCurrentPosition());
        }
        // The inserted page returns the opened header as it is, without a list lookup.
        if (headerIndex == position && currentHeader != null) {
            return currentHeader;
        }
        int wrappedPosition = toWrappedPosition(position);
        BaseMailMessagesAdapter<?> adapter = regularAdapter.getMessagesAdapter();

        MailListItem item;
        try {
            item = adapter.getItemAt(wrappedPosition);

        } catch (IndexOutOfBoundsException e) {
            String mailItemsDescription = MailListItemShortDescriptionVisitor.describeAll(adapter.getMailItems());
            Assertions.forTag(appContext, "ViewPagerAdapterIndexOutOfBounds")
                    .logMessage("IndexOutOfBoundsException while getting item view type",
                            Descriptions.composite(Descriptions.constant("Absolute position: " + position),
                                    Descriptions.constant("Wrapped position: " + wrappedPosition),
                                    Descriptions.constant("Current header index: " + headerIndex),
                                    Descriptions.constant("Mails adapter state: " + mailItemsDescription),
                                    Descriptions.logDescription(appContext)));
            item = adapter.getItemAt(0);
        }
        // Only single messages and thread representations can become pages; any other item type
        // throws.
        if (item instanceof MailMessage) {
            return HeaderInfoBuilder.fromMessage((MailMessage) item);
        } else if (item instanceof MailThreadRepresentation) {
            return HeaderInfoBuilder.buildFromFirstThread((MailThreadRepresentation) item);
        } else {
            throw new RuntimeException("Unknown viewpager item");
        }

    }

    /**
     * Linear scan that builds a HeaderInfo for every page through getHeaderInfo, including the
     * inserted header page.
     */
    public int findPositionOf(String mailMessageId) {
        for (int i = 0; i < getHeadersCount2(); i++) {
            if (getHeaderInfo(i).getMailMessageId().equals(mailMessageId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Collections.binarySearch calls compare(listItem, key), and this comparator compares the
     * key's id to the item's id. The list must therefore be sorted by message id in descending
     * order. A miss returns -(insertion point) - 1.
     */
    public static int binarySearchHeader(List<? extends MailItem> sortedItems, HeaderInfo key) {
        return Collections.binarySearch(sortedItems, key, new Comparator<MailMessageId>() {
            @Override
            public int compare(MailMessageId item1, MailMessageId key) {
                return key.getMailMessageId().compareTo(item1.getMailMessageId());
            }
        });
    }

    @Override
    public void notifyDataSetChanged() {
        log.d("notifyDataSetChanged, count = " + getCount());
        if (isUpdating) {
            pendingNotify = true;
        } else {
            super.notifyDataSetChanged();
        }
    }

    /**
     * Returns -1 when the current header is already in the list, otherwise the position at which
     * it is shown as an extra page.
     */
    private int findCurrentHeaderIndex() {
        // No opened header means no extra page.
        if (currentHeader == null) {
            return -1;
        }
        // An empty list, or a list holding only the trailing row, puts the header on page 0.
        if (regularAdapter.getItemCount() == 0 || regularAdapter.getItemCount() == 1 && regularAdapter.isKeepOnAppending()) {
            return 0;
        }
        // The search runs over mail items only, so the insertion point counts mail items.
        List<? extends MailItem> sortedList = regularAdapter.getMessagesAdapter().filterItemsOfClass(MailItem.class);
        int index = binarySearchHeader(sortedList, currentHeader);
        boolean isFind = index >= 0;
        // Example: a miss with insertion point 3 returns -4, and ~(-4) puts the header on page 3.
        return isFind ? -1 : ~index;
    }

    public int getHeadersCount2() {
        int count = getCount();
        // Treats the last page as the trailing one whenever appending is on.
        if (regularAdapter.isKeepOnAppending()) {
            return count - 1;
        }
        return count;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        // The list observer is shared by all pager observers and registered only once.
        if (observerCount == 0) {
            regularAdapter.registerAdapterDataObserver(dataObserver);
        }
        ++observerCount;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        --observerCount;
        if (observerCount == 0) {
            regularAdapter.unregisterAdapterDataObserver(dataObserver);
        }
    }

    @Nullable
    public String getCurrentMailMessageId() {
        return currentHeader == null ? null : currentHeader.getMailMessageId();
    }

    public int getCurrentPosition() {
        return findPositionOf(getCurrentMailMessageId());
    }

    private boolean isPendingPosition(int position) {
        return position == getCount() - 1;
    }

    /**
     * The ViewPager is notified only when the header's page index actually changes.
     */
    public void setCurrentHeader(HeaderInfo headerInfo) {
        currentHeader = headerInfo;
        int index = findCurrentHeaderIndex();
        if (headerIndex != index) {
            headerIndex = index;
            notifyDataSetChanged();
        }
    }


    public String makeFragmentName(int viewId, long index) {
        return "android:switcher:" + viewId + ":" + index;
    }


    /**
     * Pages at or after the inserted header map one position back. Example: with headerIndex 2,
     * page 4 is list item 3 and pages 0 and 1 are unchanged. The header page itself maps to the
     * item before it.
     */
    public int toWrappedPosition(int position) {
        if (headerIndex != -1 && position >= headerIndex) {
            return position - 1;
        }
        return position;
    }

    @NotNull
    public EndlessRegularAdapter<BaseMailMessagesAdapter<?>> getRegularAdapter() {
        return regularAdapter;
    }

    /**
     * Release goes only to the wrapped endless adapter; observers registered here are not removed.
     */
    public void release() {
        regularAdapter.release();
    }
}
