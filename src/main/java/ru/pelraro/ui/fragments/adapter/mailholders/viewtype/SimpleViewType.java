/*
 * The plainest mail row: a built layout with the inflated item and an extra container but no
 * snippet, bound by a plain MailHeaderViewHolder. That holder receives the primary and secondary
 * item click listeners, and all binding comes from MailViewType.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewtype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.pelraro.logic.content.MailThreadItem;
import ru.pelraro.ui.fragments.adapter.ItemClickListener;
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.MailListStateProvider;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews;
import ru.pelraro.ui.fragments.view.MailItemBuilder;

public class SimpleViewType<T extends MailItemViewHolderViews, V extends MailThreadItem>
		extends MailViewType<T, V, MailHeaderViewHolder<T, V>> {

	/**
	 * Passed unchanged to every holder this type creates; the wildcard accepts listeners typed for
	 * any holder subclass.
	 */
	private final ItemClickListener<? extends MailHeaderViewHolder> primaryClickListener;
	private final ItemClickListener<? extends MailHeaderViewHolder> secondaryClickListener;

	public SimpleViewType(Context context,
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
	public View createLayout(LayoutInflater inflater) {
		return new MailItemBuilder(getContext())
				.withInflatedItem()
				.withExtraContainer()
				.build();
	}

	@Override
	public MailHeaderViewHolder<T, V> createHolder(ViewGroup parentView, T views) {
		return new MailHeaderViewHolder<>(parentView, views, primaryClickListener, secondaryClickListener);
	}
}
