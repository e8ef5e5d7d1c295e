/*
 * Plays a one-off swipe tutorial over a quick-action list item: once layout settles it runs a
 * timed card-and-arrow animation on itself, then hands a chain of scroll steps to its parent
 * QuickActionView. While the tutorial has not started, each layout pass reposts show() 600 ms
 * later through the UiTaskScheduler, so the tutorial begins only after layout has been quiet that
 * long. show() needs setDesignType() first, because the design type supplies the background, the
 * scroll durations and distances, and the choice of middle-swipe chain. reset() undoes a run so
 * the next layout can schedule it again, and a click ends the tutorial through the presenter view
 * and settles the parent.
 */
package ru.pelraro.ui.fragments.view.quickactions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.fly.app.mail.R;

import ru.pelraro.ui.fragments.tutorial.MailsTutorialPresenter;
import ru.pelraro.ui.fragments.tutorial.TutorialDesignType;
import ru.pelraro.util.UiTaskScheduler;
import ru.pelraro.utils.Locator;

public class QuickActionsTutorialView extends FrameLayout {

    /**
     * Arrow inside the inflated layout; its translationX is animated separately from the card, and
     * it is hidden when the design type has no background.
     */
    @NonNull
    private final ImageView arrow;

    /**
     * Looked up once from the context; it posts the delayed show and returns the token kept in
     * cancellationToken.
     */
    private final UiTaskScheduler taskScheduler;

    /**
     * Full tutorial width in pixels; the card slides left by half of it in the first step of
     * buildAnimations.
     */
    private final int width;

    /**
     * Arrow nudge distance in pixels, used for each short left-and-back arrow movement.
     */
    private final int smallTranslate;

    /**
     * One interpolator instance, applied to every animator by configureAnimator.
     */
    private final Interpolator interpolator = new FastOutSlowInInterpolator();

    /**
     * Built anew by each show() and dropped by reset(); null means no animation has been built or
     * it was torn down.
     */
    @Nullable
    private AnimatorSet animatorSet;

