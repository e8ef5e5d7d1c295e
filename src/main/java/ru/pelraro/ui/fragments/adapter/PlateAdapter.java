/*
 * Shows a presenter's plates in two places: at most one header plate as the only row of this
 * RecyclerView, and a bottom plate inside a bottom sheet dialog. The constructor builds a
 * PlatePresenterImpl with this adapter as its view, and the presenter then drives the display
 * through updatePlate, showPlate and hidePlate. The adapter passes lifecycle events back to the
 * presenter: onCreate at construction and on reset, onClose when the activity resumes while items
 * are visible, and onDismiss when the sheet is swiped hidden. The itemsVisible flag is shared
 * state, set by visibility events and read on resume.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fly.app.mail.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.plates.StorageProviderImpl;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.bottomsheet.CustomBottomSheetBehavior;
import ru.pelraro.ui.bottomsheet.CustomBottomSheetDialog;
import ru.pelraro.ui.fragments.mailbox.MailsFragment;
import ru.pelraro.ui.presentation.Plate;
import ru.pelraro.ui.presentation.PlatePresenter;
import ru.pelraro.ui.presentation.PlatePresenterImpl;
import ru.pelraro.util.asserter.Assertions;
import ru.pelraro.util.asserter.Descriptions;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "PlateAdapter")
public class PlateAdapter extends RecyclerView.Adapter<TopPlateBindDelegate.TopPlateHolder> implements AdapterEventsService.OnChangeItemsVisibilityListener,
        AdapterEventsService.OnActivityResultListener,
        PlatePresenter.View,
        AdapterEventsService.OnActivityResumedListener {

    private final static Log log = Log.getLog(PlateAdapter.class);
    private final TopPlateBindDelegate topBindDelegate;
    private final Context context;
    /**
     * Holds the dialog from the latest showPlate call, which is the one that dismissBottomPlate
     * and the sheet callback cancel.
     */
    private CustomBottomSheetDialog bottomSheetDialog;
    /**
     * Drives getItemCount: a non-null value gives exactly one row and null gives none.
     */
    @Nullable
    private PlatePresenter.PlateViewModel headerPlate;
    @Nullable
    private PlatePresenter.PlateViewModel bottomPlate;
    /**
     * Starts true, so a resume before any visibility event still reaches presenter.onClose.
     */
    private boolean itemsVisible = true;
    private PlatePresenter presenter;

    public PlateAdapter(FragmentActivity activity) {
        context = activity;
        // The presenter receives this adapter as its view, so its callbacks can land here as soon
        // as onCreate runs below.
        presenter = new PlatePresenterImpl(
                this,
                ConfigurationRepository.from(activity),
                StorageProviderImpl.getStorageProvider(activity),
                new PlateActionExecutorImpl(activity),
                new MailsFragment.ActivityPermissionDelegate(activity),
                        activity);
        // The delegate must exist before presenter.onCreate, because an updatePlate during
        // onCreate refreshes the list and leads to onCreateViewHolder using it.
        topBindDelegate = new TopPlateBindDelegate(presenter);
        presenter.onCreate();
    }

    /**
     * The dialog is cancelled but the field is kept, so a later call cancels the same dialog
     * again; nothing happens if no sheet was ever shown.
     */
    private void dismissBottomPlate() {
        if (bottomSheetDialog != null) {
            log.i("Bottom plate dismissed");
            bottomSheetDialog.cancel();
        }
    }

    /**
     * Clears the header only when present, which drops the row count to 0 and avoids a needless
     * refresh when there is no header.
     */
    private void dismissHeaderPlate() {
        if (headerPlate != null) {
            headerPlate = null;
            log.i("Header plate dismissed");
            notifyDataSetChanged();
        }
    }

    @Override
    public void showPlate(PlatePresenter.PlateViewModel plate) {
        bottomPlate = plate;
        // Dismissible plates use CustomBottomSheetDialogTheme and the others use the NoImage theme
        // variant.
        bottomSheetDialog = new CustomBottomSheetDialog(context, plate.isDismissible() ? R.style.CustomBottomSheetDialogTheme : R.style.CustomBottomSheetDialogThemeNoImage);
        BottomPlateBindDelegate plateDelegate = new BottomPlateBindDelegate(presenter);
        // Null parent, because the view becomes the dialog content rather than a list row.
        PlateBindDelegate.BasePlateHolder holder = plateDelegate.createViewHolder(null, context);
        plateDelegate.bindViewHolder(holder, plate);
        bottomSheetDialog.setContentView(holder.getView());
        // Attached before show so that a swipe to hidden is reported to the presenter.
        attachBottomSheetCallback(bottomSheetDialog.getBehavior());
        bottomSheetDialog.show();
    }

    @Override
    public void hidePlate() {
        dismissHeaderPlate();
        dismissBottomPlate();
    }

    @Override
    public void onActivityResumed() {
        // The presenter is closed on resume only if the last visibility event reported 0;
        // otherwise the resume is ignored.
        if (itemsVisible) {
            presenter.onClose();
        }
    }

    @Override
    public TopPlateBindDelegate.TopPlateHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return topBindDelegate.createHolder(viewGroup, viewGroup.getContext());
    }

    @Override
    public void onBindViewHolder(TopPlateBindDelegate.TopPlateHolder holder, int position) {
        // Binding with no header plate leaves the holder unbound and logs an assertion under the
        // plates_binding tag.
        if (headerPlate == null) {
            Assertions.forTag(context, "plates_binding").logMessage("Binding null plate", Descriptions.logDescription(context));
        } else {
            topBindDelegate.bindHolder(holder, headerPlate);
        }
    }

    @Override
    public int getItemCount() {
        return headerPlate != null ? 1 : 0;
    }

    @Override
    public void onChangeItemsVisibility(int visibility, int reason) {
        // Only 0, the value of View.VISIBLE, counts as visible; the reason argument is ignored.
        itemsVisible = visibility == 0;
    }

    @Override
    public void onDataSetChanged() {

    }

    @Override
    public void onActivityResult(RequestCode requestCode, int resultCode, Intent data) {

    }

    /**
     * Hides both plates, then runs presenter.onCreate again as the constructor does.
     */
    public void reset() {
        hidePlate();
        presenter.onCreate();
    }

    @Override
    public void updatePlate(PlatePresenter.PlateViewModel plate) {
        // Passing null removes the header row on the refresh that follows.
        headerPlate = plate;
        notifyDataSetChanged();
    }

    private void attachBottomSheetCallback(final CustomBottomSheetBehavior<FrameLayout> behavior) {
        behavior.setBottomSheetCallback(new CustomBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Only the hidden state matters: the dialog is cancelled first, then the presenter
                // is told with onDismiss, while other states and sliding are ignored.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetDialog.cancel();
                    presenter.onDismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    /**
     * Runs each action against the activity captured at construction, passing the plate through
     * unchanged.
     */
    public static class PlateActionExecutorImpl implements Plate.PlateActionExecutor {
        private FragmentActivity activity;
        public PlateActionExecutorImpl(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void execute(Plate plate, PlatePendingAction action) {
            action.perform(activity, plate);
        }
    }
}
