/*
 * Lets a view be dragged horizontally and, when dragged or flung far enough, slides it off screen
 * and reports the dismissal through a callback. onTouch routes ACTION_DOWN to startTracking,
 * ACTION_MOVE to moveSwipe, ACTION_UP to finishSwipe and ACTION_CANCEL to cancelSwipe, and the
 * start coordinates, the VelocityTracker and the swiping flag carry state between these calls.
 * Each gesture ends in resetState, which recycles the tracker and clears that state, so one
 * listener instance tracks one gesture at a time.
 */
package ru.pelraro.uikit.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Возможность закрыть экран или удалить элемент списка с помощью "смахивания"
 */
public class SwipeToDismissTouchListener implements View.OnTouchListener {

    /**
     * Направление свайпа
     */
    private enum Direction {LEFT, RIGHT}

    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final long animDuration;

    /**
     * Сообщение, когда свайп закончен
     */
    private final DismissCallback dismissCallback;

    /**
     * Отслеживание скорости движений
     */
    private VelocityTracker velocityTracker;
    /**
     * X координата, когда нажали
     */
    private float downX;
    /**
     * Y координата, когда нажали
     */
    private float downY;
    /**
     * Идёт ли смахивание
     */
    private boolean swiping;
    /**
     * Смещение на величину touchSlop в сторону жеста
     */
    private int swipeOffset;
    /**
     * pixels that we translate the item
     */
    private float dragOffset;

    /**
     * Коллбэк для сообщения о свайпе
     */
    public interface DismissCallback {
        /**
         * ViewPager или View "свайпнули"
         */
        public void onDismiss();
    }

    /**
     * Конструктор
     *
     * @param context         контекст
     * @param dismissCallback коллбэк
     */
    public SwipeToDismissTouchListener(final Context context, final DismissCallback dismissCallback) {
        final ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        // The fling threshold is twenty times the system minimum, so only a fast flick dismisses
        // without dragging past half the width; speeds above the system maximum do not count as
        // flings.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 20;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        animDuration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.dismissCallback = dismissCallback;
    }

    /**
     * Анимация возвращения к изначальной позиции
     *
     * @param view вью, которую вернули к изначальной позиции
     */
    private void cancelSwipe(final View view) {
        view.animate().translationX(0).alpha(1).setDuration(animDuration).setListener(null);
        resetState();
    }

    /**
     * Начало отслеживания смахивания
     *
     * @param event MotionEvent, породивший событие
     */
    private void startTracking(final MotionEvent event) {
        downX = event.getRawX();
        downY = event.getRawY();
        velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
    }

    /**
     * Движение смахивание
     *
     * @param view  вью, которой виполняют,
     * @param event MotionEvent, породивший событие
     */
    private void moveSwipe(final View view, final MotionEvent event) {
        // The tracker is null when no ACTION_DOWN has been tracked since the last reset, and the
        // movement is then not recorded.
        if (velocityTracker != null) {
            velocityTracker.addMovement(event);
        }
        final float deltaX = event.getRawX() - downX;
        final float deltaY = event.getRawY() - downY;
        // Swiping starts once the horizontal distance exceeds touchSlop and the vertical distance
        // is under half of it: with touchSlop 16, a move of 30 right and 10 down starts a swipe
        // (10 < 15), but 30 right and 20 down does not.
        if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
            swiping = true;
            // Subtracting this offset below makes the translation start from zero at the slop
            // threshold instead of jumping by touchSlop pixels; the parent is told not to
            // intercept so it cannot take over the drag.
            swipeOffset = (deltaX > 0 ? touchSlop : -touchSlop);
            view.getParent().requestDisallowInterceptTouchEvent(true);

            // Cancel ListView's touch (un-highlighting the item)
            final MotionEvent cancelEvent = MotionEvent.obtain(event);
            // ACTION_POINTER_INDEX_SHIFT = 8
            final int actionBits = (event.getActionIndex() << 8) | MotionEvent.ACTION_CANCEL;
            cancelEvent.setAction(actionBits);
            view.onTouchEvent(cancelEvent);
            cancelEvent.recycle();
        }

