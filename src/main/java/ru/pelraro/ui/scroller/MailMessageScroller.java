/*
 * Runs its own animation loop on top of Scroller. Each fling or timed scroll restarts a
 * self-reposting Handler message. On each message, the scroller computes its offset, passes the
 * current position to the listener, and posts again until the scroll has finished.
 */
package ru.pelraro.ui.scroller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class MailMessageScroller extends Scroller {

    private final ScrollingListener listener;

    /**
     * Created with no Looper, so it is bound to the thread that constructs the scroller.
     */
    private final Handler animationHandler = new AnimationHandler();

    public MailMessageScroller(Context context, ScrollingListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Clearing pending messages first keeps only one repost chain running.
     */
    private void restartAnimation(int animationEvent) {
        cancelAnimation();
        animationHandler.sendEmptyMessage(animationEvent);
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        super.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        restartAnimation(0);
    }

    @Override
    public void startScrollWithDuration(int startX, int startY, int dx, int dy, int duration) {
        super.startScrollWithDuration(startX, startY, dx, dy, duration);
        restartAnimation(0);
    }

    private void cancelAnimation() {
        animationHandler.removeMessages(0);
    }

    public interface ScrollingListener {
        void onScrollTo(int dx, int dy);
    }

    private final class AnimationHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (isFinished()) {
                return;
            }

            computeScrollOffset();
            listener.onScrollTo(getCurrX(), getCurrY());
            // Only Y is checked. Because the values are ints, a difference below 1 means exact
            // equality: 499 against 500 keeps the loop going, 500 against 500 stops it.
            if (Math.abs(getCurrY() - getFinalY()) < 1) {
                forceFinished(true);
            }

            if (!isFinished()) {
                animationHandler.sendEmptyMessage(msg.what);
            }
        }
    }
}
