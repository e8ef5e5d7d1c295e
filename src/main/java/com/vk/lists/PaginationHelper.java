package com.vk.lists;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxjava3.core.Observable;

/**
 * Loads a list page by page: the first page on reload, the next one when the list is scrolled
 * near its end. Pages are counted by offset (incrementPage) or by a next-from token
 * (setNextFrom); a null token means there is nothing more.
 */
public class PaginationHelper {

    /** Where the pages come from; onNewData gets each page's stream to subscribe to. */
    public interface PagedDataProvider<T> {
        Observable<T> reload(PaginationHelper helper, boolean isPullToRefresh);

        void onNewData(Observable<T> observable, boolean isReload, PaginationHelper helper);
    }

    public interface PagedDataProviderWithOffset<T> extends PagedDataProvider<T> {
        Observable<T> loadNext(int offset, PaginationHelper helper);
    }

    public interface PagedDataProviderWithStartFrom<T> extends PagedDataProvider<T> {
        Observable<T> loadNext(String nextFrom, PaginationHelper helper);
    }

    public static Builder createWithOffset(PagedDataProviderWithOffset<?> provider) {
        return new Builder(provider);
    }

    public static Builder createWithStartFrom(PagedDataProviderWithStartFrom<?> provider) {
        return new Builder(provider);
    }

    public static class Builder {
        private final PagedDataProvider<?> provider;
        private int pageSize = 30;
        private int loadingStartOffset = 5;
        private boolean reloadOnBind = true;
        private boolean reloadOnEmpty = true;
        private Object errorsConfiguration;

        Builder(PagedDataProvider<?> provider) {
            this.provider = provider;
        }

        public Builder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder setLoadingStartOffset(int offset) {
            this.loadingStartOffset = offset;
            return this;
        }

        public Builder setReloadOnBind(boolean reload) {
            this.reloadOnBind = reload;
            return this;
        }

        public Builder setReloadOnEmpty(boolean reload) {
            this.reloadOnEmpty = reload;
            return this;
        }

        /** How the view shows API errors; kept for the view. */
        public Builder setApiErrorsConfiguration(Object configuration) {
            this.errorsConfiguration = configuration;
            return this;
        }

        public PaginationHelper build(RecyclerPaginatedView view) {
            PaginationHelper helper = new PaginationHelper(this, view);
            helper.bind();
            return helper;
        }
    }

    private final PagedDataProvider<?> provider;
    private final int pageSize;
    private final int loadingStartOffset;
    private final boolean reloadOnBind;
    private final boolean reloadOnEmpty;
    private RecyclerPaginatedView view;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            maybeLoadNext(recyclerView);
        }
    };

    private int offset = 0;
    private String nextFrom = "";
    private boolean loading = false;
    private boolean loadingEnabled = true;

    private PaginationHelper(Builder b, RecyclerPaginatedView view) {
        this.provider = b.provider;
        this.pageSize = b.pageSize;
        this.loadingStartOffset = b.loadingStartOffset;
        this.reloadOnBind = b.reloadOnBind;
        this.reloadOnEmpty = b.reloadOnEmpty;
        this.view = view;
    }

    private void bind() {
        view.getRecyclerView().addOnScrollListener(scrollListener);
        RecyclerView.Adapter<?> adapter = view.getRecyclerView().getAdapter();
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        if (reloadOnBind || (reloadOnEmpty && empty)) reload();
    }

    public void unbind() {
        if (view != null) view.getRecyclerView().removeOnScrollListener(scrollListener);
        view = null;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getNextFrom() {
        return nextFrom;
    }

    public void setNextFrom(String nextFrom) {
        this.nextFrom = nextFrom;
    }

    public void incrementPage(int count) {
        offset += count;
    }

    public void setLoadingEnabled(boolean enabled) {
        loadingEnabled = enabled;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void reload() {
        offset = 0;
        nextFrom = "";
        loading = true;
        if (view != null) view.showLoading();
        PagedDataProvider p = provider;
        Observable<?> page = p.reload(this, false);
        p.onNewData(track(page), true, this);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void loadNext() {
        Observable<?> page;
        if (provider instanceof PagedDataProviderWithStartFrom) {
            if (nextFrom == null) return;
            page = ((PagedDataProviderWithStartFrom) provider).loadNext(nextFrom, this);
        } else {
            page = ((PagedDataProviderWithOffset) provider).loadNext(offset, this);
        }
        loading = true;
        PagedDataProvider p = provider;
        p.onNewData(track(page), false, this);
    }

    private <T> Observable<T> track(Observable<T> page) {
        return page.doFinally(() -> loading = false);
    }

    private void maybeLoadNext(RecyclerView recyclerView) {
        if (loading || !loadingEnabled) return;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        int last = -1;
        if (lm instanceof LinearLayoutManager) last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        if (lm instanceof GridLayoutManager) last = ((GridLayoutManager) lm).findLastVisibleItemPosition();
        int count = lm == null ? 0 : lm.getItemCount();
        if (last >= 0 && count - last - 1 <= loadingStartOffset) loadNext();
    }
}
