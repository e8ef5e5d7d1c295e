/*
 * Avatar row type that adds a text snippet and colored tags under the sender and subject.
 * initHolder must run before any bind, since it looks up the snippet and tags views and creates
 * the SnippetBinder from the snippet view's line limit. A header bind shows a fixed
 * protected-folder message in the snippet. A body bind shows the item's snippet, its plate state
 * and its colored labels, and labels count only when the config flag allows them.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewtype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fly.app.mail.R;

import java.util.Collection;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.coloredtags.ColoredTagsBinder;
import ru.pelraro.logic.content.MailThreadItem;
import ru.pelraro.ui.fragments.adapter.ItemClickListener;
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.MailListStateProvider;
import ru.pelraro.ui.fragments.adapter.mailholders.SnippetAvatarHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews;
import ru.pelraro.ui.fragments.view.CustomTagsGroupView;
import ru.pelraro.ui.fragments.view.MailItemBuilder;

public class AvatarSnippetViewType<T extends MailItemViewHolderViews, V extends MailThreadItem>
        extends AbstractAvatarViewType<T, V, SnippetAvatarHolder<T, V>> {

    private final ColoredTagsBinder tagsBinder;
    /**
     * Not final: initHolder replaces it on each call, so it carries the max line count of the last
     * holder set up. Binds throw a null pointer exception if no holder has been set up yet.
     */
    private SnippetBinder snippetBinder;
    private final ItemClickListener<? extends MailHeaderViewHolder> itemClickListener;
    private final ItemClickListener<? extends MailHeaderViewHolder> headerClickListener;

    protected AvatarSnippetViewType(Context context,
                                    MailListStateProvider mailListAdapter,
                                    View.OnClickListener clickListener,
                                    View.OnLongClickListener longClickListener,
                                    ItemClickListener<? extends MailHeaderViewHolder> itemClickListener,
                                    ItemClickListener<? extends MailHeaderViewHolder> headerClickListener) {
        super(context, mailListAdapter, clickListener, longClickListener);
        this.itemClickListener = itemClickListener;
        this.headerClickListener = headerClickListener;
        // The tags binder is made once per view type, from the config flag and the custom tag
        // order read from the current configuration.
        tagsBinder = new ColoredTagsBinder(isConfigFlagEnabled(),
                ConfigurationRepository.from(context).getConfiguration().getColoredTagsConfig().getCustomOrder());
    }

    @Override
    public View createLayout(LayoutInflater inflater) {
        return new MailItemBuilder(getContext())
                .withInflatedItem()
                .withSnippet()
                .withExtraContainer()
                .withTags()
                .withAvatar()
                .build();
    }

    @Override
    public void bindHeader(View container, SnippetAvatarHolder<T, V> holder, V item, int position) {
        super.bindHeader(container, holder, item, position);
        // Passes NO_PLATE and false for the plate and label flags, so the message is bound without
        // any plate or label marks.
        snippetBinder.bind(holder.getSnippetView(), getContext().getString(R.string.message_in_protected_folder),
                ExtraContainerStatus.NO_PLATE, false, isShortSnippet(), false);
    }

    @Override
    public void bindBody(View container, SnippetAvatarHolder<T, V> holder, V item, int position) {
        super.bindBody(container, holder, item, position);
        Collection labels = item.getWholeColoredLabels();
        // Example: with the flag on and two labels this gives true; with the flag off it gives
        // false whatever the labels are.
        boolean hasColoredLabels = isConfigFlagEnabled() && !labels.isEmpty();
        snippetBinder.bind(holder.getSnippetView(), item.getSnippet(), getExtraContainerStatus(item), hasSnippetPlate(item), isShortSnippet(),
                hasColoredLabels);
        // tags_group may be absent from the layout, leaving the tags view null, so tags are bound
        // only when it exists.
        if (holder.getTagsView() != null) {
            tagsBinder.bindTags(holder.getTagsView(), labels, true, null, null, null);
        }
    }

    @Override
    public void initHolder(SnippetAvatarHolder<T, V> holder, View view) {
        super.initHolder(holder, view);
        holder.setTagsView((CustomTagsGroupView) view.findViewById(R.id.tags_group));
        holder.setSnippetView((TextView) view.findViewById(R.id.snippet));
        snippetBinder = new SnippetBinder(holder.getSnippetView().getMaxLines());
    }

    @Override
    public SnippetAvatarHolder<T, V> createHolder(ViewGroup view, T views) {
        return new SnippetAvatarHolder<>(view, views, itemClickListener, headerClickListener);
    }

}
