/*
 * Supplies popup list rows for action enums, each row showing a label and an optional icon.
 * getView inflates or reuses the add_attach_action layout. Thread actions take their label from
 * ActionsContainer.createActionLabel and other items from their own toString(Context). The item's
 * tag is copied onto the row when it has one.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fly.app.mail.R;

import java.util.List;

import ru.pelraro.ui.dialogs.ArraySelectionDialog;
import ru.pelraro.ui.fragments.view.ActionsContainer;
import ru.pelraro.ui.fragments.view.ThreadHeaderPopupWindow;

public class ListPopupAdapter<T extends ArraySelectionDialog.ActionEnum> extends BaseAdapter {

    private final LayoutInflater inflater;

    private final List<T> items;


    public ListPopupAdapter(Context context, List<T> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    @Override
    public T getItem(int position) {
        return getItems().get(position);
    }

    @Override
    public int getCount() {
        return getItems().size();
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View retval = convertView;
        if (retval == null) {
            retval = getInflater().inflate(R.layout.add_attach_action, null);
        }

        TextView text = (TextView) retval.findViewById(R.id.add_attach_action);
        ImageView icon = (ImageView) retval.findViewById(R.id.add_attach_icon);

        T item = items.get(position);

        if (item instanceof ThreadHeaderPopupWindow.ThreadAction) {
            text.setText(ActionsContainer.createActionLabel(getInflater().getContext(), (ThreadHeaderPopupWindow.ThreadAction) item));
        } else {
            text.setText(item.toString(getInflater().getContext()));
        }

        // An icon id of 0 or below sets the icon view to GONE, which removes its space from the
        // row.
        if (item.getIconResId() > 0) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(item.getIconResId());
        } else {
            icon.setVisibility(View.GONE);
        }

        // The row tag is written only when the item's tag is non-null; that tag is looked up
        // twice.
        if (item.getTag(getInflater().getContext()) != null) {
            retval.setTag(item.getTag(getInflater().getContext()));
        }

        return retval;
    }
}
