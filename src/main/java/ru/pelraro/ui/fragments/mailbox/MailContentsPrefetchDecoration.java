/*
 * Item decoration that, on the first draw where the RecyclerView yields any mail ids, hands those
 * ids to CommonDataManager for prefetching and afterwards never does so again for this instance.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.pelraro.logic.content.impl.CommonDataManager;

public class MailContentsPrefetchDecoration extends RecyclerView.ItemDecoration {
    private MailsAbstractFragment.MsgIdsGetter msgIdsGetter;
    private CommonDataManager dataManager;
    /**
     * Set only after a non-empty id list was handed off, so while the list is empty every draw
     * tries again.
     */
    private boolean prefetched;

    public MailContentsPrefetchDecoration(CommonDataManager dataManager) {
        this.dataManager = dataManager;
        this.msgIdsGetter = new MailsAbstractFragment.MsgIdsGetter();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (!prefetched) {
            List<String> mailIds = msgIdsGetter.getMailIds(parent);
            if (!mailIds.isEmpty()) {
                dataManager.prefetchForLogins(mailIds);
                prefetched = true;
            }
        }
    }
}