    /**
     * Installed only by show() and removed by reset(). The parent must be a QuickActionView or
     * absent, otherwise the cast throws ClassCastException. When the parent is present it is
     * settled with true, after any presenter view is told to hide the tutorial.
     */
    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (presenterView != null) {
                presenterView.hideQuickActionsTutorial();
            }
            QuickActionView quickActionView = (QuickActionView) getParent();
            if (quickActionView != null) {
                quickActionView.settle(true);
            }
        }
    };

    /**
     * Null until setDesignType() is called; show() throws IllegalStateException while it is null.
     */
    private TutorialDesignType designType;

    /**
     * Token of the pending delayed show; it is cancelled and cleared before every repost, so at
     * most one show is pending.
     */
    @Nullable
    private UiTaskScheduler.CancellationToken cancellationToken;

    @Nullable
    private MailsTutorialPresenter.View presenterView;

    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            show();
        }
    };

    /**
     * Set only when startAnimation actually starts a built set; while false, every layout pass
     * reschedules show().
     */
    private boolean started;

    /**
     * Inflates the inner layout attached to this view, so the arrow id must exist in that layout;
     * the scheduler and both dimensions are read once here.
     */
    public QuickActionsTutorialView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.tutorial_quick_actions_layout, this, true);
        arrow = findViewById(R.id.tutorial_arrow);
        taskScheduler = Locator.from(context).locate(UiTaskScheduler.class);
        width = getResources().getDimensionPixelSize(R.dimen.quick_action_tutorial_width);
        smallTranslate =
                getResources().getDimensionPixelOffset(R.dimen.quick_action_tutorial_small_translate);
    }

    /**
     * Does nothing when no set has been built, which leaves started false so layout keeps
     * rescheduling.
     */
    private void startAnimation() {
        if (animatorSet != null) {
            started = true;
            animatorSet.start();
        }
    }

    /**
     * Reads designType without a null check, so it must already be set. With a background, the
     * circle drawable and the arrow are shown; without one, both are removed.
     */
    private void updateBackground() {
        if (!designType.isWithoutBackground()) {
            setBackground(getResources().getDrawable(R.drawable.tutorial_quick_actions_circle));
            arrow.setVisibility(VISIBLE);
        } else {
            setBackground(null);
            arrow.setVisibility(GONE);
        }
    }

    // Full swipe, then two short extra swipes, then the full swipe back extended by the short one
    private QuickActionView.MessageScroll buildMiddleSwipeScroll() {
        // Integer division runs before the multiply, so the remainder is dropped: a 450 ms
        // duration gives 450 / 100 = 4, then 4 * 12 = 48 ms rather than 54. The offset below is
        // computed the same way; for example, 250 px gives 2 * 9 = 18 px.
        int duration0 = getDesignType().getAnimQuickActionViewScrollDuration()
                / 100 * 12;
        int translate0 = getDesignType().getTranslateToLeft(getContext())
                / 100 * 9;

        // Steps are built from the tail backwards because each builder takes its successor through
        // setNext. The head, messageScroll1, runs first, and this final step covers the full
        // distance plus the short offset over the full duration plus the short one.
        QuickActionView.MessageScroll last = new QuickActionView.MessageScroll.Builder()
                .setState(5)
                .setTargetX(translate0 + getDesignType().getTranslateToLeft(getContext()))
                .setDuration(duration0 + getDesignType().getAnimQuickActionViewScrollDuration()).build();

        // The only step with a delay, 450 ms, which is applied before the second short move.
        QuickActionView.MessageScroll middle0 = new QuickActionView.MessageScroll.Builder()
                .setState(4)
                .setTargetX(translate0)
                .setDuration(duration0)
                .setDelay(250 + 200)
                .setNext(last).build();

        QuickActionView.MessageScroll middle1 = new QuickActionView.MessageScroll.Builder()
                .setState(5)
                .setTargetX(translate0)
                .setDuration(duration0)
                .setNext(middle0)
                .build();

        QuickActionView.MessageScroll messageScroll1 = new QuickActionView.MessageScroll.Builder()
                .setState(4)
                .setTargetX(getDesignType().getTranslateToLeft(getContext()))
                .setDuration(getDesignType().getAnimQuickActionViewScrollDuration())
                .setNext(middle1).build();

        return messageScroll1;
    }

    /**
     * Two-step chain in states 4 then 5; both steps target the full left translation over the full
     * scroll duration.
     */
    private QuickActionView.MessageScroll buildScroll() {
        QuickActionView.MessageScroll last = new QuickActionView.MessageScroll.Builder()
                .setState(5)
                .setTargetX(getDesignType().getTranslateToLeft(getContext()))
                .setDuration(getDesignType().getAnimQuickActionViewScrollDuration()).build();

        QuickActionView.MessageScroll middle1 = new QuickActionView.MessageScroll.Builder()
                .setState(4)
                .setTargetX(getDesignType().getTranslateToLeft(getContext()))
                .setDuration(getDesignType().getAnimQuickActionViewScrollDuration())
                .setNext(last).build();
        return middle1;
    }

    /**
     * Each child's start delay counts from when its predecessor ends, which gives this timeline.
     * The card slides left by width / 2 over 0–300 ms. Arrow-left and card scale-up wait 400 ms
     * and run 700–1000 ms. Arrow-back and scale-down run 1000–1300 ms. A second nudge with
     * scale-up runs 1300–1600 ms. The last nudge back with scale-down runs 1600–1900 ms, and its
     * end triggers the parent scroll.
     */
    private void buildAnimations() {
        float animTranslate = width / 2f;
        final int cardDuration = 300;

        PropertyValuesHolder animScaleX = PropertyValuesHolder
                .ofFloat(View.SCALE_X, 1f, 1.06f);
        PropertyValuesHolder animScaleY = PropertyValuesHolder
                .ofFloat(View.SCALE_Y, 1f, 1.06f);
        PropertyValuesHolder animEndScaleX = PropertyValuesHolder
                .ofFloat(View.SCALE_X, 1.06f, 1f);
        PropertyValuesHolder animEndScaleY = PropertyValuesHolder
                .ofFloat(View.SCALE_Y, 1.06f, 1f);

        ObjectAnimator cardMoveLeft = createFloatAnimator(this, 0, cardDuration,
                "translationX", 0, -animTranslate);
        ObjectAnimator cardScaleUp = createHolderAnimator(this,
                cardDuration + 100, cardDuration,
                animScaleX, animScaleY);
        ObjectAnimator arrowMoveLeft = createFloatAnimator(arrow,
                cardDuration + 100, cardDuration, "translationX",
                0, -smallTranslate);

        ObjectAnimator cardScaleDown = createHolderAnimator(this,
                0, cardDuration,
                animEndScaleX, animEndScaleY);
        ObjectAnimator arrowMoveRight = createFloatAnimator(arrow,
                0, cardDuration, "translationX",
                -smallTranslate, 0);

        ObjectAnimator cardScaleUp0 = createHolderAnimator(this, 0, cardDuration, animScaleX, animScaleY);
        ObjectAnimator arrowMoveLeft0 = createFloatAnimator(arrow, 0,
                cardDuration, "translationX", 0, -smallTranslate);

        ObjectAnimator cardScaleDown0 = createHolderAnimator(this, 0,
                cardDuration, animEndScaleX, animEndScaleY);
        ObjectAnimator arrowMoveRight0 = createFloatAnimator(arrow, 0,
                cardDuration, "translationX", -smallTranslate, 0);

        // Chosen here so the listener below applies the same chain; middle-swipe design types get
        // the four-step chain and others get the two-step one.
        final QuickActionView.MessageScroll messageScroll = getDesignType()
                .isMiddleSwipe() ? buildMiddleSwipeScroll()
                : buildScroll();

        // Fires on a normal end and also on cancel, which is why reset() strips listeners before
        // cancelling. The parent must be a QuickActionView or null, otherwise the cast throws.
        arrowMoveRight0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                QuickActionView quickActionView = (QuickActionView) getParent();
                if (quickActionView != null) {
                    quickActionView.applyScroll(messageScroll);
                }
            }
        });

        // Each play(...).after(...) ties one pair to the end of the previous step, so the five
        // steps run strictly in sequence.
        animatorSet = new AnimatorSet();
        animatorSet.play(cardMoveLeft);
        animatorSet.play(arrowMoveLeft).with(cardScaleUp).after(cardMoveLeft);
        animatorSet.play(arrowMoveRight).with(cardScaleDown).after(arrowMoveLeft);
        animatorSet.play(arrowMoveLeft0).with(cardScaleUp0).after(cardScaleDown);
        animatorSet.play(arrowMoveRight0).with(cardScaleDown0).after(cardScaleUp0);
    }

    /**
     * Shared setup for every animator: start delay, duration and the common interpolator. The same
     * animator is returned so creation and setup fit in one expression.
     */
    private ObjectAnimator configureAnimator(ObjectAnimator animator, long startDelay, long duration) {
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        return animator;
    }

    private void cancelScheduledTask() {
        if (cancellationToken != null) {
            cancellationToken.cancel();
            cancellationToken = null;
        }
    }

    /**
     * Removes listeners from the set and from each child before cancelling. Cancel still delivers
     * end callbacks, so without this arrowMoveRight0 would apply the scroll to the parent.
     * Clearing started lets the next layout pass schedule the tutorial again, while the design
     * type is kept.
     */
    public void reset() {
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            for (Animator child : animatorSet.getChildAnimations()) {
                child.removeAllListeners();
            }
            animatorSet.cancel();
            animatorSet = null;
        }
        cancelScheduledTask();
        setOnClickListener(null);
        setPresenterView(null);
        started = false;
    }

    /**
     * Every layout while not started replaces the pending show, so show runs 600 ms after the last
     * layout pass. Once started, layouts no longer schedule anything.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!started) {
            cancelScheduledTask();
            cancellationToken  = taskScheduler.postDelayed(600, showRunnable);
        }
    }

    /**
     * Applies the background at once; passing null makes updateBackground throw
     * NullPointerException.
     */
    public void setDesignType(final TutorialDesignType designType) {
        this.designType = designType;
        updateBackground();
    }

    /**
     * Requires a design type. Each call builds a fresh set into animatorSet and starts it.
     */
    protected void show() {
        if (designType == null) {
            throw new IllegalStateException("Design type not initialized");
        }
        setOnClickListener(clickListener);
        buildAnimations();
        startAnimation();
    }

    /**
     * Creates an instance that is not attached to any parent; the caller must add it to one.
     */
    public static QuickActionsTutorialView inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    /**
     * The layout is inflated without attaching, so the inflated root itself is returned and cast.
     * With a non-null parent it is then added to that parent.
     */
    public static QuickActionsTutorialView inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        QuickActionsTutorialView view = (QuickActionsTutorialView) inflater
                .inflate(R.layout.tutorial_quick_actions_view, parent, false);
        if (parent != null) {
            parent.addView(view);
        }
        return view;
    }

    private ObjectAnimator createFloatAnimator(View target, long startDelay, long duration, String propertyName, float... values) {
        return configureAnimator(ObjectAnimator.ofFloat(target, propertyName, values), startDelay, duration);
    }

    private ObjectAnimator createHolderAnimator(View target, long startDelay, long duration, PropertyValuesHolder... values) {
        return configureAnimator(ObjectAnimator.ofPropertyValuesHolder(target, values), startDelay, duration);
    }

    public TutorialDesignType getDesignType() {
        return designType;
    }

    /**
     * True until an animation has started, and true again after reset().
     */
    public boolean isNotStarted() {
        return !started;
    }

    /**
     * Null is allowed; a click then only settles the parent.
     */
    public void setPresenterView(final MailsTutorialPresenter.View presenterView) {
        this.presenterView = presenterView;
    }
}
