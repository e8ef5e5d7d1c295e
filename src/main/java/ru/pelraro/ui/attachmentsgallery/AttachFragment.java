package ru.pelraro.ui.attachmentsgallery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.TypeEvaluator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fly.app.mail.R;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.portal.features.CloudFolderChooserFeature;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.attachmentsgallery.browser.FileBrowserIntentProcessorCompat;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.dialogs.SaveAllAttachToCloudProgress;
import ru.pelraro.ui.dialogs.SaveToCloudBaseProgress;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.FileUtils;
import ru.pelraro.utils.immerse.ImmerseEffect;

/**
 * A gallery page for one attachment. It builds the page around the subclass layout, creates the
 * presenter for the attachment in the arguments, grows the page out of the tapped preview and
 * shrinks it back on back press, and turns presenter calls into view states that subclasses shape.
 */
@LogConfig(logLevel = Level.D, logTag = "AttachFragment")
public abstract class AttachFragment extends AbstractAttachFragment implements AttachAnimable, AttachPresenter.View, FileSaver {

    private static final Log LOG = Log.getLog(AttachFragment.class);

    private static final long PREVIEW_SCALE_DURATION = 300;
    private static final float PREVIEW_RATIO = 0.5f;
    private static final long TOTAL_ANIMATION_DURATION = 300;

    /** The gallery activity when it controls the immersive mode of the pages. */
    public interface ImmersiveEffectHost {

        boolean isEffectDisabled();

        @Nullable
        ImmerseEffect getEffect();
    }

    /** Moves each edge of a rect linearly between the start and end rects. */
    public static class RectEvaluator implements TypeEvaluator<Rect> {
        @Override
        public Rect evaluate(float fraction, Rect start, Rect end) {
            return new Rect(
                    start.left + Math.round((end.left - start.left) * fraction),
                    start.top + Math.round((end.top - start.top) * fraction),
                    start.right + Math.round((end.right - start.right) * fraction),
                    start.bottom + Math.round((end.bottom - start.bottom) * fraction));
        }
    }

    private AttachHolder attachHolder;
    private AttachAnimationListener animationListener;
    private RelativeLayout rootLayout;
    private FrameLayout previewContainer;
    private View previewBackground;
    private DrawableView previewImage;
    private View previewView;
    private View thumbnailView;
    private Rect targetBounds;
    private Rect clipRect;
    private boolean contentLoaded;
    private boolean previewShown;
    private boolean loadStarted;
    private boolean loadFailed;
    private boolean closing;

    protected abstract AttachPresenter getPresenter();

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract Drawable createPreviewDrawable();

    /** Image pages create their presenter here (mail id, account, sender, empty-attach flag, holder, folder). */
    protected void createPresenter(String mailId, String mailAccount, String from, boolean hasEmptyAttach,
                                   AttachHolder holder, long folderId) {
    }

