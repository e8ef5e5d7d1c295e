package ru.pelraro.ui.fragments.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter of one fixed row, built once per holder by createView.
 */
public abstract class StaticViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected abstract View createView(ViewGroup parent);

    /**
     * The row height the sectioned adapter gives this row; wrap content by default.
     */
    public int getItemHeight(int position) {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(createView(parent)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
