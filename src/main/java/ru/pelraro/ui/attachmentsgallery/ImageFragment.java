/*
 * Shows one image attachment as a gallery page. It either reuses a bitmap carried across a
 * configuration change or asks the presenter for one sized to the screen; the presenter answers
 * through showBitmap or, on failure, showFileSaveResult. The show methods switch the progress,
 * preview, image, empty and error views depending on whether an image exists. On top of the base
 * layer stack, it adds a bottom preview-animation layer and animates the root layout's clip bounds
 * along with the drawables. A tap toggles the immersive UI, and a long press opens an options
 * dialog whose chosen id is sent to the presenter.
 */
package ru.pelraro.ui.attachmentsgallery;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Property;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.BundleCompat;
import androidx.fragment.app.DialogFragment;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.ui.dialogs.ImageAttachOperationDialog;
import ru.pelraro.ui.fragments.view.AttachImageView;
import ru.pelraro.ui.fragments.view.ImageTransformerView;
import ru.pelraro.ui.fragments.view.ScalableRoundDrawable;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.immerse.ImmerseEffect;

/**
 * Fragment with content selected attachment
 */
@LogConfig(logLevel = Level.D, logTag = "ImageFragment")
public class ImageFragment extends BaseAttachFragment implements ImageAttachPresenter.View {

    private static final Log LOG = Log.getLog(ImageFragment.class);

    /**
     * Lowest layer of the animation stack, inserted at index 0; it is moved and faded together
     * with the base layers.
     */
    private Drawable previewAnimationDrawable;
    private AttachImageView imageView;
    private View progressView;
    private View contentLayout;
    private ImageAttachPresenter presenter;
    /**
     * Set to true only by markErrorState; no code in this class clears it.
     */
    private boolean errorState;
    /**
     * Set by showBitmap or restored from a ValueBinder in onCreate. While it is non-null, loading
     * is skipped and hasImage reports true.
     */
    private BitmapInfo bitmapInfo;

    @Override
    protected void createPresenter(String authLogin, String login, String attachId, boolean isImg, AttachHolder holder, long folderId) {
        presenter = getPresenterFactory().createImageAttachPresenter(this, authLogin, login, attachId, isImg, holder);
    }

    @Override
    protected List<Drawable> createDrawableList() {
        List<Drawable> result = super.createDrawableList();
        previewAnimationDrawable = getResources().getDrawable(R.drawable.preview_animation);
        // Index 0 puts this drawable below the preview and the snapshot, because LayerDrawable
        // draws from the start of the array.
        result.add(0, previewAnimationDrawable);
        return result;
    }

    @Override
    protected List<Animator> createShowAnimators(Rect targetStart, Rect targetEnd) {
        List<Animator> animators = new ArrayList<>(super.createShowAnimators(targetStart, targetEnd));

        // The root layout's clip grows from the start rect to the end rect, revealing the page
        // along with the growing drawables.
        animators.add(createClipBoundsAnimator(targetStart, targetEnd, getPreviewScale()));
        animators.add(createBoundsAnimator(previewAnimationDrawable, targetStart, targetEnd, getPreviewScale()));
        animators.add(createFadeOutAnimator(previewAnimationDrawable));
        return animators;
    }

    @Override
    @SuppressLint("NewApi")
    protected List<Animator> createHideAnimators(Rect targetStart, Rect targetEnd) {
        List<Animator> animators = new ArrayList<>(super.createHideAnimators(targetStart, targetEnd));
        // Shrinks the clip from the root layout's current clip bounds to getTargetBounds() over
        // the whole hide duration.
        animators.add(createClipBoundsAnimator(getRootLayout().getClipBounds(), getTargetBounds(), getTotalAnimationDuration()));

        // Copied because getBounds() may return the drawable's own Rect, which the bounds animator
        // changes as it runs.
        Rect previousPreviewRect = new Rect(previewAnimationDrawable.getBounds());
        animators.add(createBoundsAnimator(previewAnimationDrawable, previousPreviewRect, targetStart, getTotalAnimationDuration()));

        animators.add(createFadeInAnimator(previewAnimationDrawable));
        return animators;
    }

