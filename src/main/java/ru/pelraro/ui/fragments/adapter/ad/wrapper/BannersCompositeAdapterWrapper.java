/*
 * Wraps a mail list adapter and extra adapters, including a banners adapter, into one RecyclerView
 * adapter. A position converter decides where the rows of each extra adapter are mixed in among
 * the mail rows. Construction builds that converter and the adapter array, with the base adapter
 * at index 0, then registers the adapters with the shared AdapterEventsService. When banners
 * arrive, onBannersLoaded replaces the converter's layout with a fixed-position strategy built
 * from the banners and hands them to the banners adapter. Opening quick actions in one adapter
 * closes the open item in the others.
 */
package ru.pelraro.ui.fragments.adapter.ad.wrapper;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.ads.model.data.FolderBanner;
import ru.pelraro.data.entities.Identifier;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.ui.fragments.adapter.AbstractCompositeAdapter;
import ru.pelraro.ui.fragments.adapter.AdapterEventsService;
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter;
import ru.pelraro.ui.fragments.adapter.ListPositionsConverter;
import ru.pelraro.ui.fragments.adapter.MailsListPositionsConverter;
import ru.pelraro.ui.fragments.adapter.PositionInfoFactory;
import ru.pelraro.ui.fragments.adapter.RelativePositionViewHolder;
import ru.pelraro.ui.fragments.adapter.Strategy;
import ru.pelraro.ui.fragments.adapter.StrategyPositionConverter;
import ru.pelraro.ui.fragments.adapter.ad.FixedPositionsStrategy;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "BannersCompositeAdapterWrapper")
public class BannersCompositeAdapterWrapper extends AbstractCompositeAdapter<AdapterEventsService>
        implements AdapterEventsService.OnBannersLoadedListener, AdapterEventsService.OnResetListener {

    private static final Log LOG = Log.getLog(BannersCompositeAdapterWrapper.class);

    /**
     * The base mail adapter, set by setAdapter during construction; getOwnerContext reads its
     * context.
     */
    private BaseMailMessagesAdapter<?> adapter;

    /**
     * Set only when a configuration holds a BannersAdapterWrapper. onBannersLoaded and
     * applyBannerStrategy use it directly.
     */
    private BannersAdapterWrapper bannersAdapter;

    @NonNull
    private List<FolderBanner> banners = Collections.emptyList();

    public BannersCompositeAdapterWrapper(BaseMailMessagesAdapter<?> baseAdapter, AdapterConfiguration... adapterConfigurations) {
        this(new PositionInfoFactory(), baseAdapter, adapterConfigurations);
    }

    public BannersCompositeAdapterWrapper(PositionInfoFactory infoFactory, BaseMailMessagesAdapter<?> baseAdapter, AdapterConfiguration... adapterConfigurations) {
        // The new AdapterEventsService becomes the state that getState returns. Converter indexes
        // and array indexes line up: the base adapter is 0, and configuration i is i + 1.
        super(createPositionConverter(infoFactory, baseAdapter, adapterConfigurations), new AdapterEventsService(),
                createAdapters(baseAdapter, adapterConfigurations));
        // Runs after super because it needs the state and the converter created there.
        initAdapters(baseAdapter, adapterConfigurations);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static <T extends BaseMailMessagesAdapter<?>> StrategyPositionConverter.AdapterCustomIdDecorator createCustomIdDecorator(final T adapter) {
        return new StrategyPositionConverter.AdapterCustomIdDecorator(adapter) {
            @Override
            public Comparable getCustomId(int adapterPosition) {
                // For threads and meta-threads the custom id is the last message id; any other
                // item falls back to its own id.
                Identifier identifier = adapter.getItemAt(adapterPosition);
                if (identifier instanceof MailThreadRepresentation) {
                    return ((MailThreadRepresentation) identifier).getLastMessageId();
                } else if (identifier instanceof MetaThread) {
                    return ((MetaThread) identifier).getLastMessageId();
                } else {
                    return identifier.getId();
                }
            }
        };
    }

    private static ListPositionsConverter createPositionConverter(PositionInfoFactory infoFactory, BaseMailMessagesAdapter<?> baseAdapter, AdapterConfiguration[] adapterConfigurations) {
        StrategyPositionConverter converter = new MailsListPositionsConverter(createCustomIdDecorator(baseAdapter), infoFactory);
        for (int i = 0; i < adapterConfigurations.length; i++) {
            // The index i + 1 matches where createAdapters puts this configuration's adapter.
            converter.addAdapter(i + 1, adapterConfigurations[i].getCustomIdDecorator(), adapterConfigurations[i].getStrategy());
        }
        return converter;
    }

    @Keep
    private BannersCompositeAdapterWrapper getBannersAdapterWrapper() {
        return this;
    }

    private static RecyclerView.Adapter<? extends RelativePositionViewHolder>[] createAdapters(BaseMailMessagesAdapter<?> adapter, AdapterConfiguration... adapterConfigurations) {
        // One slot for the base adapter plus one per configuration.
        RecyclerView.Adapter<? extends RelativePositionViewHolder>[] adapters = new RecyclerView.Adapter[adapterConfigurations.length + 1];
        adapters[0] = adapter;
        for (int i = 0; i < adapterConfigurations.length; i++) {
            adapters[i + 1] = adapterConfigurations[i].adapter;
        }
        return adapters;
    }

    private void initAdapters(BaseMailMessagesAdapter<?> baseAdapter, AdapterConfiguration[] adapterConfigurations) {
        // Stable ids follow the base adapter's setting.
        setHasStableIds(baseAdapter.hasStableIds());
        setAdapter(baseAdapter);
        for (AdapterConfiguration adapterConfiguration : adapterConfigurations) {
            RecyclerView.Adapter adapter = adapterConfiguration.adapter;
            if (adapter instanceof BannersAdapterWrapper) {
                // Only a BannersAdapterWrapper is attached; if several configurations hold one,
                // the last one wins.
                attachBannersAdapter(((BannersAdapterWrapper) adapter));
            }
        }
        // Mixes in the holders only after every adapter has been added to the converter.
        getPositionConverter().admixHolders();
    }

    private void attachBannersAdapter(BannersAdapterWrapper adapter) {
        bannersAdapter = adapter;
        AdapterEventsService adapterEventsService = getState();
        // With no events service nothing is registered, and this wrapper gets no banner or reset
        // events.
        if (adapterEventsService != null) {
            adapterEventsService.registerAdapter(bannersAdapter);
            bannersAdapter.setOpenListener(new ServiceQaOpenNotifier(bannersAdapter));
            adapterEventsService.registerBannersAdapter(bannersAdapter);
            adapterEventsService.addBannerEventsListener(bannersAdapter);
            adapterEventsService.addOnResetListener(bannersAdapter);
            adapterEventsService.addOnResetListener(this);
            adapterEventsService.addOnBannersLoadedListener(this);
        }
    }

    @Override
    public void onBannersLoaded(List<FolderBanner> newBanners) {
        // The comparison works like a set: the same banners in another order, such as [A, B]
        // against [B, A], count as unchanged and are not applied again.
        if (!isSameBanners(newBanners)) {
            LOG.d("Set new banners");
            banners = newBanners;
            List<Integer> positions = new ArrayList<>();
            int startPosition = 0;
            int spanCount = 0;
            // Every banner contributes its position, but the start position and span count come
            // from the first banner only. An empty list gives empty positions and 0 for both, but
            // it is skipped while the stored list is also empty.
            for (int i = 0; i < newBanners.size(); i++) {
                FolderBanner banner = newBanners.get(i);
                positions.add(banner.getPosition());
                if (i == 0) {
                    startPosition = banner.getSettings().getStartPosition();
                    spanCount = banner.getSettings().getSpanCount();
                }
            }
            applyBannerStrategy(positions, startPosition, spanCount);
            bannersAdapter.setBanners(newBanners);
        } else {
            LOG.d("Banners aren't changed");
        }
    }

    private boolean isSameBanners(@NonNull List<FolderBanner> newBanners) {
        // Each list must contain all of the other, so duplicates and order make no difference.
        return banners.containsAll(newBanners) && newBanners.containsAll(banners);
    }

    @Override
    public void onReset() {
        // After a reset even the same banners count as new on the next load.
        banners = Collections.emptyList();
    }

    @Override
    @Nullable
    protected Context getContext() {
        return getOwnerContext();
    }

    @Override
    public int getItemCount() {
        return getPositionConverter().getInfoCount();
    }

    @Override
    public long getItemId(int position) {
        // One past the last position returns Long.MIN_VALUE instead of asking the converter.
        if (position == getItemCount()) {
            return Long.MIN_VALUE;
        } else {
            return super.getItemId(position);
        }
    }

    public void applyBannerStrategy(List<Integer> positions, int startPosition, int spanCount) {
        // The old layout is cleared, and then the banners adapter is added again at its index in
        // the adapter list. Its custom id is its own item id. The strategy is non-repeating and
        // uses the given positions. Holders are mixed in before the span count is set.
        getPositionConverter().removeAllInfos();
        getPositionConverter().addAdapter(getAdapters().indexOf(bannersAdapter), new StrategyPositionConverter.AdapterCustomIdDecorator(bannersAdapter) {
            @Override
            public Comparable getCustomId(int adapterPosition) {
                return getAdapter().getItemId(adapterPosition);
            }
        }, new FixedPositionsStrategy(startPosition, positions));
        getPositionConverter().admixHolders();
        getPositionConverter().setSpanCount(spanCount);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Only banner holders are forwarded; attach and detach events for other holders go nowhere
        // here.
        if (holder instanceof BannersAdapterWrapper.QaHolderWrapper) {
            bannersAdapter.onViewAttachedToWindow(((BannersAdapterWrapper.QaHolderWrapper) holder));
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof BannersAdapterWrapper.QaHolderWrapper) {
            bannersAdapter.onViewDetachedFromWindow(((BannersAdapterWrapper.QaHolderWrapper) holder));
        }
    }

    Context getOwnerContext() {
        // Gives the context of the base adapter set in setAdapter.
        return adapter.getContext();
    }

    @Override
    protected MailsListPositionsConverter getPositionConverter() {
        // The cast holds because both constructors pass a converter built by
        // createPositionConverter, which creates a MailsListPositionsConverter.
        return (MailsListPositionsConverter) super.getPositionConverter();
    }

    public void setAdapter(BaseMailMessagesAdapter<?> adapter) {
        this.adapter = adapter;
        AdapterEventsService state = getState();
        if (state != null) {
            state.registerAdapter(adapter);
            state.registerMailsAdapter(adapter);
            // The base adapter registers as both a general and a mail adapter, and its
            // quick-action open changes are reported through the service.
            adapter.setOpenListener(new ServiceQaOpenNotifier(adapter));
        }
    }

    /**
     * Reports quick-action open and close events to the events service. On open, it closes the
     * open item in every other QuickActionsAdapter, so at most one adapter keeps an item open.
     */
    private class ServiceQaOpenNotifier implements QuickActionsAdapter.OnQaOpenListener<QuickActionsAdapter.QaHolder> {

        private final RecyclerView.Adapter<?> adapter;

        ServiceQaOpenNotifier(@NonNull RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onQaOpenChanged(boolean isOpen, QuickActionsAdapter.QaHolder holder) {
            AdapterEventsService adapterEventsService = getState();
            if (adapterEventsService != null) {
                if (isOpen) {
                    adapterEventsService.onQaOpened(holder);
                } else {
                    adapterEventsService.onQaClosed(holder);
                }
            }
            //close all open items of other adapters when open new
            if (isOpen) {
                for (RecyclerView.Adapter<?> recyclerViewAdapter : getAdapters()) {
                    // The check compares references, so the adapter that just opened keeps its
                    // item open.
                    if (recyclerViewAdapter != adapter && recyclerViewAdapter instanceof QuickActionsAdapter) {
                        ((QuickActionsAdapter) recyclerViewAdapter).closeOpenItem();
                    }
                }
            }
        }
    }

    public static class AdapterConfiguration {

        private RecyclerView.Adapter<? extends RelativePositionViewHolder> adapter;

        private Strategy strategy;

        private StrategyPositionConverter.AdapterCustomIdDecorator customIdDecorator;

        public AdapterConfiguration(RecyclerView.Adapter<? extends RelativePositionViewHolder> adapter) {
            this.adapter = adapter;
            // By default the adapter's rows go in at position 0, with a start position of 0, and
            // the strategy repeats.
            strategy = new FixedPositionsStrategy(0, Collections.singletonList(0), true);
            // The id decorator can be replaced with setCustomIdDecorator; the strategy has no
            // setter, so this default always applies.
            customIdDecorator = new StrategyPositionConverter.DefaultCustomIdDecorator(this.adapter);
        }

        public StrategyPositionConverter.AdapterCustomIdDecorator getCustomIdDecorator() {
            return customIdDecorator;
        }

        public Strategy getStrategy() {
            return strategy;
        }

        public void setCustomIdDecorator(StrategyPositionConverter.AdapterCustomIdDecorator customIdDecorator) {
            this.customIdDecorator = customIdDecorator;
        }
    }

}
