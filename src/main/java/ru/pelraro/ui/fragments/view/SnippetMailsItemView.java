package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fly.app.mail.R;

/**
 * A mail list row with a snippet: the avatar (at the checkbox's id) as the main view on the left, with its icon on
 * its corner, and to its right the row's content (sender, subject, snippet, plates, tags), laid out as one block
 * under which the divider runs.
 */
public class SnippetMailsItemView extends AbstractMailsItemView {

    private View mainView;
    private View avatarView;

    public SnippetMailsItemView(Context context) {
        this(context, null);
    }

    public SnippetMailsItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnippetMailsItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void registerChildView(View child) {
        super.registerChildView(child);
        if (child.getId() == R.id.checkbox) {
            mainView = child;
        } else if (child.getId() == R.id.avatar_icon) {
            avatarView = child;
        } else if (child.getId() == R.id.mail_item_content) {
            setSubjectView(child);
        }
    }

    @Override
    protected View getMainView() {
        return mainView;
    }

    @Override
    protected View getAvatarView() {
        return avatarView;
    }

    @Override
    protected int layoutContent(int startX, int startY) {
        return layoutViewRow(startX, startY, 0, getSubjectView());
    }
}