    /** Other pages create their presenter here; the arguments are the same as for createPresenter. */
    protected void initPresenter(String mailId, String mailAccount, String from, boolean hasEmptyAttach,
                                 AttachHolder holder, long folderId) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        attachHolder = (AttachHolder) requireArguments().getSerializable(AttachmentGalleryActivity.EXTRA_ATTACH_HOLDER);
        Intent intent = requireActivity().getIntent();
        String mailId = intent.getStringExtra("mail_id");
        String mailAccount = intent.getStringExtra("mail_account");
        String from = intent.getStringExtra("from");
        boolean hasEmptyAttach = intent.getBooleanExtra("has_empty_attach", false);
        long folderId = intent.getLongExtra("folder_id", 0L);
        createPresenter(mailId, mailAccount, from, hasEmptyAttach, attachHolder, folderId);
        initPresenter(mailId, mailAccount, from, hasEmptyAttach, attachHolder, folderId);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        rootLayout = new RelativeLayout(context);
        rootLayout.setBackgroundColor(getBackgroundColor());
        rootLayout.addView(inflater.inflate(getLayoutId(), rootLayout, false),
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        previewContainer = new FrameLayout(context);
        previewBackground = new View(context);
        previewBackground.setBackgroundColor(getBackgroundColor());
        previewImage = new DrawableView(context);
        previewContainer.addView(previewBackground, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        previewContainer.addView(previewImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.addView(previewContainer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return rootLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        onViewCreated(savedInstanceState, view);
        // The presenter may talk to the views right away, so it starts once they exist.
        if (getPresenter() != null) {
            getPresenter().onCreate(savedInstanceState);
        }
    }

    protected void initViews(View rootView) {
        previewView = rootView.findViewById(R.id.preview_image);
        if (previewView == null) {
            previewView = previewImage;
        }
        thumbnailView = findOrAdd(R.id.attachment_thumbnail);
        ((TextView) getTitleView()).setText(getAttachInformation().getFullName());
        showFileSize();
        getErrorView().setOnClickListener(v -> getPresenter().onRetryClick());
    }

    protected void onViewCreated(Bundle savedInstanceState, View view) {
        prepareViewsToShow(savedInstanceState, view);
        if (!isRestoredState(savedInstanceState) && isReadyToShow()) {
            view.post(this::runShowAnimation);
        } else {
            setViewsVisible(false, previewContainer);
            onPreviewShown();
        }
    }

    protected void prepareViewsToShow(Bundle savedInstanceState, View container) {
        setViewsVisible(false, getErrorView(), getEmptyView());
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageShown();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getPresenter() != null) {
            getPresenter().onSaveState(outState);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (getMenuResId() != 0) {
            inflater.inflate(getMenuResId(), menu);
        }
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (getPresenter() != null) {
            getPresenter().prepareMenu(menu);
        }
    }

    public int getMenuResId() {
        return 0;
    }

    public int getToolbarColor() {
        return getBackgroundColor();
    }

    protected int getBackgroundColor() {
        return Color.BLACK;
    }

    /** The page became the visible one: the presenter may start loading now. */
    public void onPageShown() {
        if (getPresenter() != null) {
            getPresenter().onAttachLoaded();
        }
    }

    /** Brings a zoomed or moved page back to its initial look; pages without such state keep this. */
    public void restoreImageView() {
    }

    @Override
    public void setAnimationListener(AttachAnimationListener listener) {
        animationListener = listener;
    }

    // ---- show / hide animation ----

    public boolean isReadyToShow() {
        return isAdded() && hasMeasuredContainer();
    }

    protected boolean hasMeasuredContainer() {
        return false;
    }

    protected Drawable createAnimationDrawable() {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    protected void setPreviewBounds(Rect start) {
    }

    protected void onBoundsChanged(Rect bounds) {
    }

    protected Rect calculatePreviewBounds() {
        return new Rect(0, 0, previewContainer.getWidth(), previewContainer.getHeight());
    }

    /** Where the tapped preview was on screen; the page centre when the caller gave none. */
    protected Rect getStartRect() {
        AttachmentGalleryActivity.PreviewInfo info = attachHolder != null ? attachHolder.getPreviewInfo() : null;
        if (info == null) {
            int x = previewContainer.getWidth() / 2;
            int y = previewContainer.getHeight() / 2;
            return new Rect(x, y, x, y);
        }
        return new Rect(info.left, info.top, info.right, info.bottom);
    }

    protected List<Animator> createShowAnimators(Rect targetStart, Rect targetEnd) {
        List<Animator> animators = new ArrayList<>();
        animators.add(ObjectAnimator.ofFloat(previewBackground, View.ALPHA, 0f, 1f).setDuration(getPreviewScale()));
        return animators;
    }

    protected List<Animator> createHideAnimators(Rect targetStart, Rect targetEnd) {
        List<Animator> animators = new ArrayList<>();
        animators.add(ObjectAnimator.ofFloat(previewBackground, View.ALPHA, previewBackground.getAlpha(), 0f)
                .setDuration(getTotalAnimationDuration()));
        return animators;
    }

    protected List<Animator> createOpenAnimators(Rect start, Rect end) {
        return createShowAnimators(start, end);
    }

    protected List<Animator> createCloseAnimators(Rect start, Rect finish) {
        return createHideAnimators(start, finish);
    }

    protected ObjectAnimator createBoundsAnimator(Drawable target, Rect start, Rect end, long duration) {
        ObjectAnimator animator = createDrawableAnimator(target, start, end, getAnimationInterpolator());
        animator.setDuration(duration);
        return animator;
    }

    protected ObjectAnimator createDrawableAnimator(Drawable target, Rect start, Rect end, TimeInterpolator interpolator) {
        ObjectAnimator animator = ObjectAnimator.ofObject(target, "bounds", new RectEvaluator(), start, end);
        animator.setInterpolator(interpolator);
        animator.setDuration(getPreviewScale());
        animator.addUpdateListener(animation -> previewImage.invalidate());
        return animator;
    }

    protected TimeInterpolator getAnimationInterpolator() {
        return new AccelerateDecelerateInterpolator();
    }

    protected TimeInterpolator getFadeInterpolator() {
        return new DecelerateInterpolator();
    }

    protected long getPreviewScale() {
        return PREVIEW_SCALE_DURATION;
    }

    protected float getPreviewRatio() {
        return PREVIEW_RATIO;
    }

    protected long getTotalAnimationDuration() {
        return TOTAL_ANIMATION_DURATION;
    }

    protected Rect getTargetBounds() {
        return targetBounds;
    }

    protected Rect getClipRect() {
        return clipRect;
    }

    protected void applyClipBounds() {
        previewContainer.setClipBounds(clipRect);
    }

    private void runShowAnimation() {
        if (!isViewAttached()) {
            return;
        }
        Rect start = getStartRect();
        Rect end = calculatePreviewBounds();
        targetBounds = end;
        previewImage.setDrawable(createAnimationDrawable());
        setViewsVisible(true, previewContainer);
        setPreviewBounds(start);
        onBoundsChanged(start);
        clipRect = new Rect(end);
        applyClipBounds();
        runAnimators(createOpenAnimators(start, end), this::onPreviewShown);
    }

    private void runAnimators(List<Animator> animators, Runnable onEnd) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onEnd.run();
                if (animationListener != null) {
                    animationListener.onAnimationFinished();
                }
            }
        });
        set.start();
    }

