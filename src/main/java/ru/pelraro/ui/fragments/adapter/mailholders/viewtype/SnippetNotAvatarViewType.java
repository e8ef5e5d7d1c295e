/*
 * A mail row with a snippet line. On top of MailViewType's binding, each header or body bind
 * passes snippet text and plate options to a SnippetBinder. initHolder has to run before any bind,
 * because it finds the snippet view and builds the binder from that view's max line count. The
 * binder is replaced on every initHolder, so all holders of this type share the most recently
 * built one.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewtype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fly.app.mail.R;

import ru.pelraro.logic.content.MailThreadItem;
import ru.pelraro.ui.fragments.adapter.ItemClickListener;
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.MailListStateProvider;
import ru.pelraro.ui.fragments.adapter.mailholders.SnippetHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews;
import ru.pelraro.ui.fragments.view.MailItemBuilder;

public class SnippetNotAvatarViewType<T extends MailItemViewHolderViews, V extends MailThreadItem>
		extends MailViewType<T, V, SnippetHolder<T, V>> {

	/**
	 * Must be set by initHolder before bindHeader or bindBody runs.
	 */
	private SnippetBinder snippetBinder;
	private final ItemClickListener<? extends MailHeaderViewHolder> primaryClickListener;
	private final ItemClickListener<? extends MailHeaderViewHolder> secondaryClickListener;

	public SnippetNotAvatarViewType(Context context,
									MailListStateProvider stateProvider,
									View.OnClickListener clickListener,
									View.OnLongClickListener longClickListener,
									ItemClickListener<? extends MailHeaderViewHolder> primaryClickListener,
									ItemClickListener<? extends MailHeaderViewHolder> secondaryClickListener) {
		super(context, stateProvider, clickListener, longClickListener);
		this.primaryClickListener = primaryClickListener;
		this.secondaryClickListener = secondaryClickListener;
	}

	@Override
	public void bindHeader(View layout, SnippetHolder<T, V> holder, V mailMessage, int position) {
		super.bindHeader(layout, holder, mailMessage, position);
		snippetBinder.bind(
				holder.snippetView,
				getContext().getString(R.string.message_in_protected_folder),
				ExtraContainerStatus.NO_PLATE,
				false,
				isShortSnippet(),
				false);
	}

	@Override
	public void bindBody(View layout, SnippetHolder<T, V> holder, V mail, int position) {
		super.bindBody(layout, holder, mail, position);

		snippetBinder.bind(
				holder.snippetView,
				mail.getSnippet(),
				getExtraContainerStatus(mail),
				hasSnippetPlate(mail),
				isShortSnippet(),
				false);

	}

	@Override
	public View createLayout(LayoutInflater inflater) {
		return new MailItemBuilder(getContext())
				.withInflatedItem()
				.withSnippet()
				.withExtraContainer()
				.build();
	}

	@Override
	public void initHolder(SnippetHolder<T, V> holder, View layout) {
		super.initHolder(holder, layout);
		holder.snippetView = layout.findViewById(R.id.snippet);
		snippetBinder = new SnippetBinder(holder.snippetView.getMaxLines());
	}

	@Override
	public SnippetHolder<T, V> createHolder(ViewGroup parentView, T views) {
		return new SnippetHolder<>(parentView, views, primaryClickListener, secondaryClickListener);
	}
}
