package ru.pelraro.ui.attachmentsgallery;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import ru.pelraro.ui.BaseMailActivity;

/**
 * Shows the attachments handed over in the "visible_attachments" extra, one page per attachment,
 * opening from the preview it was tapped on.
 */
public class AttachmentGalleryActivity extends BaseMailActivity {

    public static final String EXTRA_VISIBLE_ATTACHMENTS = "visible_attachments";
    public static final String EXTRA_ATTACH_HOLDER = "attach_holder";
    private static final String TAG_PAGE = "attach_page";

    private AbstractAttachHolder holder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(com.fly.app.mail.R.id.ui_screens_fragment_container);
        setContentView(container);
        holder = (AbstractAttachHolder) getIntent().getSerializableExtra(EXTRA_VISIBLE_ATTACHMENTS);
        if (holder == null || holder.getAttachCount() == 0) {
            finish();
            return;
        }
        Fragment page = getSupportFragmentManager().findFragmentByTag(TAG_PAGE);
        if (page == null) {
            page = holder.createPage(this, new Bundle());
            getSupportFragmentManager().beginTransaction().replace(container.getId(), page, TAG_PAGE).commit();
        } else {
            holder.restore(page);
        }
        holder.setPrimaryItem();
        setTitle(holder.getAttachName());
    }

    @Override
    public void onBackPressed() {
        // The page may close itself with its own animation first.
        Fragment page = getSupportFragmentManager().findFragmentByTag(TAG_PAGE);
        if (!(page instanceof AbstractAttachFragment) || !((AbstractAttachFragment) page).onBackPressed()) {
            super.onBackPressed();
        }
    }

    public AbstractAttachHolder getAttachHolder() {
        return holder;
    }

    /** Where on the screen the tapped preview was, so the page can open from it. */
    public static class PreviewInfo implements Serializable {
        private static final long serialVersionUID = 6062211447390713357L;
        public int startX;
        public int startY;
        public int width;
        public int height;
        public int left;
        public int top;
        public int right;
        public int bottom;
    }
}
