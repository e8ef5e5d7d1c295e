/*
 * RecyclerView adapter that shows quick reply texts and reports which one is tapped. Each bound
 * text view carries its position as a tag. One shared click listener reads that tag, looks the
 * text up in the item list and passes it to the reply listener with the popup flag set to false.
 */
package ru.pelraro.ui.fragments.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fly.app.mail.R;

import java.util.List;

public class SmartReplyAdapter extends RecyclerView.Adapter<SmartReplyAdapter.SmartReplyViewHolder> {
    private final List<String> items;
    private final SmartReplyClickListener replyListener;
    /**
     * One listener serves every row; the tag holds the position at bind time, so it indexes items
     * as they were when that row was bound.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            replyListener.onReplySelected(items.get(position), false);
        }
    };

    public SmartReplyAdapter(List<String> items, SmartReplyClickListener replyListener) {
        this.items = items;
        this.replyListener = replyListener;
    }

    @Override
    public SmartReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.smart_reply_item, parent, false);
        return new SmartReplyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SmartReplyViewHolder holder, int position) {
        holder.textView.setText(items.get(position));
        holder.textView.setTag(position);
        holder.textView.setOnClickListener(clickListener);
        // The row's content description repeats the reply text for accessibility services.
        holder.itemView.setContentDescription(items.get(position));
    }

    public static class SmartReplyViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public SmartReplyViewHolder(View v) {
            super(v);
            textView = (TextView) v.findViewById(R.id.smart_reply_text);
        }
    }
}
