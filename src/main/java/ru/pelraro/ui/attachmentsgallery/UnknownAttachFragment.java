/*
 * Renders a gallery page for an attachment that has no dedicated viewer: a file-type icon, a
 * loading, content or error layout, and a save-to-cloud button. The base fragment drives the page
 * through overridden hooks (initViews, createDrawableList, onBoundsChanged, the open and close
 * animator factories and the load callbacks), and the UnknownAttachPresenter created in
 * initPresenter calls back through the View methods. createDrawableList must run before
 * onBoundsChanged or either animator factory, because those read attachIconDrawable. cloudInfo is
 * shared state: shareLoadedFile sets it, and updateMenu, onCreateOptionsMenu and openLoadedFile
 * read it to decide between the cloud app and the base behaviour.
 */
package ru.pelraro.ui.attachmentsgallery;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fly.app.mail.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.filemanager.models.MimetypeFactory;
import ru.pelraro.logic.content.AttachmentHelper;
import ru.pelraro.logic.content.FileType;
import ru.pelraro.logic.kaspersky.SafeAttachmentsDelegate;
import ru.pelraro.ui.fragments.adapter.AttachMimetypeFactory;
import ru.pelraro.utils.FileUtils;
import ru.pelraro.utils.IntentUtils;
import ru.pelraro.utils.immerse.ImmerseEffect;
import ru.pelraro.utils.safeutils.PackageManagerUtil;

public class UnknownAttachFragment extends BaseAttachFragment implements UnknownAttachPresenter.View {

    /**
     * Stays null unless createDrawableList finds a cloud or cloud-stock attachment, so every user
     * checks it for null first.
     */
    private Drawable cloudIconDrawable;
    private Drawable attachIconDrawable;
    /**
     * Starts as (false, false) and is replaced only in shareLoadedFile, so until then the menu and
     * open actions take their non-cloud paths.
     */
    private OpenAttachmentInCloudInfo cloudInfo = new OpenAttachmentInCloudInfo(false, false);
    private final SafeAttachmentsDelegate safeAttachmentsDelegate = new SafeAttachmentsDelegate();
    private UnknownAttachPresenter presenter;
    private Button saveToCloudButton;
    private View unknownFileIconContainer;
    private View attachIconView;

    /** The save and open buttons stay reachable, so the gallery chrome is never hidden. */
    @Override
    public ImmerseEffect getImmerseEffect() {
        return ImmerseEffect.createAlwaysShown();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.attach_unknown_page;
    }

    /**
     * Anchors a fixed-size badge at the top-left corner of source. If the dimens resolve to 24 by
     * 16 px and source starts at (100, 200), the result is (100, 200, 124, 216).
     */
    private Rect getCloudIconRect(Rect source) {
        int cloudIconWidth = getResources().getDimensionPixelSize(R.dimen.attach_gallery_cloud_icon_width);
        int cloudIconHeight = getResources().getDimensionPixelSize(R.dimen.attach_gallery_cloud_icon_height);
        return new Rect(source.left, source.top, source.left + cloudIconWidth, source.top + cloudIconHeight);
    }

