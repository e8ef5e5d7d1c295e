package ru.pelraro.ui.fragments.adapter;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.pelraro.ads.model.data.FolderBanner;
import ru.pelraro.ads.ui.folder.BannerActionListener;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.fragments.adapter.ad.wrapper.BannersAdapterWrapper;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter;

/**
 * The shared state of a composite mail list adapter: it hands list-wide events (edit mode,
 * banners, quick actions, visibility, reset) to the adapters and screens registered with it.
 */
public class AdapterEventsService {

    private static final String KEY_OPEN_ITEM = "adapter_events_open_item";
    private static final String KEY_EDIT_MODE = "adapter_events_edit_mode";

    private final List<QuickActionsAdapter<?>> adapters = new CopyOnWriteArrayList<>();
    private final List<QuickActionsListener> quickActionsListeners = new CopyOnWriteArrayList<>();
    private final List<OnResetListener> resetListeners = new CopyOnWriteArrayList<>();
    private final List<OnBannersLoadedListener> bannersLoadedListeners = new CopyOnWriteArrayList<>();
    private final List<OnSetupBannerActionsListener> bannerEventsListeners = new CopyOnWriteArrayList<>();
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    @Nullable
    private BaseMailMessagesAdapter<?> mailsAdapter;
    @Nullable
    private BannersAdapterWrapper bannersAdapter;
    @Nullable
    private QuickActionsAdapter.QaHolder openHolder;
    private boolean editMode;

    public void registerAdapter(QuickActionsAdapter<?> adapter) {
        if (!adapters.contains(adapter)) {
            adapters.add(adapter);
        }
        addListener(adapter);
    }

    public void registerMailsAdapter(BaseMailMessagesAdapter<?> adapter) {
        mailsAdapter = adapter;
    }

    public void registerBannersAdapter(BannersAdapterWrapper adapter) {
        bannersAdapter = adapter;
    }

    /**
     * The adapters shown above and below the mail list get the list events like any listener.
     */
    public void setHeaderAdapter(Object adapter) {
        addListener(adapter);
    }

    public void setBottomAdapter(Object adapter) {
        addListener(adapter);
    }

    /**
     * Any other listener of this service (visibility, activity result or resume, edit mode).
     */
    public void addListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addQuickActionsListener(QuickActionsListener listener) {
        quickActionsListeners.add(listener);
    }

    public void removeQuickActionsListener(QuickActionsListener listener) {
        quickActionsListeners.remove(listener);
    }

    public void addOnResetListener(OnResetListener listener) {
        resetListeners.add(listener);
    }

    public void addOnBannersLoadedListener(OnBannersLoadedListener listener) {
        bannersLoadedListeners.add(listener);
    }

    public void addBannerEventsListener(OnSetupBannerActionsListener listener) {
        bannerEventsListeners.add(listener);
    }

    public void setBannersActionsListener(@Nullable BannerActionListener listener) {
        for (OnSetupBannerActionsListener l : bannerEventsListeners) {
            l.setActionListener(listener);
        }
    }

    public void setBanners(List<FolderBanner> banners) {
        for (OnBannersLoadedListener l : bannersLoadedListeners) {
            l.onBannersLoaded(banners);
        }
    }

    public void clearBanners() {
        setBanners(Collections.emptyList());
    }

    public void resetBanners() {
        for (OnResetListener l : resetListeners) {
            l.onReset();
        }
    }

    public void onQaOpened(QuickActionsAdapter.QaHolder holder) {
        openHolder = holder;
        for (QuickActionsListener l : quickActionsListeners) {
            l.onQuickActionSelected(holder);
            l.onQuickActionsOpened(holder);
        }
    }

    public void onQaClosed(QuickActionsAdapter.QaHolder holder) {
        if (openHolder == holder) {
            openHolder = null;
        }
        for (QuickActionsListener l : quickActionsListeners) {
            l.onQuickActionClosed(holder);
            l.onQuickActionsClosed(holder);
        }
    }

