/*
 * Shows a full-screen bottom dialog for picking mail attachments: a list of actions, a horizontal
 * strip of thumbnails, and a switcher that swaps a bottom gradient for attach and cancel buttons.
 * The fragment is a passive view. The presenter, built in onCreateView, receives clicks, lifecycle
 * and permission events, and calls back showThumbnails, showSelectionInfo, scrollToItem and the
 * other view methods. It also reads the draft's facts from the fragment's arguments and asks the
 * fragment to request permissions. To close, finish sends any result, stores a listener and
 * dismisses; BottomDialog then animates the container out and runs that listener once.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filepicker;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.fly.app.mail.R;

import java.util.Arrays;
import java.util.List;

import ru.pelraro.logic.content.Permission;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.dialogs.AbstractAccessDialogFragment;
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragment;
import ru.pelraro.ui.fragments.mailbox.PresenterFactory;
import ru.pelraro.ui.fragments.mailbox.newmail.filepicker.navigator.NavigatorImplCompat;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.FileUtils;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "FilePickerFragment")
public class FilePickerFragment extends AbstractAccessDialogFragment
		implements FilePickerPresenter.View, FinishableView, FilePickerPresenter.PermissionValidator, FilePickerPresenter.EditStateInfoProvider {

	private static final Log log = Log.getLog(FilePickerFragment.class);
	private static final String EXTRA_LOGIN = "extra_login";
	private static final String EXTRA_HAS_MONEY_ATTACHES = "extra_has_money_attaches";
	private static final String EXTRA_MAIL_TYPE = "extra_mail_type";
	private static final String EXTRA_SCHEDULED_MESSAGE = "extra_scheduled_message";
	/**
	 * Window backdrop whose alpha is animated from 0 up to 0xb4 on entry and back to 0 on dismiss;
	 * the dialog's own dimming is turned off, so this is the only shade behind the picker.
	 */
	private ColorDrawable backgroundDrawable = new ColorDrawable(0xb4000000);
	private AnimatedViewSwitcher attachSwitcher;
	private RecyclerView thumbnailsList;
	private TextView selectionInfo;
	private ViewGroup buttonsContainer;
	private Button attachButton;
	private Button cancelButton;
	private FilePickerPresenter presenter;
	private ThumbnailsAdapter thumbnailsAdapter;
	/**
	 * Both set in initThumbnails and used by SmoothHorizontalScroller to keep a margin around the
	 * item it scrolls to.
	 */
	private int thumbnailSpacing;
	private int thumbnailHalfWidth;
	private View transparentGradient;
	private LinearLayoutManager thumbnailsLayoutManager;
	private View pickerContainer;
	private View windowView;
	/**
	 * Set by finish and run, then cleared, by BottomDialog once the dismissal has ended.
	 */
	@Nullable
	private OnFinishCompleteListener finishCompleteListener;

	/**
	 * The getters below (getLogin, hasMoneyAttaches, getMessageType, isScheduledMessage) read
	 * these arguments back, so the fragment relies on being built here.
	 */
	public static FilePickerFragment newInstance(String login, boolean hasMoneyAttaches, boolean scheduledMessage,
	                                             String mailType) {
		FilePickerFragment fragment = new FilePickerFragment();
		Bundle bundle = new Bundle();
		bundle.putString(EXTRA_LOGIN, login);
		bundle.putBoolean(EXTRA_HAS_MONEY_ATTACHES, hasMoneyAttaches);
		bundle.putBoolean(EXTRA_SCHEDULED_MESSAGE, scheduledMessage);
		bundle.putString(EXTRA_MAIL_TYPE, mailType);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.file_picker, container, false);
		windowView = root.findViewById(R.id.file_picker_window_view);
		// Lays the content out under the system bars, while fitsSystemWindows pads it back inside
		// them.
		windowView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		windowView.setFitsSystemWindows(true);
		attachSwitcher = (AnimatedViewSwitcher) root.findViewById(R.id.attach_dialog);
		buttonsContainer = (ViewGroup) root.findViewById(com.vk.search.R.id.buttons_container);
		transparentGradient = root.findViewById(R.id.transparent_gradient);
		pickerContainer = root.findViewById(R.id.file_picker_container);
		selectionInfo = (TextView) root.findViewById(R.id.selection_info);
		attachButton = (Button) root.findViewById(R.id.attach_btn);
		cancelButton = (Button) root.findViewById(R.id.cancel_btn);
		thumbnailsList = (RecyclerView) root.findViewById(R.id.thumbnails_list);
		// The presenter must exist before initActionsList and initThumbnails, which hand it to
		// their adapters.
		presenter = createPresenter();
		presenter.onShow();
		presenter.restoreState(savedInstanceState);
		windowView.setBackgroundDrawable(backgroundDrawable);
		// Slides in only on first creation; after recreation with saved state the picker appears
		// in place.
		addPreDrawAnimation(pickerContainer, savedInstanceState == null);
		initActionsList(root);
		initThumbnails();
		setupClickListeners();
		return root;
	}

	// Makes the text after the first comma bold
	private CharSequence styleSelectionText(String originalText) {
		SpannableStringBuilder text = new SpannableStringBuilder(originalText);
		// With no comma, indexOf gives -1, so the span starts at 0 and the whole text is bold; for
		// "3 files, 1.2 MB" the comma is at 7 and " 1.2 MB" becomes bold.
		text.setSpan(new StyleSpan(Typeface.BOLD), originalText.indexOf(",") + 1, originalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return text;
	}

	@Override
	public void finish(@Nullable Intent intent, @Nullable OnFinishCompleteListener listener) {
		// A null intent closes the picker without sending any result.
		if (intent != null) {
			sendResult(Activity.RESULT_OK, intent);
		}
		finishCompleteListener = listener;
		dismissAllowingStateLoss();
	}

	@Override
	public void setCompact(boolean compact) {
		// Compact mode turns overscroll off and drops the thumbnails' top margin to 0.
		setThumbnailsOverScroll(!compact);
		updateThumbnailsTopMargin(compact);
	}

	private void updateThumbnailsTopMargin(boolean compact) {
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) thumbnailsList.getLayoutParams();
		layoutParams.topMargin = compact ? 0 : getContext().getResources().getDimensionPixelSize(R.dimen.filepicker_thumbnails_top_margin);
	}

	private void setThumbnailsOverScroll(boolean value) {
		thumbnailsList.setOverScrollMode(value ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);
	}

	@Override
	public void showSelectionInfo(SelectionInfoViewModel selectionInfoViewModel) {
		// Child 0 is the gradient state and child 1 the buttons; switching only from 0 lets
		// repeated calls just refresh the text.
		if (attachSwitcher.getDisplayedChild() == 0) {
			attachSwitcher.showNext();
		}

		// The total item count both picks the plural form and fills it in.
		String selectedItemsText = getResources().getQuantityString(R.plurals.selected_file_plural, selectionInfoViewModel.getTotalItems(), selectionInfoViewModel.getTotalItems());
		// Any comma in the formatted size becomes a dot, e.g. "1,5 MB" becomes "1.5 MB".
		selectedItemsText += " " + FileUtils.formatFileSize(getContext(), selectionInfoViewModel.getTotalSize()).replace(',', '.');
		CharSequence text = styleSelectionText(selectedItemsText);
		selectionInfo.setText(text);
	}

	private void animateViewIn(View targetView) {
		// Starts one measured height below its place with a clear backdrop, so it must run after
		// measuring, which is why it is called from the pre-draw listener.
		targetView.setTranslationY(targetView.getMeasuredHeight());
		backgroundDrawable.setAlpha(0);
		AnimatorSet viewAnimator = new AnimatorSet();
		Animator objectAnimator1 = ObjectAnimator.ofFloat(targetView, View.TRANSLATION_Y, 0);
		// Animates up to 0xb4, the same alpha the drawable was created with.
		Animator objectAnimator2 = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0xb4);
		viewAnimator.setDuration(200);
		viewAnimator.playTogether(objectAnimator1, objectAnimator2);
		viewAnimator.start();
	}

	@Override
	public void showPermissionError(Permission permission) {
		String appName = getString(R.string.app_label_mail);
		// The permission's description is a format string that takes the app label.
		final String message = String.format(getString(permission.getDescription()), appName);
		showToast(message);
	}

	@Override
	public void showThumbnails(List<ThumbnailViewModel> thumbnailViewModels) {
		boolean hasThumbnails = !thumbnailViewModels.isEmpty();
		// An empty list gets no overscroll glow.
		setThumbnailsOverScroll(hasThumbnails);
		thumbnailsAdapter.setItems(thumbnailViewModels);
	}

	@Override
	public void scrollToItem(int selected) {
		// Redraws the item's checked state first, then scrolls only when it is not fully on
		// screen.
		thumbnailsAdapter.notifyItemCheckedChanged(selected);
		if (isItemNotVisible(selected)) {
			thumbnailsLayoutManager.startSmoothScroll(new SmoothHorizontalScroller(getContext(), selected));
		}
	}

	private boolean isItemNotVisible(int selected) {
		// Only completely visible positions count, so a partly cut-off item is scrolled to; with
		// no children both are -1 and any position from 0 up counts as not visible.
		int first = thumbnailsLayoutManager.findFirstCompletelyVisibleItemPosition();
		int last = thumbnailsLayoutManager.findLastCompletelyVisibleItemPosition();
		return selected < first || selected > last;
	}

	@Override
	public void onDestroyView() {
		presenter.onDestroy();
		super.onDestroyView();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Results for other request codes are ignored.
		if (requestCode == RequestCode.GET_EXTERNAL_STORAGE_PERMISSION.id()) {
			presenter.onPermissionsResult(permissions, grantResults);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The presenter writes its state before the base class saves the bundle.
		presenter.onSaveState(outState);
		super.onSaveInstanceState(outState);
	}

	private void addPreDrawAnimation(final View targetView, final boolean animate) {
		targetView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// Removed at once, so this runs only for the first draw, when every view has its
				// measured size.
				targetView.getViewTreeObserver().removeOnPreDrawListener(this);
				// The switcher animators are built here because they read measured heights, which
				// are 0 before layout.
				attachSwitcher.setShowAnimator(1, createButtonsAnimator());
				attachSwitcher.setShowAnimator(0, createTransparentGradientAnimator());

				if (animate) {
					animateViewIn(targetView);
				}
				// Returning true lets this first frame draw.
				return true;
			}
		});
	}

	@Override
	public void hideSelectionInfo() {
		// Only leaves the buttons state; in the gradient state this does nothing.
		if (attachSwitcher.getDisplayedChild() == 1) {
			attachSwitcher.showNext();
		}
	}

	private Animator createTransparentGradientAnimator() {
		// Slides the gradient down by its own height over 300 ms; it is visible while moving and
		// becomes invisible on end or cancel.
		Animator transparentGradientTransition = ObjectAnimator.ofFloat(transparentGradient, View.TRANSLATION_Y, transparentGradient.getMeasuredHeight());
		transparentGradientTransition.setDuration(300);
		transparentGradientTransition.setInterpolator(new DecelerateInterpolator(1.2f));
		transparentGradientTransition.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				transparentGradient.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				transparentGradient.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				transparentGradient.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		return transparentGradientTransition;
	}

	private Animator createButtonsAnimator() {
		AnimatorSet animatorSet = new AnimatorSet();
		// The buttons rise from one height below to rest in 100 ms while fading in over 150 ms.
		Animator translateAnimator = ObjectAnimator.ofFloat(buttonsContainer, View.TRANSLATION_Y, buttonsContainer.getMeasuredHeight(), 0f);
		translateAnimator.setDuration(100);
		translateAnimator.setInterpolator(new DecelerateInterpolator());
		Animator alphaAnimator = ObjectAnimator.ofFloat(buttonsContainer, View.ALPHA, 0f, 1f);
		alphaAnimator.setDuration(150);
		animatorSet.playTogether(translateAnimator, alphaAnimator);
		return animatorSet;
	}

	@Override
	public void notifyItemChanged(int position) {
		thumbnailsAdapter.notifyItemChanged(position);
	}

	@Override
	public void setPermissionRequestVisible(boolean visible) {
		// INVISIBLE hides the thumbnails while keeping their space in the layout.
		thumbnailsList.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	public void onItemRemoved(int position) {
		thumbnailsAdapter.notifyItemRemovedAt(position);
	}

	@Override
	public boolean isPermissionBlocked(Permission... permissions) {
		// Checks the permissions against the hosting activity.
		return Permission.cannotBeRequested(Arrays.asList(permissions), getActivity());
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new BottomDialog(getActivity(), R.style.PickerDialogWindow);
	}

	public void showToast(String message) {
		Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
	}

	@Override
	public String getLogin() {
		return getArguments().getString(EXTRA_LOGIN);
	}

	@Override
	public boolean hasMoneyAttaches() {
		return getArguments().getBoolean(EXTRA_HAS_MONEY_ATTACHES);
	}

	@Override
	public String getMessageType() {
		return getArguments().getString(EXTRA_MAIL_TYPE);
	}

	@Keep
	FilePickerPresenter.EditStateInfoProvider getStateInfoProvider() {
		return this;
	}

	@Override
	public void askPermissions(Permission... permissions) {
		// Uses the same request code that onRequestPermissionsResult matches to route the answer
		// to the presenter.
		requestPermissions(Permission.permissionsToNames(getContext(), Arrays.asList(permissions)),
				RequestCode.GET_EXTERNAL_STORAGE_PERMISSION.id());
	}

	@Override
	public void showMessage(@StringRes int messageId) {
		Toast.makeText(getActivity(), getString(messageId), Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean isScheduledMessage() {
		return getArguments().getBoolean(EXTRA_SCHEDULED_MESSAGE);
	}

	private RecyclerView.LayoutManager createLayoutManager() {
		Configuration config = getResources().getConfiguration();
		// A portrait phone with a 360 dp smallest width gets a vertical list; landscape, or a
		// screen of 600 dp and up, gets a two-column grid.
		if (config.orientation != Configuration.ORIENTATION_LANDSCAPE && config.smallestScreenWidthDp < 600) {
			return new LinearLayoutManager(getContext());
		} else {
			return new GridLayoutManager(getContext(), 2);
		}
	}

	private FilePickerPresenter createPresenter() {
		return Locator.from(getContext())
				.locate(PresenterFactory.class)
				.createFilePickerPresenter(new NavigatorImplCompat((AbstractAccessFragment) getTargetFragment(), this), this, this, this);
	}

	private void initActionsList(View rootView) {
		RecyclerView actionList = rootView.findViewById(R.id.actions_list);
		actionList.setOverScrollMode(View.OVER_SCROLL_NEVER);
		actionList.setHasFixedSize(true);
		ActionEnumAdapter enumAdapter = new ActionEnumAdapter(getContext(), presenter, this);
		actionList.setAdapter(enumAdapter);
		actionList.setLayoutManager(createLayoutManager());
	}

	private void setupClickListeners() {
		attachButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.onAttachClick();
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.onCancelClick();
			}
		});
	}

	private void initThumbnails() {
		SimpleItemAnimator itemAnimator = (SimpleItemAnimator) thumbnailsList.getItemAnimator();
		// Turns off change animations, so rebinding a thumbnail after a selection change does not
		// cross-fade.
		itemAnimator.setSupportsChangeAnimations(false);
		thumbnailSpacing = getResources().getDimensionPixelSize(R.dimen.filepicker_thumbnails_spacing);
		// Half the minimum thumbnail width, used as part of the scroll margin.
		thumbnailHalfWidth = getResources().getDimensionPixelSize(R.dimen.thumbnail_min_width) / 2;
		thumbnailsAdapter = new ThumbnailsAdapter(getContext(), presenter);
		thumbnailsList.setAdapter(thumbnailsAdapter);
		// Keeps up to 15 recycled views of the thumbnail type for the strip.
		thumbnailsList.getRecycledViewPool().setMaxRecycledViews(R.layout.thumbnail_item, 15);
		thumbnailsLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
		thumbnailsList.setLayoutManager(thumbnailsLayoutManager);
	}

	/**
	 * Full-screen dialog with no dim of its own; it animates its own dismissal and treats a press
	 * above the picker as cancel.
	 */
	private class BottomDialog extends Dialog {

		public BottomDialog(Context context, int themeId) {
			super(context, themeId);
		}

		private void invokeFinishListener() {
			// Cleared after the call, so the listener runs at most once.
			if (finishCompleteListener != null) {
				finishCompleteListener.onFinishComplete();
				finishCompleteListener = null;
			}
		}

		private void dismissSafely() {
			try {
				// Any exception from the real dismissal is logged at debug level and dropped.
				super.dismiss();
			} catch (Exception e) {
				log.d("safeDismiss", e);
			}
		}

		@Override
		public void dismiss() {
			// With no activity, or during a configuration change, the dialog closes at once with
			// no animation.
			if (getActivity() == null || getActivity().isChangingConfigurations()) {
				invokeFinishListener();
				dismissSafely();
			} else {
				AnimatorSet viewAnimator = new AnimatorSet();
				// Otherwise the container slides down by its height while the backdrop fades to 0,
				// both over 150 ms, and the listener runs when this ends.
				Animator objectAnimator1 = ObjectAnimator.ofFloat(pickerContainer, View.TRANSLATION_Y, pickerContainer.getMeasuredHeight());
				Animator objectAnimator2 = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0x00);
				viewAnimator.setDuration(150);
				viewAnimator.playTogether(objectAnimator1, objectAnimator2);
				viewAnimator.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {
						invokeFinishListener();
						dismissSafely();
					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}
				});
				viewAnimator.start();
			}
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Touches outside also cancel, while onTouchEvent below routes presses above the
			// container to the presenter.
			setCanceledOnTouchOutside(true);
			Window window = getWindow();
			if (window != null) {
				WindowManager.LayoutParams params = window.getAttributes();
				params.width = WindowManager.LayoutParams.MATCH_PARENT;
				params.gravity = Gravity.LEFT | Gravity.TOP;
				params.height = WindowManager.LayoutParams.MATCH_PARENT;
				// Dim is turned off because backgroundDrawable supplies the shade.
				params.dimAmount = 0.f;
				params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
				window.setAttributes(params);
				// Lets the window draw behind the system bars and lay out over the whole screen.
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
						| WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
				// Keeps the soft keyboard hidden while the picker is shown.
				window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// A press above the picker container is handled by the presenter
			if (event.getAction() == MotionEvent.ACTION_DOWN && event.getY() < pickerContainer.getY()) {
				// Handled like the cancel button; every other touch returns false and falls
				// through to the dialog's default handling.
				presenter.onCancelClick();
				return true;
			}
			return false;
		}

		@Override
		public void setContentView(View view) {
			// Any view set as content fills the whole window.
			setContentView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		}
	}

	/**
	 * Smooth scroller for the thumbnail strip that leaves a margin next to the target and moves at
	 * a third of the default speed.
	 */
	private class SmoothHorizontalScroller extends LinearSmoothScroller {

		SmoothHorizontalScroller(Context context, int item) {
			super(context);
			setTargetPosition(item);
		}

		@Override
		public int calculateDxToMakeVisible(View view, int snapPreference) {
			int dx = 0;
			RecyclerView.LayoutManager layoutManager = getLayoutManager();
			if (layoutManager == null || !layoutManager.canScrollHorizontally()) {
				return dx;
			}
			// Leave room for the spacing and half a thumbnail next to the target item
			if (view.getLeft() < 0) {
				// Only a view cut off on the left gets a start margin; otherwise the start stays
				// 0.
				dx = view.getLeft() - thumbnailSpacing - thumbnailHalfWidth;
			}
			// With 8 px spacing and 40 px half width, a view spanning -30 to 90 gives -78 to 138
			// as the span to fit between the paddings.
			return calculateDtToFit(dx, view.getRight() + thumbnailSpacing + thumbnailHalfWidth, layoutManager.getPaddingLeft(),
					layoutManager.getWidth() - layoutManager.getPaddingRight(), snapPreference);
		}

		@Override
		public PointF computeScrollVectorForPosition(int targetPosition) {
			if (getChildCount() == 0) {
				// Returns null while no children are laid out, as there is no position to compare
				// against.
				return null;
			}
			int firstChildPos = thumbnailsLayoutManager.getPosition(thumbnailsLayoutManager.getChildAt(0));
			// With the first child at position 5, a target of 2 scrolls left (-1) and a target of
			// 9 scrolls right (1).
			int direction = targetPosition < firstChildPos ? -1 : 1;
			return new PointF(direction, 0);
		}

		@Override
		protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
			// This value is milliseconds per pixel, so tripling it makes the scroll three times
			// slower.
			return super.calculateSpeedPerPixel(displayMetrics) * 3f;
		}
	}
}
