package com.getbase.floatingactionbutton;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A main button with items stacked above it that slide in when the menu expands. The host sets
 * the main button and adds the items; the main button's click listener is the host's choice
 * ({@link #getClickListener()} toggles, {@link #getOutsideClickListener()} collapses).
 */
public class FloatingActionsMenu extends ViewGroup {

    private static final int ANIMATION_DURATION = 300;

    public interface OnFloatingActionsMenuUpdateListener {
        void onMenuExpandStarted();

        void onMenuCollapseStarted();

        void onMenuExpanded();

        void onMenuCollapsed();
    }

    private final List<FloatActionMenuItem> items = new ArrayList<>();
    private final int spacing;
    private final int labelMargin;
    private FloatingActionButton mainButton;
    private boolean expanded;
    private AnimatorSet animatorSet;
    private OnFloatingActionsMenuUpdateListener listener;
    private ProxyDelegate proxyDelegate;

    private final OnClickListener clickListener = v -> toggle();
    private final OnClickListener outsideClickListener = v -> collapse();

    public FloatingActionsMenu(Context context) {
        this(context, null);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        spacing = Math.round(16 * density);
        labelMargin = Math.round(8 * density);
    }

    public void setOnFloatingActionsMenuUpdateListener(OnFloatingActionsMenuUpdateListener listener) {
        this.listener = listener;
    }

    public void setMainButton(FloatingActionButton button) {
        if (mainButton != null) {
            removeView(mainButton);
        }
        mainButton = button;
        addView(button);
        createLabel(button);
        if (proxyDelegate != null) {
            button.setProxyDelegate(proxyDelegate);
        }
    }

    public void addItem(FloatActionMenuItem item) {
        FloatingActionButton button = item.getButton();
        items.add(item);
        addView(button);
        createLabel(button);
        applyState(button, expanded ? item.getAlpha() : 0f);
    }

    /**
     * Touches on the main button are also handed to {@code view} while the menu is collapsed.
     */
    public void setSubscribedView(View view) {
        if (mainButton == null) {
            return;
        }
        proxyDelegate = new ProxyDelegate(view, mainButton);
        proxyDelegate.setEnabled(!expanded);
        mainButton.setProxyDelegate(proxyDelegate);
    }

    public OnClickListener getClickListener() {
        return clickListener;
    }

    public OnClickListener getOutsideClickListener() {
        return outsideClickListener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isAnimating() {
        return animatorSet != null && animatorSet.isRunning();
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        if (!expanded) {
            setExpanded(true);
        }
    }

    public void collapse() {
        if (expanded) {
            setExpanded(false);
        }
    }

    private void setExpanded(boolean expand) {
        expanded = expand;
        if (proxyDelegate != null) {
            proxyDelegate.setEnabled(!expand);
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (listener != null) {
            if (expand) {
                listener.onMenuExpandStarted();
            } else {
                listener.onMenuCollapseStarted();
            }
        }
        List<Animator> animators = new ArrayList<>();
        for (FloatActionMenuItem item : items) {
            FloatingActionButton button = item.getButton();
            float offset = mainButton == null ? 0 : mainButton.getTop() - button.getTop();
            button.setVisibility(VISIBLE);
            animators.add(ObjectAnimator.ofFloat(button, TRANSLATION_Y, expand ? 0 : offset));
            animators.add(ObjectAnimator.ofFloat(button, ALPHA, expand ? item.getAlpha() : 0f));
            View label = labelOf(button);
            if (label != null) {
                label.setVisibility(VISIBLE);
                animators.add(ObjectAnimator.ofFloat(label, TRANSLATION_Y, expand ? 0 : offset));
                animators.add(ObjectAnimator.ofFloat(label, ALPHA, expand ? 1f : 0f));
            }
        }
        AnimatorSet set = new AnimatorSet();
        set.setDuration(ANIMATION_DURATION);
        set.playTogether(animators);
        set.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                if (!expand) {
                    for (FloatActionMenuItem item : items) {
                        applyState(item.getButton(), 0f);
                    }
                }
                if (listener != null) {
                    if (expand) {
                        listener.onMenuExpanded();
                    } else {
                        listener.onMenuCollapsed();
                    }
                }
            }
        });
        animatorSet = set;
        set.start();
    }

    private void applyState(FloatingActionButton button, float alpha) {
        int visibility = alpha > 0f ? VISIBLE : INVISIBLE;
        button.setAlpha(alpha);
        button.setVisibility(visibility);
        View label = labelOf(button);
        if (label != null) {
            label.setAlpha(alpha > 0f ? 1f : 0f);
            label.setVisibility(visibility);
        }
    }

    private void createLabel(FloatingActionButton button) {
        String title = button.getTitle();
        if (TextUtils.isEmpty(title) || labelOf(button) != null) {
            return;
        }
        TextView label = new TextView(getContext());
        label.setText(title);
        label.setVisibility(button.getVisibility());
        addView(label);
        button.setTag(com.fly.app.mail.R.id.fab_label, label);
    }

    private static View labelOf(FloatingActionButton button) {
        Object label = button.getTag(com.fly.app.mail.R.id.fab_label);
        return label instanceof View ? (View) label : null;
    }

    /**
     * Buttons from the main one upwards: the main button first, then the items as added.
     */
    private List<FloatingActionButton> stack() {
        List<FloatingActionButton> buttons = new ArrayList<>();
        if (mainButton != null) {
            buttons.add(mainButton);
        }
        for (FloatActionMenuItem item : items) {
            buttons.add(item.getButton());
        }
        return buttons;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = 0;
        int height = 0;
        for (FloatingActionButton button : stack()) {
            View label = labelOf(button);
            int labelWidth = label == null ? 0 : label.getMeasuredWidth() + labelMargin;
            width = Math.max(width, button.getMeasuredWidth() + labelWidth);
            height += button.getMeasuredHeight() + (height > 0 ? spacing : 0);
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l;
        int bottom = b - t;
        int mainTop = bottom - (mainButton == null ? 0 : mainButton.getMeasuredHeight());
        for (FloatingActionButton button : stack()) {
            int top = bottom - button.getMeasuredHeight();
            int left = right - button.getMeasuredWidth();
            button.layout(left, top, right, bottom);
            View label = labelOf(button);
            if (label != null) {
                int labelTop = top + (button.getMeasuredHeight() - label.getMeasuredHeight()) / 2;
                int labelRight = left - labelMargin;
                label.layout(labelRight - label.getMeasuredWidth(), labelTop, labelRight, labelTop + label.getMeasuredHeight());
            }
            if (button != mainButton && !expanded && !isAnimating()) {
                float offset = mainTop - top;
                button.setTranslationY(offset);
                if (label != null) {
                    label.setTranslationY(offset);
                }
            }
            bottom = top - spacing;
        }
    }
}
