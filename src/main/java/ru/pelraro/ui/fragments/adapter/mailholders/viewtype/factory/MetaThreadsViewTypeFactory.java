/*
 * Supplies the four row layouts for meta-thread items. Each factory method returns a
 * MetaThreadItemViewType whose createLayout inflates one layout variant and whose createHolder
 * builds the matching holder class. The simple type maps to the no-avatar, no-snippet layout,
 * avatar-only to no-snippet, avatar-with-snippet to full, and snippet-only to no-avatar. Every
 * holder receives the same StateManager and action listener held by the factory. createViewHolder
 * returns null here; these rows get their views from each type's createHolder.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fly.app.mail.R;

import ru.pelraro.ui.fragments.adapter.mailholders.MailListStateProvider;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.ItemViewType;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.MetaThreadItemViewType;
import ru.pelraro.ui.fragments.adapter.metathreads.MetaThreadActionListener;
import ru.pelraro.ui.fragments.adapter.metathreads.StateManager;
import ru.pelraro.ui.fragments.adapter.metathreads.holders.BaseViewHolder;
import ru.pelraro.ui.fragments.adapter.metathreads.holders.FullMetaThreadViewHolder;
import ru.pelraro.ui.fragments.adapter.metathreads.holders.NoAvatarMetaThreadViewHolder;
import ru.pelraro.ui.fragments.adapter.metathreads.holders.NoAvatarNoSnippetMetaThreadViewHolder;
import ru.pelraro.ui.fragments.adapter.metathreads.holders.NoSnippetMetaThreadViewHolder;

public class MetaThreadsViewTypeFactory implements ViewTypeFactory {

    /**
     * Passed into every holder of every variant, so all meta-thread rows share one state object.
     */
    private final StateManager stateManager;
    /**
     * One listener instance is handed to every holder, so actions from any row variant reach the
     * same receiver.
     */
    private final MetaThreadActionListener actionListener;
    private final Context context;
    private final MailListStateProvider listStateProvider;

    public MetaThreadsViewTypeFactory(@NonNull Context context,
                                      @NonNull MailListStateProvider listStateProvider,
                                      @NonNull MetaThreadActionListener actionListener,
                                      @NonNull StateManager stateManager
    ) {
        this.context = context;
        this.listStateProvider = listStateProvider;
        this.stateManager = stateManager;
        this.actionListener = actionListener;
    }

    @Override
    public ItemViewType createSimpleViewType() {
        // Each anonymous type pairs a holder class with its layout; changing one side of a pair
        // without the other would bind a holder to views it does not expect.
        return new MetaThreadItemViewType(context, listStateProvider) {
            @Override
            public BaseViewHolder createHolder(ViewGroup parent, Object tag) {
                // The tag argument is ignored. The holder gets the view type's own context via
                // getContext() rather than the factory's field.
                return new NoAvatarNoSnippetMetaThreadViewHolder(parent, getContext(), stateManager, actionListener);
            }

            @Override
            public View createLayout(LayoutInflater inflater) {
                // Inflated with a null root, so the XML root's layout_* attributes have no parent
                // to be resolved against at inflation time.
                return inflater.inflate(R.layout.no_avatar_no_snippet_meta_thread_layout, null);
            }
        };
    }

    @Override
    public MailItemViewHolderViews createViewHolder(ViewGroup parent) {
        // This factory provides no MailItemViewHolderViews; callers receive null.
        return null;
    }

    @Override
    public ItemViewType createAvatarNotSnippetViewType() {
        return new MetaThreadItemViewType(context, listStateProvider) {
            @Override
            public BaseViewHolder createHolder(ViewGroup parent, Object tag) {
                return new NoSnippetMetaThreadViewHolder(parent, getContext(), stateManager, actionListener);
            }

            @Override
            public View createLayout(LayoutInflater inflater) {
                return inflater.inflate(R.layout.no_snippet_meta_thread_layout, null);
            }
        };
    }

    @Override
    public ItemViewType createAvatarSnippetViewType() {
        return new MetaThreadItemViewType(context, listStateProvider) {
            @Override
            public BaseViewHolder createHolder(ViewGroup parent, Object tag) {
                return new FullMetaThreadViewHolder(parent, getContext(), stateManager, actionListener);
            }

            @Override
            public View createLayout(LayoutInflater inflater) {
                return inflater.inflate(R.layout.full_meta_thread_layout, null);
            }
        };
    }

    @Override
    public ItemViewType createSnippetNotAvatarViewType() {
        return new MetaThreadItemViewType(context, listStateProvider) {
            @Override
            public BaseViewHolder createHolder(ViewGroup parent, Object tag) {
                return new NoAvatarMetaThreadViewHolder(parent, getContext(), stateManager, actionListener);
            }

            @Override
            public View createLayout(LayoutInflater inflater) {
                return inflater.inflate(R.layout.no_avatar_meta_thread_layout, null);
            }
        };
    }
}
