package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.TextView;

/**
 * Grid adapter for smiles; the theme chooses between the large and normal item layouts.
 */
public class SmilesAdapter extends EmojiAdapter<Smile, SmilesAdapter.ViewHolder> {
    private boolean largeLayout;

    public SmilesAdapter(Context context) {
        super(context);
        TypedArray attr = context.obtainStyledAttributes(null, new int[]{R.attr.emojiconLargeLayout});
        // Large layout is used unless the theme sets emojiconLargeLayout to false.
        largeLayout = attr.getBoolean(0, true);
        attr.recycle();
    }

    @Override
    protected int getItemLayoutId() {
        return largeLayout ? R.layout.emojicon_item_large : R.layout.emojicon_item;
    }

    @Override
    protected void bindItem(SmilesAdapter.ViewHolder holder, Smile e) {
        // The second text view is optional, since one of the layouts may lack it; when present it
        // shows the hex code.
        if (holder.emojiView != null) {
            holder.emojiView.setText(e.toHexString());
        }
        // codeView shows the decoded smile text.
        holder.codeView.setText(e.toString());
    }

    @Override
    protected SmilesAdapter.ViewHolder newViewHolder(View root) {
        return new ViewHolder(root);
    }

    /**
     * Looks up both text views once per item view so binding does no searches.
     */
    class ViewHolder extends EmojiAdapter.ViewHolder {
        TextView codeView;
        TextView emojiView;

        public ViewHolder(View view) {
            super(view);

            codeView = (TextView) view.findViewById(R.id.emojicon);
            emojiView = (TextView) view.findViewById(R.id.emojicon_code);
        }
    }
}