        if (swiping) {
            dragOffset = deltaX;
            view.setTranslationX(deltaX - swipeOffset);
            // Alpha falls linearly with distance: fraction is 4*|deltaX|/(3*width), so on a
            // 300-pixel view a drag of 150 gives alpha 0.33, and alpha reaches 0 at three quarters
            // of the width.
            final float fraction = Math.abs(deltaX / 3 * 2) * 2 / view.getWidth();
            final float alpha = Math.max(0.0f, Math.min(1.0f, 1.0f - fraction));
            view.setAlpha(alpha);
        }
    }

    /**
     * Закончить смахивание
     *
     * @param view  вью, которой выполняют,
     * @param event MotionEvent, породивший событие
     */
    private void finishSwipe(final View view, final MotionEvent event) {
        // Without a tracker no ACTION_DOWN was seen, so there is no start point and the gesture is
        // ignored.
        if (velocityTracker == null) {
            return;
        }
        final int viewWidth = view.getWidth();
        final float deltaX = event.getRawX() - downX;
        Direction direction = null;
        boolean dismiss = false;
        velocityTracker.addMovement(event);
        velocityTracker.computeCurrentVelocity(1000);

        final float xVelocity = velocityTracker.getXVelocity();
        final float absXVelocity = Math.abs(xVelocity);
        final float absYVelocity = Math.abs(velocityTracker.getYVelocity());
        // Both tests need a started swipe, and a drag past half the width wins over a fling: with
        // width 300, deltaX -160 dismisses to the left.
        final boolean movedFarEnough = Math.abs(deltaX) > viewWidth / 2.0f && swiping;
        final boolean flingedFarEnough = minFlingVelocity <= absXVelocity && absXVelocity <= maxFlingVelocity
                && absYVelocity < absXVelocity && swiping;

        if (movedFarEnough) {
            dismiss = true;
            direction = (deltaX > 0 ? Direction.RIGHT : Direction.LEFT);
        } else if (flingedFarEnough) {
            // A fling dismisses only if it points the same way as the drag: deltaX 40 with
            // xVelocity -2000 per second keeps the view, while deltaX -40 dismisses it to the
            // left.
            dismiss = (xVelocity < 0) == (deltaX < 0);
            direction = (velocityTracker.getXVelocity() > 0 ? Direction.RIGHT : Direction.LEFT);
        }

        if (dismiss) {
            // dismiss
            view.animate().translationX(direction == Direction.RIGHT ? viewWidth : -viewWidth).alpha(0)
                    .setDuration(animDuration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    // The callback fires only after the slide-out animation ends, by which time
                    // resetState has already cleared the gesture state.
                    dismissCallback.onDismiss();
                }
            });
        } else if (swiping) {
            // cancel
            view.animate().translationX(0).alpha(1).setDuration(animDuration).setListener(null);
        }
        resetState();
    }

    /**
     * Сбросить состояние
     */
    private void resetState() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = null;
        dragOffset = 0;
        downX = 0;
        downY = 0;
        swiping = false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(final View view, final MotionEvent inputEvent) {
        // offset because the view is translated during swipe
        inputEvent.offsetLocation(dragOffset, 0);

        // Every branch returns false, so the view's own touch handling still runs; later events of
        // the gesture reach this listener only if that handling consumes ACTION_DOWN.
        switch (inputEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                startTracking(inputEvent);
                return false;
            }
            case MotionEvent.ACTION_UP: {
                finishSwipe(view, inputEvent);
                return false;
            }
            case MotionEvent.ACTION_CANCEL: {
                cancelSwipe(view);
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                moveSwipe(view, inputEvent);
                return false;
            }
        }
        return false;
    }
}
