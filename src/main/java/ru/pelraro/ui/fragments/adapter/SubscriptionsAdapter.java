/*
 * Shows each subscription view model as a list row holding its title and a price-per-period line,
 * reusing recycled rows through a Holder kept in the view's tag.
 */
package ru.pelraro.ui.fragments.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.ui.fragments.settings.SubscriptionListPresenter;

public class SubscriptionsAdapter extends BaseAdapter {

	private List<SubscriptionListPresenter.ViewModel> items = new ArrayList<>();

	private static class Holder {
		private TextView title;
		private TextView price;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.subscription_item, null);
			holder = new Holder();
			// The Holder is kept as the view's tag, so a recycled row reuses its looked-up
			// TextViews instead of calling findViewById again.
			convertView.setTag(holder);
			holder.title = convertView.findViewById(R.id.title);
			holder.price = convertView.findViewById(R.id.price);
		} else {
			holder = (Holder) convertView.getTag();
		}
		SubscriptionListPresenter.ViewModel item = getItem(position);
		holder.title.setText(item.getTitle());
		String period = parent.getContext().getString(item.getPeriod().getResId());
		// Example: price 4.99 and period label month give 4.99/month.
		holder.price.setText(String.format("%s/%s", item.getPrice(), period));
		return convertView;
	}

	@Override
	public SubscriptionListPresenter.ViewModel getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so an item's id changes when it moves.
		return position;
	}

	/**
	 * Replaces the list that getCount, getItem and getView read.
	 */
	public void setItems(List<SubscriptionListPresenter.ViewModel> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}
}
