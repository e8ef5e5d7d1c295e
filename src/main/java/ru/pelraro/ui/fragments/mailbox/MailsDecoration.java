/*
 * Draws list decorations that are never attached as child views. These are a status header above
 * the first mail or a multiselect tutorial header, plus a centered empty-list or IMAP-waiting
 * view. Each onDraw maps the current Header to showState or finishLoading. It then inflates,
 * measures and paints the needed views straight onto the canvas, and publishes its state as
 * RecyclerView tags. getItemOffsets reserves the header height above position 0. Fade and spinner
 * animators report every frame to the listener so the list redraws. The RecyclerView is only known
 * after the first onDraw, so setters invalidate nothing before then.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fly.app.mail.R;

import ru.pelraro.config.translations.TextSetterCompat;
import ru.pelraro.ui.fragments.tutorial.MailsTutorialPresenter;
import ru.pelraro.ui.fragments.tutorial.editmode.HeaderTutorialCloseListener;

/**
 * Acts as its own animator update and end listener, so every fade and spinner frame comes back
 * through this object.
 */
public class MailsDecoration extends RecyclerView.ItemDecoration
        implements ValueAnimator.AnimatorUpdateListener,
        Animator.AnimatorListener,
        MailListHeaderManager,
        MailListStateManager {

    /**
     * Told to redraw when an animator frame or end changes what is painted, since the painted
     * views are not attached and do not redraw on their own.
     */
    public interface AnimatorUpdateListener {

        void onDecorationUpdate();
    }

    /**
     * Icon and text of the centered empty view, fixed by the factory that built this instance.
     */
    private final int iconRes2;
    private final int messageRes2;
    /**
     * Icon used by showSearchConnectionError; the message id is appended after the header message
     * by buildHeaderText.
     */
    private final int errorIconRes;
    private final int errorMessageRes;
    private View emptyView;
    private View headerView;
    private View imapActivationView;
    private ValueAnimator fadeInAnimator;
    private ValueAnimator fadeOutAnimator;
    private ValueAnimator progressAnimator;

    /**
     * Icon and message of the status header, replaced on every showState call.
     */
    private int iconRes;
    private int messageRes;
    /**
     * Set when the header goes from hidden to shown or a tutorial is set; the next header getter
     * clears it and starts the fade-in.
     */
    private boolean needsAnimation;
    /**
     * True while a search status is shown; finishLoading clears it.
     */
    private boolean active;
    /**
     * Set when the fade-in ends while still active, so the later finishLoading starts the fade-out
     * instead.
     */
    private boolean headerFadePending;
    private int verticalOffset = 0;
    /**
     * True only during getItemOffsets, so animator frames started while measuring there do not
     * call back into the listener.
     */
    private boolean measuringOffsets = false;
    private boolean waitingForImap = false;
    /**
     * Captured in onDraw; null until the first draw, so setHeader and canTransitionTo skip
     * invalidation before that.
     */
    private RecyclerView recyclerView;

    private AnimatorUpdateListener listener;

    private Header header = Header.NONE;
    @Nullable
    private State state = null;

    @Nullable
    private View tutorialHeaderView;

    @Nullable
    private HeaderTutorialCloseListener tutorialCloseListener;

    @Nullable
    private MailsTutorialPresenter.View tutorialView;

    /**
     * Views drawn by hand need a manual measure and layout: width is forced to the list width,
     * height is left to the content, and the view sits at the origin before being translated at
     * draw time.
     */
    private void measureAndLayout(View v , ViewGroup parent) {
        v.measure(
                View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED)
        );
        v.layout(
                0,
                0,
                v.getMeasuredWidth(),
                v.getMeasuredHeight()
        );
    }

    private MailsDecoration(final int iconRes2, final int messageRes2, final int errorIconRes, final int errorMessageRes) {
        this.iconRes2 = iconRes2;
        this.messageRes2 = messageRes2;
        this.errorIconRes = errorIconRes;
        this.errorMessageRes = errorMessageRes;
    }

    /**
     * Exposes the decoration's state to other code through tags on the list; the empty flag comes
     * from onDraw and the no-connection flag is true only while active with that icon.
     */
    private void applyTags(final RecyclerView parent, final boolean valid) {
        parent.setTag(R.id.mails_recycler_tag_key, valid);
        parent.setTag(R.id.no_connection_header_shown, active && iconRes == R.drawable.search_no_connection);
        parent.setTag(R.id.messages_loading_error, active);
        parent.setTag(R.id.messages_loading_error, active);
        parent.setTag(R.id.imap_activation_tag_key, waitingForImap);
        parent.setTag(R.id.tutorial_header_tag_key, isMultiselectTutorial());
    }

    /**
     * Keeps the status header drawn while either fade animator is alive, so it can finish fading
     * out after active turns false; it is never drawn while the tutorial header is in use.
     */
    private boolean shouldShowHeader() {
        boolean headerState = active || fadeInAnimator != null || fadeOutAnimator != null;
        return !isMultiselectTutorial() && headerState;
    }

    private boolean isMultiselectTutorial() {
        return header == Header.MULTISELECT_TUTORIAL;
    }

    /**
     * On going from inactive to active, running animators are dropped and a fresh fade-in is
     * requested; repeated calls while active only swap icon and text.
     */
    private void showState(final int iconRes, final int messageRes) {
        if (!active) {
            cancelAnimations();
            needsAnimation = true;
        }
        active = true;
        this.iconRes = iconRes;
        this.messageRes = messageRes;
    }

    public void showSearchConnectionError() {
        showState(errorIconRes, R.string.offline_search_connection_error);
    }

    public void showNoConnection() {
        showState(R.drawable.search_no_connection, R.string.offline_search_no_connection);
    }

    public void showSearching() {
        showState(R.drawable.search_result_loading, R.string.offline_search_searching);
    }

    /**
     * If the fade-in already ended while active, the fade-out starts here; if the fade-in is still
     * running, onAnimationEnd starts the fade-out once it finishes.
     */
    public void finishLoading() {
        active = false;
        if (fadeInAnimator == null && headerFadePending && headerView != null) {
            fadeOut(headerView, R.id.header_view);
        }
    }

    /**
     * Started at most once while the animator field is set; the view's spinner turns from 360 to 0
     * degrees every 1200 ms forever, and each frame asks the listener to redraw.
     */
    private void startProgressAnimation() {
        if (progressAnimator == null) {
            final View progress = imapActivationView.findViewById(com.vk.qr.R.id.progress);
            progressAnimator = ObjectAnimator.ofFloat(progress, View.ROTATION, 360, 0);
            progressAnimator.setDuration(1200);
            progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
            progressAnimator.addUpdateListener(this);
            progressAnimator.start();
        }
    }

    /**
     * Starts fully transparent and reaches full opacity after a 350 ms delay plus 500 ms, so the
     * whole fade-in takes 850 ms.
     */
    private void fadeIn(View headerView, @IdRes int headerLayoutId) {
        final View headerLayout = headerView.findViewById(headerLayoutId);
        headerLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, new Paint());
        headerLayout.setAlpha(0);
        fadeInAnimator = ObjectAnimator.ofFloat(headerLayout, View.ALPHA, 0, 1);
        fadeInAnimator.setDuration(500);
        fadeInAnimator.setStartDelay(350);
        fadeInAnimator.addUpdateListener(this);
        fadeInAnimator.addListener(this);
        fadeInAnimator.start();
    }

    /**
     * Clears the pending flag first so finishLoading cannot start a second fade-out; fades from
     * opaque to transparent after a 500 ms delay over 500 ms.
     */
    private void fadeOut(View headerView, @IdRes int headerLayoutId) {
        headerFadePending = false;
        final View layoutResId = headerView.findViewById(headerLayoutId);
        layoutResId.setLayerType(View.LAYER_TYPE_SOFTWARE, new Paint());
        fadeOutAnimator = ObjectAnimator.ofFloat(layoutResId, View.ALPHA, 1, 0);
        fadeOutAnimator.setDuration(500);
        fadeOutAnimator.setStartDelay(500);
        fadeOutAnimator.addUpdateListener(this);
        fadeOutAnimator.addListener(this);
        fadeOutAnimator.start();
    }

    /**
     * Cancels and drops every animator; dropping the references also makes shouldShowHeader false
     * unless the header is still active.
     */
    private void cancelAnimations() {
        if (fadeInAnimator != null) {
            fadeInAnimator.cancel();
            fadeInAnimator = null;
        }
        if (fadeOutAnimator != null) {
            fadeOutAnimator.cancel();
            fadeOutAnimator = null;
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    @Override
    public void onAnimationStart(final Animator animation) {
    }

    /**
     * When the fade-in ends, the header either waits for finishLoading (still active) or fades out
     * at once, using whichever header view exists. The listener is told in every case so the next
     * draw sees the cleared animator.
     */
    @Override
    public void onAnimationEnd(final Animator animation) {
        if (animation == fadeInAnimator) {
            fadeInAnimator = null;
            if (active) {
                headerFadePending = true;
            } else {
                if (headerView != null) {
                    fadeOut(headerView, R.id.header_view);
                } else if (tutorialHeaderView != null) {
                    fadeOut(tutorialHeaderView, R.id.tutorial_header_container);
                }
            }
        } else if (animation == fadeOutAnimator) {
            fadeOutAnimator = null;
        }
        if (listener != null) {
            listener.onDecorationUpdate();
        }
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        if (listener != null && !measuringOffsets) {
            listener.onDecorationUpdate();
        }
    }

    /**
     * Only position 0 gets a top offset: the status header height when it is shown, otherwise the
     * tutorial header height in tutorial mode. Fetching the header here can start its fade-in.
     */
    @Override
    public void getItemOffsets(final Rect outRect,
                               final View view,
                               final RecyclerView parent,
                               final RecyclerView.State state) {
        measuringOffsets = true;
        super.getItemOffsets(outRect, view, parent, state);
        final RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        final int position = holder.getPosition();
        if (shouldShowHeader() && position == 0) {
            outRect.top = getHeaderView(parent).getHeight();
        } else if (isMultiselectTutorial() && position == 0) {
            outRect.top = getTutorialHeaderView(parent).getHeight();
        }
        measuringOffsets = false;
    }

    @Override
    public void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Lower edge used for centering; the header height is added below when a header is drawn.
        // Example: list height 1000, offset 0, header 200 gives 1200.
        int bottom = parent.getHeight() + verticalOffset;
        switch (header) {
            case SEARCHING:
                showSearching();
                break;
            case NO_CONNECTION:
                showNoConnection();
                break;
            case CONNECTION_ERROR:
                showSearchConnectionError();
                break;
            default:
                finishLoading();
        }

        if (shouldShowHeader()) {
            final View headerView = getHeaderView(parent);
            bottom += headerView.getHeight();
            drawOverlay(c, parent, headerView);
        } else if (isMultiselectTutorial() || fadeInAnimator != null || fadeOutAnimator != null) {
            final View tutorialHeaderView = getTutorialHeaderView(parent);
            drawOverlay(c, parent, tutorialHeaderView);
        }
        recyclerView = parent;
        // The IMAP-waiting view takes precedence over the empty view; a null state draws neither.
        final boolean valid = this.state != null && this.state.getType() == State.Type.EMPTY;
        waitingForImap = this.state != null && this.state.getType() == State.Type.WAIT_FOR_IMAP;
        if (waitingForImap) {
            final View view = getImapActivationView(parent);
            drawViewAt(c, view, getCenteredOffset(bottom, view));
        } else if (valid) {
            final View view = getEmptyView(parent);
            drawViewAt(c, view, getCenteredOffset(bottom, view));
        }
        applyTags(parent, valid);
    }

    /**
     * Centers the view between zero and bottom; e.g. bottom 1200 and view height 400 give (1200 -
     * 400) / 2 = 400.
     */
    private int getCenteredOffset(final int bottom, final View view) {
        return (bottom - view.getHeight()) / 2;
    }

    /**
     * The overlay follows the list scroll: it is drawn only while position 0 is the first laid-out
     * child, with its bottom at that child's top minus its top margin. With no children it sits at
     * the vertical offset.
     */
    private void drawOverlay(
            final Canvas c, final RecyclerView parent, final View viewToDraw) {
        if (parent.getChildCount() > 0) {
            final View pane = parent.getChildAt(0);
            if (parent.getChildViewHolder(pane).getPosition() == 0) {
                drawViewAt(c, viewToDraw, pane.getTop() - getTopMargin(pane) - viewToDraw.getHeight());
            }
        } else {
            drawViewAt(c, viewToDraw, verticalOffset);
        }
    }

    /**
     * Returns 0 when the child's layout params carry no margins.
     */
    private int getTopMargin(final View child) {
        final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        return layoutParams instanceof ViewGroup.MarginLayoutParams
                ? ((ViewGroup.MarginLayoutParams) layoutParams).topMargin : 0;
    }

    /**
     * save and restore keep the translation from leaking into later drawing on the same canvas.
     */
    private void drawViewAt(final Canvas c, final View emptyView, final int offset) {
        c.save();
        c.translate(0, offset);
        emptyView.draw(c);
        c.restore();
    }

    /**
     * Inflated once and reused; icon, text, measure and layout are redone on every call.
     */
    private View getEmptyView(final RecyclerView parent) {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_mails_empty_view, parent, false);
        }
        ((ImageView) emptyView.findViewById(com.vk.qr.R.id.image)).setImageResource(iconRes2);
        TextSetterCompat.setText(((TextView) emptyView.findViewById(com.vk.qr.R.id.text)), messageRes2);
        measureAndLayout(emptyView, parent);
        return emptyView;
    }

    private View getHeaderView(final RecyclerView parent) {
        if (headerView == null) {
            headerView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_mails_header, parent, false);
        }
        // Fade-in starts on the first fetch after showState or setTutorialView requested it.
        if (needsAnimation) {
            needsAnimation = false;
            fadeIn(headerView, R.id.header_view);
        }
        ((ImageView) headerView.findViewById(com.vk.qr.R.id.image)).setImageResource(iconRes);
        ((TextView) headerView.findViewById(com.vk.qr.R.id.message)).setText(buildHeaderText(parent.getContext()));
        headerView.measure(
                View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED)
        );
        headerView.layout(
                0,
                0,
                headerView.getMeasuredWidth(),
                headerView.getMeasuredHeight()
        );
        return headerView;
    }

    /**
     * Inflated once; the close touch listener is attached on each fetch once it exists, and the
     * view is measured to the list width before use.
     */
    public View getTutorialHeaderView(final RecyclerView parent) {
        if (tutorialHeaderView == null) {
            tutorialHeaderView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.tutorial_header_view, parent, false);
        }
        if (needsAnimation) {
            needsAnimation = false;
            fadeIn(tutorialHeaderView, R.id.tutorial_header_container);
        }
        final View closeTutorial = tutorialHeaderView.findViewById(R.id.tutorial_close);
        if (tutorialCloseListener != null) {
            closeTutorial.setOnTouchListener(tutorialCloseListener);
        }
        tutorialHeaderView.measure(
                View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED)
        );
        tutorialHeaderView.layout(
                0,
                0,
                tutorialHeaderView.getMeasuredWidth(),
                tutorialHeaderView.getMeasuredHeight()
        );
        return tutorialHeaderView;
    }

    @Override
    @Nullable
    public State getState() {
        return state;
    }

    /**
     * Measured only when first inflated; every fetch makes sure the spinner is running.
     */
    private View getImapActivationView(final RecyclerView parent) {
        if (imapActivationView == null) {
            imapActivationView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.imap_activation_view, parent, false);
            measureAndLayout(imapActivationView, parent);
        }
        startProgressAnimation();
        return imapActivationView;
    }

    /**
     * Joins the header message and the error message with a space and colors only the first part;
     * e.g. a 10-character message gets the color on characters 0 to 9.
     */
    private Spannable buildHeaderText(final Context context) {
        final String baseText = context.getString(messageRes);
        final String additionalText = context.getString(errorMessageRes);
        final Spannable sb = new SpannableString(baseText + " " + additionalText);
        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text)),
                0, baseText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * Leaves views and state in place; only the callback and running animators are dropped.
     */
    public void reset() {
        clearListener();
        cancelAnimations();
    }

    public void setVerticalOffset(final int verticalOffset) {
        this.verticalOffset = verticalOffset;
    }

    public void setListener(final AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }

    /**
     * Invalidating decorations makes the list recompute offsets and redraw with the new header.
     */
    public void setHeader(@NonNull final Header header) {
        this.header = header;
        final RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            recyclerView.invalidateItemDecorations();
        }
    }

    private RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Returns false and does nothing when given the very same State object; any other object, even
     * an equal one, is stored and triggers invalidation.
     */
    @Override
    public boolean canTransitionTo(@NonNull final State state) {
        if (this.state == state) {
            return false;
        }
        this.state = state;
        final RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            recyclerView.invalidateItemDecorations();
        }
        return true;
    }

    /**
     * Switches to tutorial mode and requests a fade-in. The close listener is built only if the
     * tutorial header is already inflated; otherwise it stays as it was.
     */
    public void setTutorialView(final MailsTutorialPresenter.View tutorialView) {
        header = Header.MULTISELECT_TUTORIAL;
        needsAnimation = true;
        this.tutorialView = tutorialView;
        if (tutorialHeaderView != null) {
            tutorialCloseListener = new HeaderTutorialCloseListener(tutorialHeaderView.getContext(), this.tutorialView);
        }
        if (recyclerView != null) {
            final RecyclerView recyclerView = getRecyclerView();
            recyclerView.invalidateItemDecorations();
            this.recyclerView.invalidate();
        }
    }

    /**
     * Does nothing when no tutorial header was ever inflated; otherwise drops the header so a
     * later tutorial inflates a fresh one.
     */
    public void clearTutorial() {
        if (tutorialHeaderView != null) {
            header = Header.NONE;
            fadeInAnimator = null;
            fadeOutAnimator = null;
            tutorialHeaderView = null;
            tutorialView = null;
            if (recyclerView != null) {
                final RecyclerView recyclerView = getRecyclerView();
                recyclerView.invalidateItemDecorations();
                this.recyclerView.invalidate();
            }
        }
    }

    @NonNull
    public static MailsDecoration createThreadEmpty() {
        return createEmpty(R.string.thread_no_mails_message);
    }

    public static MailsDecoration createDefaultEmpty() {return createEmptyWithMessage(R.string.mapp_mails_list_no_mails_message);}

    public static MailsDecoration createEmptyWithMessage(final int messageRes) {return createEmpty(messageRes);}

    @NonNull
    public static MailsDecoration createMailsEmpty() {
        return createEmpty(R.string.mapp_mails_list_no_mails_message);
    }

    /**
     * Empty-list decoration with the given text; its error pair is the virtual connection icon and
     * offline virtual result text.
     */
    @NonNull
    public static MailsDecoration createEmpty(int emptyText) {
        return new MailsDecoration(R.drawable.empty_folder,
                emptyText, R.drawable.virtual_connection_error, R.string.offline_virtual_result);
    }

    /**
     * Search variant: nothing-found icon and text for the empty view, with search-specific error
     * resources.
     */
    @NonNull
    public static MailsDecoration createSearchNotFound() {
        return new MailsDecoration(
                R.drawable.error_search,
                R.string.mapp_search_list_nothing_found,
                R.drawable.search_connection_error,
                R.string.offline_search_result);
    }
}