    public void closeOpenedItems() {
        for (QuickActionsAdapter<?> adapter : adapters) {
            adapter.closeOpenItem();
        }
    }

    public void setEditMode(boolean editMode, boolean updatingDataSetAllowed) {
        this.editMode = editMode;
        if (editMode) {
            closeOpenedItems();
        }
        for (Object l : listeners) {
            if (l instanceof OnEditModeStateChangedListener) {
                ((OnEditModeStateChangedListener) l).onEditModeStateChanged(editMode, updatingDataSetAllowed);
            }
        }
    }

    public void onEditModeChanged(boolean editMode, boolean updatingDataSetAllowed) {
        setEditMode(editMode, updatingDataSetAllowed);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void onItemsUpdated() {
        for (Object l : listeners) {
            if (l instanceof OnMailItemsCountChangedListener) {
                ((OnMailItemsCountChangedListener) l).onMailItemsCountChanged();
            }
            if (l instanceof OnChangeItemsVisibilityListener) {
                ((OnChangeItemsVisibilityListener) l).onDataSetChanged();
            }
        }
    }

    public void onVisibleItemsChanged(int firstVisiblePosition, int lastVisiblePosition) {
        for (Object l : listeners) {
            if (l instanceof OnChangeItemsVisibilityListener) {
                ((OnChangeItemsVisibilityListener) l).onChangeItemsVisibility(
                        firstVisiblePosition == 0 ? 0 : 8, lastVisiblePosition);
            }
        }
    }

    public void onActivityResult(RequestCode requestCode, int resultCode, Intent data) {
        for (Object l : listeners) {
            if (l instanceof OnActivityResultListener) {
                ((OnActivityResultListener) l).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void onActivityResumed() {
        for (Object l : listeners) {
            if (l instanceof OnActivityResumedListener) {
                ((OnActivityResumedListener) l).onActivityResumed();
            }
        }
    }

    public void saveState(@NonNull Bundle outState) {
        outState.putBoolean(KEY_EDIT_MODE, editMode);
        QuickActionsAdapter.QaHolder holder = openHolder;
        if (holder != null && holder.getKey() instanceof Serializable) {
            outState.putSerializable(KEY_OPEN_ITEM, (Serializable) holder.getKey());
        }
    }

    public void restoreState(@Nullable Bundle savedState) {
        if (savedState != null) {
            editMode = savedState.getBoolean(KEY_EDIT_MODE, editMode);
        }
    }

    public interface QuickActionsListener {
        /**
         * The actions of a row were opened.
         */
        void onQuickActionSelected(QuickActionsAdapter.QaHolder holder);

        void onQuickActionClosed(QuickActionsAdapter.QaHolder holder);

        default void onQuickActionsOpened(QuickActionsAdapter.QaHolder holder) {
        }

        default void onQuickActionsClosed(QuickActionsAdapter.QaHolder holder) {
        }
    }

    /**
     * Adapters implement either name; the service calls onEditModeStateChanged.
     */
    public interface OnEditModeStateChangedListener {
        default void onEditModeStateChanged(boolean editMode, boolean updatingDataSetAllowed) {
            onEditModeChanged(editMode, updatingDataSetAllowed);
        }

        default void onEditModeChanged(boolean editMode, boolean updatingDataSetAllowed) {
        }
    }

    public interface OnResetListener {
        void onReset();
    }

    public interface OnBannersLoadedListener {
        void onBannersLoaded(List<FolderBanner> banners);
    }

    public interface OnSetupBannerActionsListener {
        void setActionListener(@Nullable BannerActionListener listener);
    }

    public interface OnMailItemsCountChangedListener {
        void onMailItemsCountChanged();
    }

    public interface OnChangeItemsVisibilityListener {
        void onChangeItemsVisibility(int visibility, int reason);

        void onDataSetChanged();
    }

    public interface OnActivityResultListener {
        void onActivityResult(RequestCode requestCode, int resultCode, Intent data);
    }

    public interface OnActivityResumedListener {
        void onActivityResumed();
    }

    public interface OnSaveStateListener {
    }
}
