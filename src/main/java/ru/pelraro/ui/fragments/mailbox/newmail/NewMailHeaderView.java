/*
 * Recipient header of the mail composer: a LinearLayout with To, CC and BCC fields and a collapsed
 * placeholder field. The field ids must be set through the setters before initViews looks them up.
 * CC and BCC stay hidden behind the collapsed field until it gains focus, and they hide again when
 * focus moves to another child while both are empty. Selecting a bubble clears the selections in
 * the other fields, and visibility changes are reported to an optional listener.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.view.letterview.EditableLetterView;

public class NewMailHeaderView extends LinearLayout {

    public NewMailHeaderView(Context context) {
        super(context);
    }

    public NewMailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private class RemoveBubbleListener implements EditableLetterView.RemoveOnTouchBubbleListener {

        @Override
        public void onRemoveTouch() {
            // Collapses only when neither CC nor BCC has focus. setCcBccVisible still refuses
            // while either field holds a bubble.
            if (!ccView.hasFocus() && !bccView.hasFocus()) {
                setCcBccVisible(false);
            }
        }
    }

    private class SelectedBubbleListener implements EditableLetterView.OnSelectedBubbleListener {

        @Override
        public void onSelected(View bubble, View container) {
            // Clears the selected bubble in every field other than the passed view. Focus moves to
            // that bubble only if no field is focused already.
            boolean isAnyViewFocused = false;
            for (CompoundLetterView letterView : bubbles) {
                if (!letterView.equals(bubble)) {
                    View selectedBubble = letterView.getSelectedView();
                    if(selectedBubble != null) {
                        letterView.clearSelection(selectedBubble);
                    }
                }
                if(letterView.hasFocus()) {
                    isAnyViewFocused = true;
                }
            }
            if(!isAnyViewFocused) {
                bubble.requestFocus();
            }
        }
    }

    /**
     * Holds To, CC, BCC and the collapsed field in that order. It is built in initViews, so it is
     * null before that call.
     */
    private List<CompoundLetterView> bubbles;

    private CompoundLetterView toView;
    private CompoundLetterView ccView;
    private CompoundLetterView bccView;
    protected CompoundLetterView collapsedView;

    private int toViewId;
    private int ccViewId;
    private int bccViewId;
    private int collapsedViewId;
    private int ccBccToggleId;

    private boolean ccBccVisible;

    public boolean isCcBccVisible() {
        return ccBccVisible;
    }

    /**
     * Requires an inflated layout and the id setters to have been called first, because every
     * field is looked up by those ids. The toggle id is read later, in setCcBccVisible.
     */
    public void initViews() {
        toView = findViewById(toViewId);
        ccView = findViewById(ccViewId);
        bccView = findViewById(bccViewId);
        collapsedView = findViewById(collapsedViewId);
        bubbles = Arrays.asList(toView, ccView, bccView, collapsedView);

        SelectedBubbleListener listener = new SelectedBubbleListener();
        for (CompoundLetterView view : bubbles) {
            view.setSelectedBubbleListener(listener);
        }

        RemoveBubbleListener removeBubbleListener = new RemoveBubbleListener();
        ccView.setRemoveOnTouchBubbleListener(removeBubbleListener);
        bccView.setRemoveOnTouchBubbleListener(removeBubbleListener);

        // Focusing the collapsed placeholder expands CC and BCC and passes focus on to the CC
        // field.
        collapsedView.setExternalFocusListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean isFocused) {
                if (isFocused) {
                    setCcBccVisible(true);
                    ccView.requestFocus();
                }
            }
        });
    }

    /**
     * Ignores calls that would not change state. It refuses to hide while CC or BCC holds any
     * bubble. Example: with one CC address, focus moving to To calls this with false and nothing
     * changes.
     */
    public void setCcBccVisible(boolean isVisible) {
        if (ccBccVisible == isVisible) {
            return;
        }
        if (!isVisible && (ccView.getBubbleCount() > 0 || bccView.getBubbleCount() > 0)) {
            return;
        }
        ccBccVisible = isVisible;
        ccView.setVisibility(isVisible ? VISIBLE : GONE);
        if (isVisible) {
            // Expanding empties the collapsed placeholder's bubbles before focusing CC.
            collapsedView.removeBubbles();
            ccView.requestFocus();
        }
        bccView.setVisibility(isVisible ? VISIBLE : GONE);
        findViewById(ccBccToggleId).setVisibility(isVisible ? VISIBLE : GONE);
        collapsedView.setVisibility(isVisible ? GONE : VISIBLE);
        // Moving down from To targets whichever of CC or the collapsed field is showing.
        toView.setNextFocusDownId(isVisible ? ccViewId : collapsedViewId);
        // The listener hears only real changes, after every view has been updated.
        if (visibilityListener != null) {
            visibilityListener.onCcBccVisibilityChanged(ccBccVisible);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Focus moving to a direct child other than CC or BCC asks to collapse them. The request
        // is dropped when either field still has addresses or is already hidden.
        if (child.getId() != ccViewId && child.getId() != bccViewId) {
            setCcBccVisible(false);
        }
    }

    @Nullable
    private CcBccVisibilityListener visibilityListener;

    public void setBccViewId(int bccViewId) {
        this.bccViewId = bccViewId;
    }

    public void setCollapsedViewId(int collapsedViewId) {
        this.collapsedViewId = collapsedViewId;
    }

    public void setCcBccToggleId(int ccBccToggleId) {
        this.ccBccToggleId = ccBccToggleId;
    }

    public void setCcBccVisibilityListener(@Nullable CcBccVisibilityListener listener) {
        this.visibilityListener = listener;
    }

    public void setCcViewId(int ccViewId) {
        this.ccViewId = ccViewId;
    }

    public void setToViewId(int toViewId) {
        this.toViewId = toViewId;
    }

    public interface CcBccVisibilityListener {
        void onCcBccVisibilityChanged(boolean isVisible);
    }
}