    /**
     * Needs the preview_default_extension view to be laid out already, since Bitmap.createBitmap
     * throws IllegalArgumentException when the width or height is zero. As a side effect, that
     * view is made visible.
     */
    private Drawable createDefaultIconDrawable() {
        int iconId = getFileType().getIconResId();
        if (iconId == 0) {
            // No icon for this type: render the default extension view into a bitmap
            View defaultAttach = getAttachContainer().findViewById(R.id.preview_default_extension);
            defaultAttach.setVisibility(View.VISIBLE);
            Bitmap b = Bitmap.createBitmap(defaultAttach.getWidth(), defaultAttach.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            defaultAttach.draw(canvas);
            return new BitmapDrawable(getResources(), b);

        }
        // A non-zero id is loaded straight from resources, with no bitmap rendering.
        return getContext().getDrawable(iconId);
    }

    /**
     * Centres a box the size of attachIconView horizontally inside source and keeps source's top.
     * For a source 300 px wide and an icon 100 px wide, delta is 100, so the box runs from
     * left+100 to right-100. When the icon is wider than source, delta goes negative and the box
     * overhangs both sides.
     */
    private Rect getAttachIconRect(Rect source) {
        final int delta = Math.round((source.width() - attachIconView.getWidth()) / 2f);
        final Rect result = new Rect(source.left + delta, source.top, source.right - delta, source.top + (attachIconView.getHeight()));
        // Extensions that MimetypeFactory doesn't know are pushed down by the icon top margin, so
        // the end frame lines up with where the page draws them.
        if (!MimetypeFactory.isKnownType(AttachmentHelper.getFileExtension(getContext(), getAttachInformation()), getActivity())) {
            result.offset(0, getResources().getDimensionPixelSize(R.dimen.attach_gallery_icon_top_margin));
        }
        return result;
    }

    private void onSaveToCloudClick(View v) {
        getPresenter().shareAll();
    }

    /**
     * The presenter receives the intent's data URI as a string; an intent without data does
     * nothing.
     */
    private void onInstallCloudAppClick(Intent attachIntent, View v) {
        Uri uri = attachIntent.getData();
        if (uri != null) {
            getPresenter().downloadCloudAttach(uri.toString());
        }
    }

    private void onOpenCloudClick(View v) {
        getPresenter().openCloudAttach();
    }

    @Override
    public int getToolbarColor() {
        return toolbarConfiguration.getActionBarColor();
    }

    @Override
    protected void initPresenter(String attachId, String url, String attachServerType, boolean isPrivate, AttachHolder attachHolder, long size) {
        // presenter stays null until this runs, which is why onPageShown checks it before use.
        presenter = getPresenterFactory().createUnknownAttachPresenter(this, attachId, url,
                attachServerType, isPrivate, attachHolder, size);
    }

    private void onPreviewClick(View v) {
        getPresenter().clickStatusPlate();
    }

    /**
     * Returns a square whose side is the attachment_icon view's height, centred horizontally on
     * source. With source 200 px wide and a 48 px icon, delta is round(76.0) = 76.
     */
    private Rect getAttachIconPreviewRect(Rect source) {
        int iconSize = getAttachContainer().findViewById(R.id.attachment_icon).getHeight();
        final int delta = Math.round((source.width() - iconSize) / 2f);
        return new Rect(source.left + delta, source.top, source.right - delta, source.top + iconSize);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState, View view) {
        // The preview view is made visible before the base class's onViewCreated runs.
        setViewsVisible(true, getPreviewView());
        super.onViewCreated(savedInstanceState, view);
    }

    @Override
    protected List<Animator> createOpenAnimators(Rect start, Rect end) {
        // Copied into a new list so the additions below don't alter the list the base class
        // returned.
        List<Animator> animators = new ArrayList<>(super.createOpenAnimators(start, end));
        if (cloudIconDrawable != null) {

            animators.add(createDrawableAnimator(cloudIconDrawable, getCloudIconRect(start), getCloudIconRect(end),
                    getAnimationInterpolator()));
        }
        // The icon starts as the preview-sized square on the start frame and ends in the
        // attach-icon box on the end frame, so it moves and resizes during the opening.
        animators.add(createDrawableAnimator(attachIconDrawable, getAttachIconPreviewRect(start), getAttachIconRect(end),
                getAnimationInterpolator()));
        return animators;
    }

    @Override
    public void showContent() {
        // Only the preview container and preview view stay visible; showUnsafeWarning then hides
        // the status plate.
        setVisibleViews(true, getPreviewContainer(), getPreviewView());
        setVisibleViews(
                false,
                getMainView(),
                getTitleView(),
                getOpenCloudView(),
                getFooterView(),
                getLoadingView(),
                getErrorView()
        );
        updateStateViews();
        showUnsafeWarning();
    }

    @Override
    protected void showErrorState(boolean isFileDeleted) {
        // The error view keeps the preview view visible alongside it, while the preview container
        // is hidden.
        setVisibleViews(true, getErrorView(), getPreviewView());
        setVisibleViews(
                false,
                getMainView(),
                getTitleView(),
                getOpenCloudView(),
                getFooterView(),
                getLoadingView(),
                getPreviewContainer()
        );
        updateStateViews();
        showUnsafeWarning();
    }

    @Override
    protected void showLoading() {
        setVisibleViews(false, getErrorView(), getMainView(), getTitleView(), getFooterView(), getPreviewContainer());
        updateStateViews();
        setViewsVisible(true, getPreviewView(), getDescriptionView());
        // Clears any previous preview before asking the presenter to report the safety state.
        resetPreview();
        getPresenter().showSafetyState();
    }

    @Override
    public void onPageShown() {
        super.onPageShown();
        // Loading is retried whenever the page comes into view without its content; the null check
        // covers a page shown before initPresenter has run.
        if (getPresenter() != null && !isContentLoaded()) {
            getPresenter().onRetryClick();
        }
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);
        unknownFileIconContainer = root.findViewById(R.id.unknown_file_icon_container);
        attachIconView = root.findViewById(R.id.attachment_attach_icon);
        saveToCloudButton = (Button) root.findViewById(R.id.save_to_cloud_btn);
        // the page shows the file type's icon, the one its open animation draws (createDefaultIconDrawable)
        ((ImageView) root.findViewById(R.id.attachment_icon)).setImageResource(getFileType().getIconResId());
    }

