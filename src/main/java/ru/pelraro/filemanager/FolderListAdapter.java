/*
 * Adapts a list of folder names for a spinner-style view whose closed state shows one name and
 * whose drop-down indents each entry one step further than the entry before it. The last entry in
 * the list is drawn highlighted and marked as selected, while the others use the normal colour.
 * Views are reused through holders stored in each row's tag.
 */
package ru.pelraro.filemanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import ru.velvatra.R;
import ru.pelraro.uikit.view.HighlightedTextView;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "FolderListAdapter")
public class FolderListAdapter extends ArrayAdapter<String> {

    private static final Log LOG = Log.getLog(FolderListAdapter.class);

    private final List<String> items;
    private final int headerLayout;
    private final int dropDownLayout;

    /**
     * The same list is kept here for direct reads and also given to ArrayAdapter, which uses
     * headerLayout as its default row layout.
     */
    public FolderListAdapter(Context context, int headerLayout, List<String> items, int dropDownLayout) {
        super(context, headerLayout, items);
        this.items = items;
        this.headerLayout = headerLayout;
        this.dropDownLayout = dropDownLayout;
    }

    /**
     * Only the last entry is highlighted, its indicator selected and its text coloured
     * differently; a null title leaves the reused row's previous contents in place.
     */
    private void bindDropDownView(FolderItemDropDownHolder viewHolder, int position) {
        String title = items.get(position);
        if (title != null) {
            boolean isLast = position == items.size() - 1;
            viewHolder.text.setText(title);
            viewHolder.text.setHighlighted(isLast);
            viewHolder.indicator.setSelected(isLast);

            if (isLast) {
                viewHolder.text.setTextColor(ContextCompat.getColor(getContext(), R.color.a));
            } else {
                viewHolder.text.setTextColor(ContextCompat.getColor(getContext(), R.color.c));
            }
        }
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        FolderListAdapter.FolderItemDropDownHolder viewHolder;
        View view;
        // A new row is inflated only when no recycled view is offered; otherwise its holder is
        // read back from the tag set here.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(dropDownLayout, parent, false);
            viewHolder = new FolderListAdapter.FolderItemDropDownHolder();
            viewHolder.indicator = (ImageView) view.findViewById(R.id.D);
            viewHolder.text = (HighlightedTextView) view.findViewById(R.id.E);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (FolderListAdapter.FolderItemDropDownHolder) view.getTag();
        }

        bindDropDownView(viewHolder, position);

        int paddingSize = getContext().getResources().getDimensionPixelSize(R.dimen.d);
        // The left padding grows with the position, e.g. with a 16px step entry 0 starts at 16px
        // and entry 2 at 48px, so each entry sits one step deeper.
        int paddingLeft = (position + 1) * paddingSize;
        view.setPadding(paddingLeft, paddingSize, paddingSize, paddingSize);
        return view;
    }

    /**
     * The closed view shows only the title of the chosen entry; the icon view is looked up but
     * never set here.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderListAdapter.FolderHeaderHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(headerLayout, null);
            holder = new FolderListAdapter.FolderHeaderHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.F);
            holder.title = (TextView) convertView.findViewById(R.id.G);
            convertView.setTag(holder);
        } else {
            holder = (FolderListAdapter.FolderHeaderHolder) convertView.getTag();
        }

        String item = items.get(position);
        // A null entry keeps whatever title the reused view already shows.
        if (item != null) {
            holder.title.setText(item);
        }

        return convertView;
    }

    private static class FolderItemDropDownHolder {
        ImageView indicator;
        HighlightedTextView text;
    }

    private static class FolderHeaderHolder {
        ImageView icon;
        TextView title;
    }
}