    /**
     * The value passed as level becomes the animator's duration; the RectEvaluator tweens each
     * frame between start and end.
     */
    public ObjectAnimator createClipBoundsAnimator(Rect start, Rect end, long level) {
        ObjectAnimator animator = ObjectAnimator.ofObject(getRootLayout(), new ClipBoundsProperty(),
                new AttachFragment.RectEvaluator(), start, end);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(level);
        return animator;
    }

    @Override
    @SuppressLint("NewApi")
    protected void setPreviewBounds(Rect start) {
        super.setPreviewBounds(start);
        // The root layout is clipped to the start rect, so before the show animation only the
        // thumbnail's area of the page is visible.
        getRootLayout().setClipBounds(start);
        previewAnimationDrawable.setBounds(start);
    }

    @Override
    protected Drawable createPreviewDrawable() {
        // Built from the same thumbnail bitmap that calculatePreviewBounds measures, so the
        // preview matches the list image.
        BitmapDrawable bitmapDrawable = getThumbnailBitmapDrawable();
        return new ScalableRoundDrawable(bitmapDrawable.getBitmap(), 0.0F);
    }

    @Override
    public boolean onBackPressed() {
        // Clears the tap listeners before leaving, so taps during the hide animation no longer
        // toggle the immersive effect.
        clearClickListeners();
        return super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ValueBinder valueBinder = restoreValueBinder(savedInstanceState);
        if (valueBinder != null) {
            // Reuses a bitmap carried through a configuration change; onContentReady then skips
            // loading and showContentView applies it after layout.
            bitmapInfo = valueBinder.getBitmapInfo();
        }
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        imageView = (AttachImageView) rootView.findViewById(com.vk.qr.R.id.image);
        progressView = rootView.findViewById(com.vk.qr.R.id.progress);
        contentLayout = rootView.findViewById(com.vk.superapp.R.id.content_layout);
    }

    @Nullable
    private ValueBinder restoreValueBinder(Bundle savedInstanceState) {
        // Returns null when there is no saved state or when the binder under "bitmap_tag" is of
        // another type.
        if (savedInstanceState == null) {
            return null;
        }
        try {
            return (ValueBinder) BundleCompat.getBinder(savedInstanceState, "bitmap_tag");
        } catch (ClassCastException ex) {
            // not our binder
            return null;
        }
    }