    @Override
    public void updateMenu(@NonNull Menu menu, boolean permissionGranted) {
        super.updateMenu(menu, permissionGranted);
        // The save-to-cloud menu item is removed once a cloud app is known to open the file,
        // leaving the on-page button as the entry point.
        final MenuItem shareMenu = menu.findItem(R.id.toolbar_action_save_to_cloud);
        if (shareMenu != null && cloudInfo.getCloudIsAbleToOpenFile()) {
            menu.removeItem(shareMenu.getItemId());
        }
    }

    private FileType getFileType() {
        // Builds a new AttachMimetypeFactory on every call and maps the attachment's extension to
        // a FileType.
        return new AttachMimetypeFactory().getFileType(AttachmentHelper.getFileExtension(getContext(), getAttachInformation()), getActivity());
    }

    @Override
    public void showSafeAttach() {
        // Clicks on the plate go to the presenter's clickStatusPlate.
        getStatusPlate().setVisibility(View.VISIBLE);
        getStatusPlate().setOnClickListener(this::onPreviewClick);
    }

    @Override
    public void showUnsafeWarning() {
        // Hides the status plate; every state switch in this class calls it, and only
        // showSafeAttach shows the plate again.
        getStatusPlate().setVisibility(View.GONE);
    }

    @Override
    protected void onBoundsChanged(Rect bounds) {
        super.onBoundsChanged(bounds);
        if (cloudIconDrawable != null) {
            cloudIconDrawable.setBounds(getCloudIconRect(bounds));
        }
        // attachIconDrawable must already be set by createDrawableList, unlike the cloud badge,
        // which is optional.
        attachIconDrawable.setBounds(getAttachIconRect(bounds));
    }

    @Override
    protected List<Drawable> createDrawableList() {
        List<Drawable> drawables = super.createDrawableList();
        // Assigned inside the add call so the field and the list hold the same drawable, and later
        // bounds changes reach the one that is drawn.
        drawables.add(attachIconDrawable = createDefaultIconDrawable());
        if (AttachmentHelper.isCloud(getAttachInformation())
                || AttachmentHelper.isCloudStock(getAttachInformation())) {
            drawables.add(cloudIconDrawable = getContext().getDrawable(R.drawable.ic_attach_cloud));
        }
        return drawables;
    }

    @Override
    protected void onLoadStarted() {
        // While loading, the main, title and footer views show, and the description, cloud,
        // loading, error and preview container views are hidden.
        setVisibleViews(true, getMainView(), getTitleView(), getFooterView());
        setVisibleViews(false,
                getDescriptionView(),
                getOpenCloudView(),
                getLoadingView(),
                getErrorView(),
                getPreviewContainer()
        );

        updateStateViews();
        showUnsafeWarning();
    }

    @Override
    protected void onLoadFinished() {
        super.onLoadFinished();
        // The thumbnail is hidden once loading succeeds.
        setVisibleViews(false,
                getThumbnailView()
        );
    }

    @Override
    protected void onLoadFailed() {
        super.onLoadFailed();
        // INVISIBLE rather than GONE keeps the icon container's space in the layout while the
        // thumbnail and preview take its place.
        unknownFileIconContainer.setVisibility(View.INVISIBLE);
        getThumbnailView().setVisibility(View.VISIBLE);
        showPreviewView(getPreviewView());
    }

