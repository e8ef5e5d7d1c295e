/*
 * Lists mail filters in a ListView. Each row shows the first sender condition with a count of the
 * others, plus the move target and whether the mail is marked read. The filter is stored as a tag
 * on the info, edit and delete views, so shared click listeners can tell which filter was tapped.
 * Listeners are read when a row is first inflated, so they must be set before the list is drawn.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.FilterCondition;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.ContextualMailBoxFolder;

public class FiltersSettingsAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<Filter> filters = new ArrayList<Filter>();
    private View.OnClickListener deleteClickListener;
    private View.OnClickListener editClickListener;
    private View.OnClickListener itemClickListener;
    private final Context context;
    /**
     * When false, a meta-folder target is shown under the name of folder 0 instead of its own
     * name.
     */
    private boolean alwaysShowDestFolder;

    public FiltersSettingsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Only the first sender condition is shown, plus a count of the rest. Example: three
     * conditions give "value, +2 " followed by the mass-from label. With no conditions the result
     * is an empty string.
     */
    private String getFromSummary(int position) {
        String from = "";
        for (FilterCondition item : filters.get(position).getFrom()) {
            from = item.getValue();
            if (filters.get(position).getFrom().size() > 1) {
                from += ", +" + (filters.get(position).getFrom().size() - 1) + " " + context.getString(R.string.filters_mass_from);
            }
            break;
        }
        return from;
    }

    /**
     * A meta-folder target is labelled with the name of folder 0 unless alwaysShowDestFolder is
     * set.
     */
    private String getDestFolderLabel(@NonNull Filter filter, @NonNull Context context) {
        if (ContextualMailBoxFolder.isMetaFolder(filter.getDestFolder())
                && !alwaysShowDestFolder) {
            return MailBoxFolder.getName(context, 0L);
        }
        return filter.getDestFolderName(context);
    }

    private ViewHolder createViewHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.fromView = (TextView) view.findViewById(R.id.filter);
        holder.actionView = (TextView) view.findViewById(com.vk.superapp.R.id.action);
        holder.editView = view.findViewById(R.id.edit);
        // Edit and delete listeners are attached only when a holder is created, so later setter
        // calls do not reach rows that were already inflated.
        holder.editView.setOnClickListener(editClickListener);

        holder.deleteView = view.findViewById(com.vk.search.R.id.delete);
        holder.deleteView.setOnClickListener(deleteClickListener);
        return holder;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            // New rows get the item click listener at this point only; recycled rows keep whatever
            // listener they had.
            view = inflater.inflate(R.layout.filters_settings_list_item, null);
            view.setTag(createViewHolder(view));
            view.setOnClickListener(itemClickListener);
        } else {
            view = convertView;
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.fromView.setText(getFromSummary(position));
        holder.actionView.setText(context.getString(R.string.move_to) + " " + getDestFolderLabel(filters.get(position), parent.getContext()) + (filters.get(position).isRead() ? ", " + context.getString(R.string.mark_as_read) : ""));
        Filter filter = filters.get(position);
        // Tags connect each view to its filter, so one shared listener can serve every row.
        view.findViewById(R.id.filter_info).setTag(filter);
        holder.editView.setTag(filter);
        holder.deleteView.setTag(filter);
        return view;
    }

    public void setFilters(List<Filter> items) {
        this.filters = items;
        // The list passed in is itself sorted in place and kept, so the caller's list is reordered
        // too.
        Collections.sort(items, new Filter.UserComparator());
        notifyDataSetChanged();
    }

    public void setDeleteClickListener(View.OnClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public void setEditClickListener(View.OnClickListener editClickListener) {
        this.editClickListener = editClickListener;
    }

    private static class ViewHolder {
        TextView fromView;
        TextView actionView;
        View deleteView;
        View editView;
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public Object getItem(int position) {
        return filters.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setAlwaysShowDestFolder(boolean isCalledFromServer) {
        this.alwaysShowDestFolder = isCalledFromServer;
    }

}