    private ImageSize getScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the full display size in pixels and passes it to requestBitmap in
        // showContentOrLoad.
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new ImageSize(metrics.widthPixels, metrics.heightPixels);
    }

    private void clearClickListeners() {
        getPreviewContainer().setOnClickListener(null);
        imageView.setOnClickListener(null);
        // With the field null, later calls to setImageListeners, such as from onResume, attach a
        // null tap listener, so taps stay off for this fragment.
        clickListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearClickListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listeners are removed while paused and attached again in onResume.
        removeImageListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        setImageListeners();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Activity activity = getActivity();
        // The binder is passed only when the activity is being recreated for a configuration
        // change. It carries the object reference within the process instead of putting the bitmap
        // into the Bundle.
        if (activity != null && activity.isChangingConfigurations()) {
            BundleCompat.putBinder(outState, "bitmap_tag", new ValueBinder(bitmapInfo));
        }
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        // Nothing is loaded when a bitmap was restored; its display is left to showContentView.
        if (bitmapInfo == null) {
            showContentOrLoad();
        }
    }

    @Override
    protected void showContentView() {
        LOG.d("bitmap. showContentView " + isContentLoaded());
        // Needed when bitmapInfo was restored but the view has no drawable yet.
        applyBitmapWhenLaidOut();

        // Progress and preview stay visible until an image or restored bitmap exists; the image shows once it does.
        setViewsVisible(!hasImage(getImageView()), getProgressView(), getPreviewContainer());
        // hasImage counts a restored bitmapInfo, so the image view is shown even before the
        // deferred drawable is set.
        setViewsVisible(hasImage(getImageView()), getImageView());
        setViewsEnabled(hasImage(getImageView()), getImageView());

        updateViewsState();
        setImageListeners();
    }

    private void showContentOrLoad() {
        // If the view already holds a bitmap it is shown at once; otherwise the presenter loads
        // one and reports back through showBitmap or showFileSaveResult.
        if (hasBitmap()) {
            showContentView();
        } else {
            getPresenter().requestBitmap(getScreenSize());
        }
    }

    @Override
    protected void onPreviewShown() {
        super.onPreviewShown();
        resetPreviewState();
    }

    @Override
    protected void onPreviewHidden() {
        super.onPreviewHidden();
        // After the hide animation, the page content is hidden and the preview container is shown
        // again.
        contentLayout.setVisibility(View.INVISIBLE);
        getPreviewContainer().setVisibility(View.VISIBLE);
    }

    @Override
    public int getMenuResId() {
        // Uses toolbarConfiguration, which BaseAttachFragment.onCreate creates, so the fragment
        // must have been created before this is called.
        return toolbarConfiguration.getAttachmentsGalleryImageMenu();
    }

    @Override
    public void showBitmap(@NonNull BitmapInfo bitmap) {
        // Saved so that it can be carried over a configuration change and so that hasImage treats
        // the page as having an image; the orientation goes to the view with the drawable.
        this.bitmapInfo = bitmap;
        getImageView().setDrawable(new BitmapDrawable(getResources(), bitmap.getBitmap()), bitmap.getOrientation());
        LOG.d("bitmap. postexecute image is set");
    }

    @Override
    public void showFileSaveResult(boolean showToast) {
        // Despite its name, this is the failure path: it marks the error, hides loading and shows
        // the error views, using showToast to pick which ones.
        LOG.d("bitmap. bitmap is null");
        markErrorState();
        hideLoadingState();
        showErrorState(showToast);
    }

    @Override
    protected Rect calculatePreviewBounds() {
        BitmapDrawable bitmapDrawable = getThumbnailBitmapDrawable();
        int width = bitmapDrawable.getBitmap().getWidth();
        int height = bitmapDrawable.getBitmap().getHeight();
        float containerWidth = getPreviewContainer().getWidth();
        float containerHeight = getPreviewContainer().getHeight();
        // Fits the thumbnail inside the preview container and centres it. Example: a 200x100
        // thumbnail in a 1080x1920 container gives scale min(5.4, 19.2) = 5.4, a size of 1080x540,
        // left 0 and top (1920 - 540) / 2 = 690, so the result is Rect(0, 690, 1080, 1230).
        float scale = Math.min(containerWidth / width, containerHeight / height);
        int scaledWidth = Math.round(width * scale);
        int scaledLeft = Math.round((containerWidth - scaledWidth) / 2);
        int scaledHeight = Math.round(height * scale);
        int scaledTop = Math.round((containerHeight - scaledHeight) / 2);
        return new Rect(scaledLeft, scaledTop, scaledLeft + scaledWidth, scaledTop + scaledHeight);
    }

    private BitmapDrawable getThumbnailBitmapDrawable() {
        Drawable drawable = ((ImageView) getAttachContainer().findViewById(R.id.attachment_thumbnail)).getDrawable();
        // The thumbnail is either a BitmapDrawable or a TransitionDrawable whose layer 1 is one;
        // any other drawable type throws ClassCastException.
        return drawable instanceof BitmapDrawable ? (BitmapDrawable) drawable : (BitmapDrawable)
                ((TransitionDrawable) drawable).getDrawable(1);
    }

    @Override
    protected ImageAttachPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.attach_media_page;
    }

    private boolean hasImage(ImageTransformerView imageView) {
        boolean hasImageView = imageView != null && imageView.getDrawable() != null;
        // True when a bitmap is held in bitmapInfo even if the view has no drawable yet, or when
        // the view already shows a drawable.
        return bitmapInfo != null || hasImageView;
    }

    @Override
    protected void showLoadingView() {
        LOG.d("bitmap. showLoadingView");
        // With a bitmap already held, the loading views are not shown, so a restored image is not
        // covered by progress.
        if (bitmapInfo == null) {
            setViewsVisible(true, getProgressView(), getPreviewContainer());
            setViewsVisible(false, getImageView(), getLoadingView(), getEmptyView());
            updateViewsState();
        }
    }

    @Override
    protected int getBackgroundColor() {
        return Color.BLACK;
    }

    public boolean hasBitmap() {
        // Checks hasImage first, then requires the view's drawable, cast to BitmapDrawable, to
        // hold a bitmap.
        return hasImage(imageView) && ((BitmapDrawable) imageView.getDrawable()).getBitmap() != null;
    }

    private void handleMenuOption(int menuItemId) {
        // Sends the option id returned by the long-press dialog to the matching presenter action.
        // Any other id, including the -1 default, does nothing.
        switch (menuItemId) {
            case 7890: {
                getPresenter().saveAll();
                break;
            }
            case 7894: {
                getPresenter().shareAll();
                // Sharing also records an analytics event.
                MailAppDependencies.analytics(requireContext()).onSaveFileToCloud();
                break;
            }
            case 7891: {
                getPresenter().release();
                break;
            }
            case 7892: {
                getPresenter().loadAttaches();
                break;
            }
            case 7893: {
                getPresenter().reloadAttaches();
                break;
            }
        }
    }

    @Override
    protected void showEmptyAttachWarning() {
        LOG.d("bitmap. showEmptyAttachWarning");
        // Brings the system UI back before showing the empty view, so header and footer controls
        // are hidden while the bars stay visible.
        hideImmerseEffect();
        setViewsVisible(true, getEmptyView());
        setViewsVisible(false, getImageView(), getLoadingView(), getProgressView(), getPreviewContainer(), getHeaderView(), getFooterView(), getFooterOverlay());
    }

    @Override
    protected void showErrorState(boolean showToast) {
        LOG.d("bitmap. setErrorState");

        hideImmerseEffect();

        setViewsVisible(true, getLoadingView());
        setViewsVisible(false, getEmptyView(), getImageView(), getProgressView(), getPreviewContainer(), getHeaderView(), getFooterView());

        updateViewsState();
        // Example: when errorState and showToast are both true, the error container is shown and
        // the condition on the next statement is false, so the error view and message are hidden.
        // In every other case they are shown.
        if (errorState) {
            if (showToast) {
                setViewsVisible(true, getErrorContainer());
                setViewsVisible(false, getErrorView());
            }
        }
        setViewsVisible(!this.errorState || !showToast, getErrorView(), getErrorMessageView());

        removeImageListeners();
    }

    @Override
    protected void prepareViewsToShow(Bundle savedInstanceState, View container) {
        LOG.d("ImageFragment: bitmap. prepareViewsToShow");

        super.prepareViewsToShow(savedInstanceState, container);
        // A restored state shows the loading view and keeps the image disabled; otherwise progress
        // and preview are shown until an image exists.
        if (isViewAttached()) {
            setViewsVisible(isRestoredState(savedInstanceState), getLoadingView());
            setViewsEnabled(!isRestoredState(savedInstanceState) && hasImage(getImageView()), getImageView());
            setViewsVisible(!isRestoredState(savedInstanceState) && !hasImage(getImageView()), getProgressView(), getPreviewContainer());
        }
    }

    private void hideImmerseEffect() {
        AttachFragment.ImmersiveEffectHost host = getImmersiveEffectHost();
        if (host != null) {
            // Only acts when the effect is enabled and attached; it then forces the UI visible.
            if (!host.isEffectDisabled()) {
                ImmerseEffect effect = host.getEffect();
                if (effect != null && effect.isAttached()) {
                    effect.showUiSafely(true);
                }
            }
        }
    }

    @Override
    public ImmerseEffect getImmerseEffect() {
        // isInMultiWindowMode exists only from API 24. In multi-window mode only the action bar is
        // hidden; otherwise full immersion is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getActivity() != null && getActivity().isInMultiWindowMode()) {
            return ImmerseEffect.createHideActionBar();
        } else {
            return ImmerseEffect.createFullImmerse();
        }
    }

    private void markErrorState() {
        this.errorState = true;
    }

    private AttachImageView getImageView() {
        return imageView;
    }

    private View getProgressView() {
        return progressView;
    }

    private void applyBitmapWhenLaidOut() {
        if (bitmapInfo != null && imageView.getDrawable() == null) {
            // Waits for the next global layout, then removes itself so the bitmap is set only once
            // the view has been laid out.
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    imageView.setDrawable(new BitmapDrawable(getResources(), bitmapInfo.getBitmap()), bitmapInfo.getOrientation());
                }
            });
        }
    }

    @Override
    public void restoreImageView() {
        // Only restores the view when hasImage reports an image.
        if (hasImage(imageView)) {
            imageView.restore();
        }
    }

    private void setImageListeners() {
        getImageView().setOnClickListener(clickListener);
        getImageView().setOnLongClickListener(longClickListener);
        getPreviewContainer().setOnClickListener(clickListener);
    }

    private void removeImageListeners() {
        getImageView().setOnClickListener(null);
        getImageView().setOnLongClickListener(null);
        getPreviewContainer().setOnClickListener(null);
    }

    /**
     * Not final, so clearClickListeners can set it to null.
     */
    private PageImageClickListener clickListener = new PageImageClickListener();
    private final PageImageLongClickListener longClickListener = new PageImageLongClickListener();


    private class PageImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            AttachFragment.ImmersiveEffectHost host = getImmersiveEffectHost();
            if (host != null) {
                ImmerseEffect effect = host.getEffect();
                if (effect != null && effect.isAttached()) {
                    // Each tap toggles the immersive UI, provided a host exists and its effect is
                    // attached.
                    effect.toggle();
                }
            }
        }
    }

    private class PageImageLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            DialogFragment dialogFragment = ImageAttachOperationDialog.newInstance(getPresenter().isShareAvailable());
            PageImageLongClickListener targetFragment = this;
            // The result listener is registered on the child fragment manager with this fragment
            // as lifecycle owner, so a choice reaches handleOptionResult only while the fragment
            // is active.
            getChildFragmentManager().setFragmentResultListener("attach_result_key", ImageFragment.this, (requestKey, result) -> targetFragment.handleOptionResult(requestKey, result));
            dialogFragment.show(getChildFragmentManager(), "tag_img_attach_context_menu_dialog");
            // Returning true consumes the long press, so no tap follows it.
            return true;
        }

        private void handleOptionResult(String requestKey, Bundle result) {
            int actionId = result.getInt("option_key", -1);
            handleMenuOption(actionId);
        }
    }

    @SuppressLint("NewApi")
    private static class ClipBoundsProperty extends Property<RelativeLayout, Rect> {

        public ClipBoundsProperty() {
            super(Rect.class, "clipBounds");
        }

        @Override
        public Rect get(RelativeLayout object) {
            return object.getClipBounds();
        }

        @Override
        public void set(RelativeLayout object, Rect value) {
            object.setClipBounds(value);
        }
    }

    /**
     * A Binder used only to hold a BitmapInfo reference inside a saved Bundle during a
     * configuration change.
     */
    private static class ValueBinder extends Binder {
        private BitmapInfo bitmapInfo;

        private ValueBinder(BitmapInfo bitmapInfo) {
            this.bitmapInfo = bitmapInfo;
        }

        private BitmapInfo getBitmapInfo() {
            return bitmapInfo;
        }
    }
}