    @Override
    protected void onLoadFailedHidden() {
        super.onLoadFailedHidden();
        getPreviewView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void shareLoadedFile(@NonNull File file) {
        // For extensions without cloud support, the method returns before any change, so the
        // button stays as it was and cloudInfo keeps its default.
        if (!MimetypeFactory.isCloudSupported(AttachmentHelper.getFileExtension(getContext(), getAttachInformation()), requireActivity())) {
            return;
        }

        // The value from FileUtils.getMimeType is what AttachIntent receives, despite the
        // variable's name.
        String filename = FileUtils.getMimeType(file, false, null);
        final Intent attachIntent = new AttachIntent(getContext(), filename).createCloudViewIntent(file);

        // A non-null resolveActivity result means some installed activity can handle the cloud
        // view intent; the same answer is stored in cloudInfo for the menu and open paths.
        final boolean cloudIsAbleToOpenFile = PackageManagerUtil.createInitiator(requireContext()).resolveActivity(attachIntent, 0).withDefault(null).execute() != null;
        cloudInfo = new OpenAttachmentInCloudInfo(true, cloudIsAbleToOpenFile);
        // When an app resolves, the button saves through the presenter's shareAll; otherwise it
        // offers the install path, passing along the intent built above.
        if (cloudIsAbleToOpenFile) {
            saveToCloudButton.setText(R.string.save_to_cloud_app_title);
            saveToCloudButton.setOnClickListener(this::onSaveToCloudClick);
        } else {
            saveToCloudButton.setText(R.string.install_and_open_cloud_app);
            saveToCloudButton.setOnClickListener(v -> onInstallCloudAppClick(attachIntent, v));
        }
        getPresenter().showCloudAttach();
        getOpenCloudView().setOnClickListener(this::onOpenCloudClick);
        setVisibleViews(true, saveToCloudButton);
    }

    @Override
    public void openLoadedFile(@NonNull File file) {
        // Reuses the answer from shareLoadedFile: the cloud view intent is rebuilt and started
        // only when a cloud app resolved, and every other case goes to the base implementation.
        if (cloudInfo.getCloudIsAbleToOpenFile()) {
            String filename = FileUtils.getMimeType(file, false, null);
            final Intent attachIntent = new AttachIntent(getContext(), filename).createCloudViewIntent(file);
            startIntentSafely(attachIntent);
        } else {
            super.openLoadedFile(file);
        }
    }

    @Override
    protected Drawable createPreviewDrawable() {
        return getResources().getDrawable(getFileType().getPreviewResId());
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The extra menu is inflated only after shareLoadedFile has found an app that opens the
        // file.
        if (cloudInfo.getCloudIsAbleToOpenFile()) {
            inflater.inflate(R.menu.attachments_gallery_pdf, menu);
        }
    }

    @Override
    protected List<Animator> createCloseAnimators(Rect start, Rect finish) {
        List<Animator> animators = new ArrayList<>(super.createCloseAnimators(start, finish));
        if (cloudIconDrawable != null) {
            // Drawable.getBounds returns the drawable's own Rect, which the animation changes, so
            // a copy fixes the start value.
            Rect from = new Rect(cloudIconDrawable.getBounds());
            animators.add(createDrawableAnimator(cloudIconDrawable, from, getCloudIconRect(start),
                    getAnimationInterpolator()));
        }
        Rect from = new Rect(attachIconDrawable.getBounds());
        // The icon uses the fade interpolator while the cloud badge uses the regular one, so the
        // two settle differently on close.
        animators.add(createDrawableAnimator(attachIconDrawable, from, getAttachIconPreviewRect(start),
                getFadeInterpolator()));
        return animators;
    }

    /**
     * View.setClipBounds needs API 18, hence the NewApi suppression.
     */
    @SuppressLint("NewApi")
    @Override
    protected void applyClipBounds() {
        super.applyClipBounds();
        // The preview image and its background are clipped to the same rectangle the base class
        // uses.
        getPreviewImage().setClipBounds(getClipRect());
        getPreviewBackground().setClipBounds(getClipRect());
    }

    @Override
    public void showDownloadPath(String path) {
        // Opens the cloud app with the downloaded file's path.
        IntentUtils.openApp(requireContext(), "ru.pelraro.cloud",
                true, false, path);
    }

    @Override
    protected Rect getStartRect() {
        // The start frame is the icon container's box, measured relative to the thumbnail's
        // parent.
        final int[] loc = new int[2];
        ((View) getThumbnailView().getParent()).getLocationOnScreen(loc);
        final int[] startThumbLoc = new int[2];
        unknownFileIconContainer.getLocationInWindow(startThumbLoc);
        // Window coordinates of the container minus screen coordinates of the parent. With the
        // container at x 140 and the parent at x 40, left is 100, and right is 100 plus the
        // container width.
        final int left = startThumbLoc[0] - loc[0];
        final int right = left + unknownFileIconContainer.getWidth();
        final int top = startThumbLoc[1] - loc[1];
        final int bottom = top + unknownFileIconContainer.getHeight();
        return new Rect(left, top, right, bottom);
    }

    @Override
    protected UnknownAttachPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getBackgroundColor() {
        final Context context = getContext();
        // With no attached context, it falls back to Color.WHITE instead of resolving the colour
        // resource.
        return context == null ? Color.WHITE : ContextCompat.getColor(context, R.color.bg);
    }

}
