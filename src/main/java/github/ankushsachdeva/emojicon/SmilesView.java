/*
 * Smiles panel that plugs smile-specific layouts and group icons into the generic popup root view.
 */
package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

class SmilesView extends EmojiPopupRootView<Smile, SmilesGroup> {
    /**
     * Both shorter constructors forward to the three-argument one with null attributes and style
     * 0.
     */
    public SmilesView(Context context) {
        this(context, null);
    }

    public SmilesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmilesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getDotLayoutId() {
        return R.layout.smiles_dot;
    }

    @Override
    protected int getPageLayoutId() {
        return R.layout.smiles_page;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.smiles_root;
    }

    @Override
    protected void bindGroupIcon(SmilesGroup group, ImageView v) {
        // Loads the tab icon from the group's resource id.
        v.setImageDrawable(getContext().getResources().getDrawable(group.getIconRes()));
    }
}
