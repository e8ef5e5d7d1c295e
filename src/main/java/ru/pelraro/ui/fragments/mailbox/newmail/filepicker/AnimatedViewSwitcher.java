/*
 * A FrameLayout that shows at most one child at a time, tracked by displayedChild, and sets every
 * other child to GONE. Switching goes through setDisplayedChild, which wraps out-of-range indices,
 * then updateChildVisibility, which toggles visibility and starts any animator registered for a
 * child index. The add and remove overrides keep displayedChild pointing at a valid child, and
 * saved state wraps the index together with the parent's state in a Bundle.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filepicker;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.collection.SparseArrayCompat;

public class AnimatedViewSwitcher extends FrameLayout {

    /**
     * Animators are keyed by child index rather than by view, so they belong to a position, not to
     * a particular child.
     */
    private SparseArrayCompat<Animator> showAnimators = new SparseArrayCompat<>(2);

    private SparseArrayCompat<Animator> hideAnimators = new SparseArrayCompat<>(2);

    private static final String SUPER_STATE_KEY = "superState";

    private static final String STATE_KEY = "state";

    private int displayedChild;

    /**
     * While true, the next shown child appears without its show animator; it starts true and is
     * set true again whenever all children are removed.
     */
    private boolean animateNext = true;

    private boolean saveStateEnabled = true;

    public AnimatedViewSwitcher(Context context) {
        this(context, null);
    }

    public AnimatedViewSwitcher(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatedViewSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Gone children are still measured, so the switcher is sized to fit every child instead of
        // resizing on each switch.
        setMeasureAllChildren(true);
    }

    public void setShowAnimator(int index, Animator animator) {
        showAnimators.append(index, animator);
    }

    public int getDisplayedChild() {
        return displayedChild;
    }

    /**
     * Wraps around: with three children, 3 becomes 0 and -1 becomes 2. Focus is checked before the
     * switch so that, if a child held it, focus moves forward after the visibility change.
     */
    public void setDisplayedChild(int whichChild) {
        displayedChild = whichChild;
        if (whichChild >= getChildCount()) {
            displayedChild = 0;
        } else if (whichChild < 0) {
            displayedChild = getChildCount() - 1;
        }
        boolean hasFocus = getFocusedChild() != null;

        updateChildVisibility(displayedChild);

        if (hasFocus) {
            requestFocus(FOCUS_FORWARD);
        }
    }

    public void showNext() {
        animateNext = false;
        setDisplayedChild(displayedChild + 1);
    }

    public void updateChildVisibility(int index) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (i == index) {
                Animator anim = showAnimators.get(i);
                if (!animateNext && anim != null) {
                    anim.start();
                }
                // Cleared after the first shown child, so from then on every switch runs the show
                // animator.
                animateNext = false;
                child.setVisibility(View.VISIBLE);
            } else {
                Animator anim = hideAnimators.get(i);
                if (anim != null && child.getVisibility() == View.VISIBLE) {
                    anim.start();
                }
                child.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (getChildCount() == 1) {
            child.setVisibility(View.VISIBLE);
        } else {
            child.setVisibility(View.GONE);
        }

        // Inserting at or before the shown index shifts it up by one so the same view stays shown;
        // an index of -1 (append) changes nothing. Adding the first child at index 0 moves it to
        // 1, which wraps back to 0.
        if (index >= 0 && displayedChild >= index) {
            setDisplayedChild(displayedChild + 1);
        }
    }

    @Override
    public void removeView(View view) {
        // Routed through removeViewAt so the displayed index gets corrected; the in-layout
        // variants below reuse these methods for the same reason.
        final int index = indexOfChild(view);
        if (index >= 0) {
            removeViewAt(index);
        }
    }

    @Override
    public void removeViewInLayout(View view) {
        removeView(view);
    }

    @Override
    public void removeViewsInLayout(int start, int count) {
        removeViews(start, count);
    }

    @Override
    public void removeViewAt(int index) {
        super.removeViewAt(index);
        final int childCount = getChildCount();
        if (childCount == 0) {
            displayedChild = 0;
            animateNext = true;
        } else {
            // With A, B, C showing C, removing C shows B; showing B and removing B re-shows index
            // 1, which is now C.
            if (displayedChild >= childCount) {
                setDisplayedChild(childCount - 1);
            } else if (displayedChild == index) {
                setDisplayedChild(displayedChild);
            }
        }
    }

    @Override
    public void removeViews(int start, int count) {
        super.removeViews(start, count);
        if (getChildCount() == 0) {
            displayedChild = 0;
            animateNext = true;
        } else {
            // Only a shown child inside the removed range triggers a refresh; if its index is now
            // past the end it wraps to 0. For example, showing 3 of 4 and removing 2 and 3 shows
            // child 0.
            if (displayedChild >= start && displayedChild < start + count) {
                setDisplayedChild(displayedChild);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // The index is applied before the parent restores, and the parent receives the inner
            // state unwrapped from the Bundle.
            displayedChild = bundle.getInt(STATE_KEY);
            state = bundle.getParcelable(SUPER_STATE_KEY);
            setDisplayedChild(displayedChild);
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(SUPER_STATE_KEY, super.onSaveInstanceState());
        // With saving disabled the index is stored as 0, so a restore shows the first child.
        bundle.putInt(STATE_KEY, saveStateEnabled ? displayedChild : 0);
        return bundle;
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        displayedChild = 0;
        animateNext = true;
    }

    public void setSaveStateEnabled(boolean saveStateEnabled) {
        this.saveStateEnabled = saveStateEnabled;
    }
}
