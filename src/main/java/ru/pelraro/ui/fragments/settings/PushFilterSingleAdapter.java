package ru.pelraro.ui.fragments.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.pushfilters.PushFilterItem;

/**
 * The push filters of one account: one checked row per filter, all greyed out while
 * notifications are off.
 */
public class PushFilterSingleAdapter extends BaseAdapter {

    private final Context context;
    private List<PushFilterItem> items;
    private boolean itemsEnabled = true;

    public PushFilterSingleAdapter(Context context, List<PushFilterItem> items) {
        this.context = context;
        this.items = new ArrayList<>(items);
    }

    public void setItems(List<PushFilterItem> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void setItemsEnabled(boolean enabled) {
        itemsEnabled = enabled;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PushFilterItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        Long id = items.get(position).getItemId();
        return id != null ? id : position;
    }

    @Override
    public boolean isEnabled(int position) {
        return itemsEnabled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
                : (CheckedTextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        PushFilterItem item = getItem(position);
        view.setText(item.getTitle());
        view.setChecked(item.getState());
        view.setEnabled(itemsEnabled);
        return view;
    }
}