    protected void onPreviewShown() {
        previewShown = true;
        if (contentLoaded) {
            showLoadedContent();
        }
    }

    protected void onPreviewHidden() {
    }

    /** Back runs the close animation into the tapped preview and then finishes the gallery. */
    @Override
    public boolean onBackPressed() {
        if (closing) {
            return true;
        }
        if (!isViewAttached() || targetBounds == null || !isReadyToShow()) {
            return false;
        }
        closing = true;
        Rect start = getStartRect();
        onPreviewHidden();
        setViewsVisible(true, previewContainer);
        runAnimators(createCloseAnimators(start, targetBounds), () -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        });
        return true;
    }

    protected void resetPreviewState() {
        clipRect = null;
        applyClipBounds();
        previewBackground.setAlpha(1f);
    }

    protected void resetPreview() {
        resetPreviewState();
    }

    protected void showPreviewView(View view) {
        setViewsVisible(true, view);
    }

    // ---- content states ----

    protected void onContentReady() {
    }

    /** The loaded file goes onto the page: the page prepares its content (a picture asks for its bitmap) and shows it. */
    private void showLoadedContent() {
        // The opaque preview overlay goes; a picture still without its bitmap shows it again.
        setViewsVisible(false, previewContainer);
        onContentReady();
        showContentView();
    }

    protected boolean isContentLoaded() {
        return contentLoaded;
    }

    protected void showContentView() {
        setViewsVisible(false, getLoadingView(), getErrorView(), getEmptyView());
        setViewsVisible(true, getMainView());
        updateViewsState();
    }

    protected void showLoading() {
        showLoadingView();
    }

    protected void showLoadingView() {
        setViewsVisible(true, getLoadingView());
        setViewsVisible(false, getErrorView(), getEmptyView());
        updateViewsState();
    }

    protected void hideLoadingState() {
        setViewsVisible(false, getLoadingView());
        updateViewsState();
    }

    protected void showErrorState(boolean showToast) {
        setViewsVisible(true, getErrorView());
        setViewsVisible(false, getLoadingView());
        updateViewsState();
    }

    protected void showEmptyAttachWarning() {
        setViewsVisible(true, getEmptyView());
        setViewsVisible(false, getLoadingView(), getErrorView());
        updateViewsState();
    }

    protected void onLoadStarted() {
        setViewsVisible(true, getMainView());
    }

    protected void onLoadFinished() {
        hideLoadingState();
    }

    protected void onLoadFailed() {
        loadFailed = true;
    }

    protected void onLoadFailedHidden() {
    }

    /** Subclasses refresh dependent views here after changing visibilities. */
    protected void updateViewsState() {
        if (rootLayout != null) {
            rootLayout.requestLayout();
        }
    }

    protected void updateStateViews() {
        updateViewsState();
    }

    protected void setViewsVisible(boolean visible, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    protected void setVisibleViews(boolean visible, View... views) {
        setViewsVisible(visible, views);
    }

    protected void setViewsEnabled(boolean enabled, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setEnabled(enabled);
            }
        }
    }

    // ---- AttachPresenter.View ----

    /** The attachment is empty (the presenter's empty state, and its strategy for an empty attachment): nothing loads. */
    @Override
    public void showProgress() {
        showEmptyAttachWarning();
    }

    /** The file was not found: the error with its retry. */
    @Override
    public void showRetry() {
        showErrorState(false);
        onLoadFailed();
    }

    @Override
    public void showMessageRes(int messageRes) {
        showMessage(getString(messageRes));
    }

    @Override
    public void showMessage(@NonNull String message) {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updateProgress(long progress, long totalSize) {
        if (!loadStarted) {
            loadStarted = true;
            onLoadStarted();
        }
        ((TextView) getFooterView()).setText(FileUtils.formatShortFileSize(getContext(), progress) + " / "
                + FileUtils.formatShortFileSize(getContext(), totalSize));
    }

    /** "Save as": the document picker, whose answer {@link #onRequestResult} hands to the presenter. */
    @Override
    public void showNoAttaches() {
        AttachInformation attach = getAttachInformation();
        startActivityWithCode(new FileBrowserIntentProcessorCompat().createIntent(requireContext(), attach.getContentType(),
                attach.getFullName()), RequestCode.SAVE_ATTACHMENT);
    }

    /** The load starts (the presenter's loading state). */
    @Override
    public void showEmptyState() {
        if (loadFailed) {
            loadFailed = false;
            onLoadFailedHidden();
        }
        loadStarted = false;
        showLoading();
    }

    @Override
    public void showContent() {
        showContentView();
    }

    /** The file has loaded (the presenter's ready state), and again once a picture's bitmap is set: the page shows it. */
    @Override
    public void hideContent() {
        contentLoaded = true;
        onLoadFinished();
        showFileSize();
        invalidateMenu();
        if (previewShown) {
            showLoadedContent();
        }
    }

    /** The load failed (the presenter's error state): the error with its retry, unless the file is loaded. */
    @Override
    public void showFileSaved(boolean isFileLoaded) {
        if (!isFileLoaded) {
            showErrorState(false);
            onLoadFailed();
        }
    }

    /** The save into the cloud failed and its progress asks for a retry: offered as the mail view offers it. */
    @Override
    public void hideSaveProgress() {
        Snackbar.make(requireView(), getResources().getQuantityString(R.plurals.save_to_cloud_unable_to_upload, 1), Snackbar.LENGTH_LONG)
                .setAction(R.string.retry, v -> getPresenter().shareAll())
                .show();
    }

    /** "Open with": the viewer chooser for the file. */
    @Override
    public void showLoadedFile(@NonNull File file) {
        Intent view = new AttachIntent(requireContext(), FileUtils.getMimeType(file, false, null)).createViewIntent(file);
        startIntentSafely(Intent.createChooser(view, null));
    }

    @Override
    public void openLoadedFile(@NonNull File file) {
        startIntentSafely(new AttachIntent(requireContext(), FileUtils.getMimeType(file, false, null)).createViewIntent(file));
    }

    /**
     * The file has loaded while the configuration opens documents in the cloud: the page that offers the cloud's
     * buttons (UnknownAttachFragment) shows them; the other pages have none.
     */
    @Override
    public void shareLoadedFile(@NonNull File file) {
    }

    /** Share: the share chooser for the file. */
    @Override
    public void showPreview(@NonNull File file) {
        Intent view = new AttachIntent(requireContext(), FileUtils.getMimeType(file, false, null)).createViewIntent(file);
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType(view.getType())
                .putExtra(Intent.EXTRA_STREAM, view.getData())
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startIntentSafely(Intent.createChooser(send, null));
    }

    /**
     * Saves the page's attachment into the cloud folder of the path, as the mail view saves one; the progress's
     * result (a retry asked for) comes back to {@link #onRequestResult}.
     */
    @Override
    public void showSavedFolder(@NonNull String path) {
        SaveToCloudBaseProgress progress = SaveAllAttachToCloudProgress.newInstanceForAttach(getResources(),
                (Attach) getAttachInformation(), path);
        progress.setTargetFragmentWithCode(this, RequestCode.SAVE_TO_CLOUD);
        progress.show(getParentFragmentManager(), "SAVE_ATTACH_TO_CLOUD");
    }

    @Override
    public void showFolderPath(int titleRes) {
        showSavedFolder(getString(titleRes));
    }

    @Override
    public void showCloudFolderChooser(@NonNull CloudFolderChooserFeature feature) {
        startActivityWithCode(feature.createFolderChooserIntent(requireContext()), RequestCode.GET_CLOUD_PATH_FOR_ONE_ATTACH);
    }

    /** The document picker's, the cloud folder chooser's and the cloud save progress's answers go to the presenter. */
    @Override
    public void onRequestResult(RequestCode requestCode, int resultCode, @Nullable Intent data) {
        super.onRequestResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case SAVE_ATTACHMENT:
                if (resultCode == Activity.RESULT_OK) {
                    new FileBrowserIntentProcessorCompat().dispatchResult(data, this);
                }
                break;
            case GET_CLOUD_PATH_FOR_ONE_ATTACH:
                if (resultCode == Activity.RESULT_OK) {
                    getPresenter().handleAttachIntent(data);
                }
                break;
            case SAVE_TO_CLOUD:
                getPresenter().handleSaveIntent(data);
                break;
            default:
                break;
        }
    }

    /** A document the picker returned receives the file. */
    @Override
    public void saveToUri(@NonNull Uri uri) {
        getPresenter().addAttachFromUri(uri);
    }

    /** A folder the in-app browser returned receives the file. */
    @Override
    public void saveToFolder(@NonNull String path) {
        getPresenter().openFile(path);
    }

    @Override
    public void updateMenu(@NonNull Menu menu, boolean permissionGranted) {
    }

    protected void startIntentSafely(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LOG.w("No activity for " + intent, e);
        }
    }

    private void invalidateMenu() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    // ---- state and views ----

    protected boolean isRestoredState(Bundle savedInstanceState) {
        return savedInstanceState != null;
    }

    protected boolean isViewAttached() {
        return getView() != null;
    }

    @Nullable
    protected ImmersiveEffectHost getImmersiveEffectHost() {
        Activity activity = getActivity();
        return activity instanceof ImmersiveEffectHost ? (ImmersiveEffectHost) activity : null;
    }

    /** The file's size under its name. */
    private void showFileSize() {
        ((TextView) getFooterView()).setText(FileUtils.formatShortFileSize(getContext(), getAttachInformation().getFileSizeInBytes()));
    }

    protected AttachHolder getAttachHolder() {
        return attachHolder;
    }

    protected AttachInformation getAttachInformation() {
        return attachHolder.getAttach();
    }

    /** The page's view with this id; a hidden empty view stands in when the layout has none. */
    private View findOrAdd(int id) {
        if (rootLayout == null) {
            return null;
        }
        View view = rootLayout.findViewById(id);
        if (view == null) {
            view = new View(rootLayout.getContext());
            view.setId(id);
            view.setVisibility(View.GONE);
            rootLayout.addView(view, 0, 0);
        }
        return view;
    }

    protected RelativeLayout getRootLayout() {
        return rootLayout;
    }

    protected View getPreviewContainer() {
        return previewContainer;
    }

    protected View getPreviewImage() {
        return previewImage;
    }

    protected View getPreviewBackground() {
        return previewBackground;
    }

    protected View getPreviewView() {
        return previewView;
    }

    protected View getThumbnailView() {
        return thumbnailView;
    }

    protected View getMainView() {
        return findOrAdd(R.id.attach_page_main);
    }

    protected View getTitleView() {
        return findOrAdd(R.id.attach_page_title);
    }

    protected View getDescriptionView() {
        return findOrAdd(R.id.attach_page_description);
    }

    protected View getOpenCloudView() {
        return findOrAdd(R.id.attach_page_open_cloud);
    }

    protected View getHeaderView() {
        return findOrAdd(R.id.attach_page_header);
    }

    protected View getFooterView() {
        return findOrAdd(R.id.attach_page_footer);
    }

    protected View getFooterOverlay() {
        return findOrAdd(R.id.attach_page_footer_overlay);
    }

    protected View getLoadingView() {
        return findOrAdd(R.id.attach_page_loading);
    }

    protected View getEmptyView() {
        return findOrAdd(R.id.attach_page_empty);
    }

    protected View getErrorView() {
        return findOrAdd(R.id.attach_page_error);
    }

    protected View getErrorContainer() {
        return findOrAdd(R.id.attach_page_error_container);
    }

    protected View getErrorMessageView() {
        return findOrAdd(R.id.attach_page_error_message);
    }

    protected View getStatusPlate() {
        return findOrAdd(R.id.attach_page_status_plate);
    }

    /** Draws its drawable at the drawable's own bounds, which the animators move. */
    private static final class DrawableView extends View {
        private Drawable drawable;

        DrawableView(Context context) {
            super(context);
        }

        void setDrawable(Drawable drawable) {
            this.drawable = drawable;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
