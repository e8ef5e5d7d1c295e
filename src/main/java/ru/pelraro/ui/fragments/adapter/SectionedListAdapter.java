package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * A list adapter made of sections, each backed by its own adapter and optionally preceded by a
 * header row.
 */
public class SectionedListAdapter extends BaseAdapter implements OnAccessibilityFocusChangedNotifier {

    private final Context context;
    private final boolean hideEmptySections;
    protected final List<Section> sections = new ArrayList<>();
    @Nullable
    private OnAccessibilityFocusChangeListener focusListener;
    private final DataSetObserver sectionObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // the list's own observers only: a subclass's notifyDataSetChanged notifies its sections again
            SectionedListAdapter.super.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    public SectionedListAdapter(Context context) {
        this(context, false);
    }

    /**
     * @param hideEmptySections a section without items shows no header either
     */
    public SectionedListAdapter(Context context, boolean hideEmptySections) {
        this.context = context;
        this.hideEmptySections = hideEmptySections;
    }

    public Context getContext() {
        return context;
    }

    public void addSection(Section section) {
        sections.add(section);
        section.adapter.registerDataSetObserver(sectionObserver);
        super.notifyDataSetChanged();
    }

    public void add(Section section) {
        addSection(section);
    }

    public void removeSections(Collection<Section> toRemove) {
        for (Section section : toRemove) {
            int index = sections.indexOf(section);
            if (index >= 0) {
                sections.remove(index).adapter.unregisterDataSetObserver(sectionObserver);
            }
        }
        notifyDataSetChanged();
    }

    public List<Section> getSections() {
        return sections;
    }

    /**
     * The adapter of the section that holds the given list position.
     */
    @Nullable
    public ListAdapter getSectionAdapter(int position) {
        Section section = findSection(position);
        return section != null ? section.adapter : null;
    }

    private boolean hasHeader(Section section) {
        return section.showHeader && !(hideEmptySections && section.adapter.getCount() == 0);
    }

    @Nullable
    private Section findSection(int position) {
        for (Section section : sections) {
            int size = sectionSize(section);
            if (position < size) {
                return section;
            }
            position -= size;
        }
        return null;
    }

    private int sectionSize(Section section) {
        return section.adapter.getCount() + (hasHeader(section) ? 1 : 0);
    }

    @Override
    public int getCount() {
        int count = 0;
        for (Section section : sections) {
            count += sectionSize(section);
        }
        return count;
    }

    /**
     * Position inside its section's adapter, or -1 for a header row.
     */
    private int localPosition(int position) {
        for (Section section : sections) {
            int size = sectionSize(section);
            if (position < size) {
                return hasHeader(section) ? position - 1 : position;
            }
            position -= size;
        }
        throw new IndexOutOfBoundsException("No item at " + position);
    }

    @Override
    public Object getItem(int position) {
        Section section = findSection(position);
        int local = localPosition(position);
        return local < 0 ? section.caption : section.adapter.getItem(local);
    }

    @Override
    public long getItemId(int position) {
        Section section = findSection(position);
        int local = localPosition(position);
        return local < 0 ? -1 : section.adapter.getItemId(local);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Rows of different sections look different, so rows are not recycled across the list.
     */
    @Override
    public int getItemViewType(int position) {
        return AdapterView.ITEM_VIEW_TYPE_IGNORE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        Section section = findSection(position);
        int local = localPosition(position);
        return local >= 0 && section.adapter.isEnabled(local);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Section section = findSection(position);
        int local = localPosition(position);
        View view;
        if (local < 0) {
            View header = getSectionHeaderView(section.caption, sections.indexOf(section), convertView, parent);
            view = header != null ? header : new View(parent.getContext());
        } else {
            view = section.adapter.getView(local, convertView, parent);
        }
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                super.onPopulateAccessibilityEvent(host, event);
                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED && focusListener != null) {
                    focusListener.onAccessibilityFocusChanged(position);
                }
            }
        });
        return view;
    }

    @Override
    public void setOnAccessibilityFocusChangeListener(@Nullable OnAccessibilityFocusChangeListener listener) {
        focusListener = listener;
    }

    protected View getSectionHeaderView(String caption, int index, View convertView, ViewGroup parent) {
        return getHeaderView(caption, index, convertView, parent);
    }

    protected View getHeaderView(String caption, int index, View convertView, ViewGroup parent) {
        return createCaptionView(caption, index, convertView, parent);
    }

    protected View createCaptionView(String caption, int index, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        view.setText(caption);
        return view;
    }

    public static class Section {
        @Nullable
        public final String caption;
        public final ListAdapter adapter;
        public final boolean showHeader;

        public Section(ListAdapter adapter) {
            this(null, adapter, false);
        }

        public Section(ListAdapter adapter, boolean showHeader) {
            this(null, adapter, showHeader);
        }

        public Section(@Nullable String caption, ListAdapter adapter) {
            this(caption, adapter, true);
        }

        public Section(@Nullable String caption, ListAdapter adapter, boolean showHeader) {
            this.caption = caption;
            this.adapter = adapter;
            this.showHeader = showHeader;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Section && ((Section) o).adapter == adapter;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(adapter);
        }
    }
}
