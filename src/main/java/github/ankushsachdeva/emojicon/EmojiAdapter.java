package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter of one emoji page: inflates the subclass's item layout, keeps a view holder in the
 * view's tag and reports clicks on an item to the listener.
 */
public abstract class EmojiAdapter<T, VH extends EmojiAdapter.ViewHolder> extends BaseAdapter {

    public interface OnEmojiClickedListener<T> {
        void onEmojiClicked(T emoji);
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    private final Context context;
    private final List<T> items = new ArrayList<>();
    @Nullable
    private EmojiImageLoader imageLoader;
    @Nullable
    private OnEmojiClickedListener<T> onEmojiClickedListener;

    public EmojiAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public void setImageLoader(@Nullable EmojiImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Nullable
    public EmojiImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setOnEmojiClickedListener(@Nullable OnEmojiClickedListener<T> listener) {
        this.onEmojiClickedListener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
            holder = newViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        final T item = getItem(position);
        bindItem(holder, item);
        convertView.setOnClickListener(v -> {
            if (onEmojiClickedListener != null) {
                onEmojiClickedListener.onEmojiClicked(item);
            }
        });
        return convertView;
    }

    protected abstract int getItemLayoutId();

    protected abstract VH newViewHolder(View root);

    protected abstract void bindItem(VH holder, T item);
}
