/*
 * Extends the mail list fragment with three things: folder banners, passing edit mode on to the
 * adapter events service, and scroll-depth analytics. The controller callback's updateHeaders
 * attaches an item decorator through DecoratorHolder. While attached, the decorator records the
 * furthest visible position on each draw. onStop turns that into a bucketed count with
 * ScrollAnalyticsEvaluator and sends it. showLoading and detachController remove the decorator
 * until the next headers update.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.ads.AdAnalyticSender;
import ru.pelraro.ads.model.AdProviderType;
import ru.pelraro.ads.model.data.AdChoicesAction;
import ru.pelraro.ads.model.data.FolderBanner;
import ru.pelraro.ads.ui.folder.AdInfoDialog;
import ru.pelraro.ads.ui.folder.BannerActionListener;
import ru.pelraro.ads.ui.folder.BannersAdapter;
import ru.pelraro.ads.ui.folder.DismissedBy;
import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.folders.BaseMessagesController;
import ru.pelraro.logic.folders.FolderMessagesController;
import ru.pelraro.ui.fragments.adapter.AbstractCompositeAdapter;
import ru.pelraro.ui.fragments.adapter.AdapterEventsService;
import ru.pelraro.utils.Locator;
import ru.pelraro.webcomponent.chrometabs.CustomTab;

public abstract class BaseAdvertisingFragment extends MailsAbstractFragment {

    /**
     * One decorator per fragment. The holder keeps it from being added to the list more than once.
     */
    private final DecoratorHolder decoratorHolder = new DecoratorHolder(new MailsListItemDecorator());

    @Override
    public void hideBanners() {
        // Banner updates are ignored while the fragment is not added to an activity.
        if (isAdded()) {
            getAdapterEventsService().clearBanners();
        }
    }

    @Override
    public void showBanners(@NonNull List<FolderBanner> banners) {
        if (isAdded()) {
            getAdapterEventsService().setBanners(banners);
        }
    }

    /**
     * A count of 0 makes the evaluator abort, so nothing is sent. Otherwise the bucketed string is
     * sent, for example 73 becomes "70".
     */
    public void sendViewedCountAnalytics(int viewedCount) {
        ScrollAnalyticsEvaluator evaluator = new ScrollAnalyticsEvaluator();
        String viewedCountString = evaluator.evaluate(viewedCount);
        if (!evaluator.abort()) {
            MailAppDependencies.analytics(getContext()).sendViewedMessagesCountAnalytic(viewedCountString);
        }
    }

    @Override
    public void showLoading() {
        // Detaching during loading stops counting until updateHeaders attaches the decorator
        // again.
        getRecyclerView().invalidateItemDecorations();
        decoratorHolder.detachDecorator(getRecyclerView());
    }

    @Override
    public void onPause() {
        super.onPause();
        refreshItems();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The count is not reset here; the decorator keeps its highest position until
        // resetDecorator is called.
        sendViewedCountAnalytics(decoratorHolder.getDecorator().getViewedCount());
    }

    @Override
    protected void exitEditModeWithReason(@Nullable DisablingEditModeReason reason, boolean animated) {
        super.exitEditModeWithReason(reason, animated);
        getAdapterEventsService().setEditMode(false, animated);
    }

    @Override
    protected void enterEditModeWithReason(@Nullable EnablingEditModeReason reason, boolean animated) {
        super.enterEditModeWithReason(reason, animated);
        getAdapterEventsService().setEditMode(true, animated);
    }

    @Override
    protected void detachController(@NotNull BaseMessagesController controller) {
        super.detachController(controller);
        // Banners are reset before the decorator is removed, so no banners from the old controller
        // stay in the adapter.
        getAdapterEventsService().resetBanners();
        // The decorator goes with the controller; the next headers update attaches it again.
        decoratorHolder.detachDecorator(getRecyclerView());
    }

    public int getViewedItemsCount() {
        return decoratorHolder.decorator.getViewedCount();
    }

    /**
     * Only lastVisiblePosition is zeroed. itemCount keeps its last value, so for a non-empty list
     * getViewedCount reports 1 right after this call.
     */
    public void resetDecorator() {
        decoratorHolder.getDecorator().reset();
    }

    /**
     * Passes banner events on to the controller only when it is a FolderMessagesController; with
     * any other controller those calls do nothing.
     */
    protected class BannersActionsListener implements BannerActionListener {

        @Override
        public void onShowMoreInfoDialog(@NonNull FolderBanner banner, @NotNull BannersAdapter.FolderBannerModel item, AdAnalyticSender sender) {
            AdInfoDialog dialog = new AdInfoDialog();
            dialog.show(getParentFragmentManager(), "AdInfoDialog");
            // Click analytics are not sent here. They run through the callback only when the
            // dialog invokes it.
            dialog.bind(item,
                    Locator.from(requireContext()).locate(ImageLoaderRepository.class).getDefaultLoader(),
                    () -> sendClickAnalytics(sender, banner));
        }

        private void sendClickAnalytics(AdAnalyticSender sender, FolderBanner folderBanner) {
            // The CLICK event is sent before the controller is notified of the native banner
            // click.
            sender.sendBannerEvent(AdAnalyticSender.AnalyticEvent.CLICK, folderBanner);
            BaseMessagesController<?> messagesController = getController();
            if (messagesController instanceof FolderMessagesController) {
                ((FolderMessagesController) messagesController).onNativeBannerClick(folderBanner);
            }
        }

        @Override
        public void onBannerLoaded(@NonNull FolderBanner banner) {

        }

        @Override
        public void onBannerDismissed(@NotNull FolderBanner banner, @NotNull DismissedBy dismissedBy) {
        }

        @Override
        public void onBannerClick(@NonNull FolderBanner banner) {
            AdProviderType type = banner.getCurrentProvider().getType();
            BaseMessagesController<?> messagesController = getController();
            // The parallax type opens the banner link directly. The listed server types and STUB
            // go through onNativeBannerClick. Any provider type not listed does nothing.
            switch (type) {
                case RB_SERVER_PARALLAX:
                    if (messagesController instanceof FolderMessagesController) {
                        ((FolderMessagesController) messagesController).openBannerLink(banner);
                    }
                    break;
                case RB_SERVER_MULTIFORMAT:
                case RB_SERVER_BIG:
                case RB_SERVER_BIG_IMAGE:
                case RB_SERVER_WIDE_IMAGE:
                case RB_SERVER_EXPANDABLE:
                case RB_SERVER:
                case STUB:
                    if (messagesController instanceof FolderMessagesController) {
                        ((FolderMessagesController) messagesController).onNativeBannerClick(banner);
                    }
                    break;
            }
        }

        @Override
        public void onBannerVisible(@NonNull FolderBanner banner) {

        }

        @Override
        public void onBannerCustomAction(@NonNull FolderBanner banner, @NonNull CustomAction action, @NonNull Map<String, String> options) {
        }

        @Override
        public void onAdChoicesAction(@NonNull AdChoicesAction action) {
            Context context = getContext();
            String clickLink = action.getClickLink();
            // Returns early when the fragment has no context or the link is null or empty.
            if (context == null || clickLink == null || TextUtils.isEmpty(clickLink)) {
                return;
            }
            CustomTab builder = new CustomTab(clickLink);
            // FLAG_ACTIVITY_NEW_TASK lets the tab start from a context that is not an activity.
            builder.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.open(context);
        }
    }

    /**
     * Base for controller callbacks. updateHeaders attaches the decorator, which is a no-op when
     * it is already attached, and then tells the adapter events service that items changed. The
     * other callbacks are left empty for subclasses.
     */
    protected abstract class AbstractControllerCallback implements BaseMessagesController.OnRefreshControllerCallback {

        @Override
        public void onRefreshFinished() {

        }

        @Override
        public void updateCounter(long newCount) {
        }

        @Override
        public void updateHeaders(@NonNull List<? extends MailListItem<?>> headers) {
            decoratorHolder.attachDecorator(getRecyclerView());
            getAdapterEventsService().onItemsUpdated();
        }
    }

    /**
     * Draws nothing. onDrawOver is used as a per-frame hook to watch which range of the list is
     * visible.
     */
    private class MailsListItemDecorator extends RecyclerView.ItemDecoration {

        /**
         * Highest last-visible position seen since creation or since the last reset(). It never
         * goes down while scrolling back.
         */
        private int lastVisiblePosition;
        /**
         * Item count from the most recent draw. getViewedCount uses it to report 0 for an empty
         * list.
         */
        private int itemCount;

        @NotNull
        LinearLayoutManager getLinearLayoutManager(RecyclerView parent) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager)) {
                // Throws rather than returning null, because the visible-position lookups need a
                // LinearLayoutManager.
                throw new ClassCastException("MailsListItemDecorator should be used for recyclerView with LinearLayoutManager only");
            }
            return (LinearLayoutManager) layoutManager;
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, RecyclerView.State state) {
            // Skipped while the adapter structure is changing, when positions may not match the
            // new data.
            if (state.didStructureChange()) {
                return;
            }
            LinearLayoutManager linearLayoutManager = getLinearLayoutManager(parent);
            super.onDrawOver(c, parent, state);
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            itemCount = linearLayoutManager.getItemCount();
            // Keeps the maximum, so scrolling from position 40 back to 10 still leaves 40
            // recorded.
            if (lastVisibleItemPosition > lastVisiblePosition) {
                lastVisiblePosition = lastVisibleItemPosition;
            }

            // The visible range is passed to the controller's adapter state on every draw, whether
            // or not the maximum changed.
            getEventsService().onVisibleItemsChanged(firstVisibleItemPosition, lastVisibleItemPosition);
        }

        @NotNull
        AbstractCompositeAdapter<? extends AdapterEventsService> getParentAdapter() {
            return getController().getCompositeAdapter();
        }

        @NotNull
        AdapterEventsService getEventsService() {
            return getParentAdapter().getState();
        }

        public int getViewedCount() {
            // Positions are zero-based, so a highest position of 24 means 25 items viewed.
            return itemCount == 0 ? 0 : lastVisiblePosition + 1;
        }

        public void reset() {
            lastVisiblePosition = 0;
        }
    }

    /**
     * Static, so it holds no reference to the fragment. The flag records whether the decorator is
     * on the list, so attach adds it only once.
     */
    private static class DecoratorHolder {

        private final MailsListItemDecorator decorator;
        /**
         * Tracks whether the decorator is currently added to the list.
         */
        private boolean decorationApplied = false;

        DecoratorHolder(@NonNull MailsListItemDecorator decorator) {
            this.decorator = decorator;
        }

        void attachDecorator(@NonNull RecyclerView recyclerView) {
            if (!decorationApplied) {
                recyclerView.addItemDecoration(decorator);
                decorationApplied = true;
            }
        }

        void detachDecorator(@NonNull RecyclerView recyclerView) {
            // Removal runs even when the flag is already false. It always clears the flag, so the
            // next attach adds the decorator again.
            recyclerView.removeItemDecoration(decorator);
            decorationApplied = false;
        }

        MailsListItemDecorator getDecorator() {
            return decorator;
        }
    }

    /**
     * Buckets the viewed count. Up to 60 it is sent as is. From 61 to 160 it is rounded down to a
     * step of 5 above 60. From 161 to 360 it is rounded down to a step of 10 above 160. Above 360
     * it is capped at 360. Examples: 73 gives 60 + 13/5*5 = 70, 237 gives 160 + 77/10*10 = 230,
     * and 500 gives 360.
     */
    public static class ScrollAnalyticsEvaluator implements LogEvaluator<Integer> {

        public static final int VIEWED_COUNT_START = 60;
        public static final int VIEWED_COUNT_COARSE_TUNING = 160;
        public static final int VIEWED_COUNT_MAX = VIEWED_COUNT_COARSE_TUNING + 200;
        public static final int TEN = 10;
        public static final int FIVE = 5;

        /**
         * Set on every evaluate call, so abort() describes only the latest evaluation.
         */
        private boolean aborted;

        @Override
        public String evaluate(Integer viewedCount) {
            // The Integer is unboxed for this comparison, so a null argument throws
            // NullPointerException.
            if (viewedCount == 0) {
                aborted = true;
                return null;
            } else {
                aborted = false;
            }
            int toSend = viewedCount;
            if (toSend > VIEWED_COUNT_START && toSend <= VIEWED_COUNT_COARSE_TUNING) {
                toSend = VIEWED_COUNT_START + (viewedCount - VIEWED_COUNT_START) / FIVE * FIVE;
            } else if (toSend > VIEWED_COUNT_COARSE_TUNING && toSend <= VIEWED_COUNT_MAX) {
                toSend = VIEWED_COUNT_COARSE_TUNING + (viewedCount - VIEWED_COUNT_COARSE_TUNING) / TEN * TEN;
            } else if (toSend > VIEWED_COUNT_MAX) {
                toSend = VIEWED_COUNT_MAX;
            }
            return String.valueOf(toSend);
        }

        @Override
        public boolean abort() {
            return aborted;
        }
    }
}
