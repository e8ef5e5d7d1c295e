package ru.pelraro.ui.fragments.utils;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the rows of several fixed-row adapters one after another, each at the height its section
 * asks for.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<StaticViewAdapter> sections = new ArrayList<>();

    public void addSection(StaticViewAdapter section) {
        sections.add(section);
        notifyDataSetChanged();
    }

    /**
     * The view type is the section index, so each section makes its own holders.
     */
    @Override
    public int getItemViewType(int position) {
        return sectionIndexOf(position);
    }

    private int sectionIndexOf(int position) {
        int index = 0;
        for (StaticViewAdapter section : sections) {
            if (position < section.getItemCount()) {
                return index;
            }
            position -= section.getItemCount();
            index++;
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    private int localPosition(int position) {
        for (StaticViewAdapter section : sections) {
            if (position < section.getItemCount()) {
                return position;
            }
            position -= section.getItemCount();
        }
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return sections.get(viewType).onCreateViewHolder(parent, 0);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StaticViewAdapter section = sections.get(sectionIndexOf(position));
        int local = localPosition(position);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params == null) {
            params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.height = section.getItemHeight(local);
        holder.itemView.setLayoutParams(params);
        section.onBindViewHolder(holder, local);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        int type = holder.getItemViewType();
        if (type >= 0 && type < sections.size()) {
            sections.get(type).onViewRecycled(holder);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (StaticViewAdapter section : sections) {
            count += section.getItemCount();
        }
        return count;
    }
}
