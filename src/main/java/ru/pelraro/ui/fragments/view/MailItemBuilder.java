package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fly.app.mail.R;

/**
 * Builds the view of a mail list row from its parts: the row itself, and optionally the snippet,
 * the extra container, the tags and the avatar. The avatar takes the checkbox's place and id, so
 * it also shows the selection. A row with both the avatar and the snippet is an {@link AvatarSnippetMailsItemView}.
 */
public class MailItemBuilder {

    private final Context context;
    private View item;
    private boolean snippet;
    private boolean tags;
    private boolean avatar;

    public MailItemBuilder(Context context) {
        this.context = context;
    }

    public MailItemBuilder withInflatedItem() {
        item = LayoutInflater.from(context).inflate(R.layout.mail_list_item, null, false);
        return this;
    }

    public MailItemBuilder withSnippet() {
        snippet = true;
        return this;
    }

    /**
     * Every row holds the extra container; plates and payment states are bound into it.
     */
    public MailItemBuilder withExtraContainer() {
        return this;
    }

    public MailItemBuilder withTags() {
        tags = true;
        return this;
    }

    public MailItemBuilder withAvatar() {
        avatar = true;
        return this;
    }

    public View build() {
        if (item == null) {
            withInflatedItem();
        }
        item.findViewById(R.id.snippet).setVisibility(snippet ? View.VISIBLE : View.GONE);
        if (!tags) {
            removeView(item.findViewById(R.id.tags_group));
        }
        if (avatar) {
            replaceCheckboxWithAvatar();
        }
        if (avatar && snippet) {
            return intoRow(new AvatarSnippetMailsItemView(context));
        }
        return item;
    }

    /** The row's avatar, content and divider as the children of the given row view, which lays them out. */
    private View intoRow(AbstractMailsItemView row) {
        ViewGroup line = item.findViewById(R.id.mail_item_row);
        row.setPadding(line.getPaddingLeft(), line.getPaddingTop(), line.getPaddingRight(), line.getPaddingBottom());
        while (line.getChildCount() > 0) {
            View child = line.getChildAt(0);
            line.removeViewAt(0);
            row.addView(child, child.getLayoutParams());
        }
        View divider = item.findViewById(R.id.divider);
        removeView(divider);
        row.addView(divider, divider.getLayoutParams());
        return row;
    }

    private static void removeView(View view) {
        ((ViewGroup) view.getParent()).removeView(view);
    }

    private void replaceCheckboxWithAvatar() {
        View checkbox = item.findViewById(R.id.checkbox);
        ViewGroup parent = (ViewGroup) checkbox.getParent();
        int index = parent.indexOfChild(checkbox);
        HighlightedRoundedImageView avatarView = new HighlightedRoundedImageView(context);
        avatarView.setCheckedDrawable(context.getDrawable(R.drawable.mail_item_avatar_checked));
        avatarView.setId(R.id.checkbox);
        parent.removeViewAt(index);
        parent.addView(avatarView, index, checkbox.getLayoutParams());
    }
}
