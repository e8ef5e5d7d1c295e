/*
 * Describes one promo plate shown in the message list: its texts, icon and image, where it
 * appears, its follow-up steps and actions, and the show rules that decide whether it may appear.
 * PlatePresenterImpl reads these members to choose, render and act on a plate, and reports events
 * back through accept.
 */
package ru.pelraro.ui.presentation;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.Collection;
import java.util.List;

import ru.pelraro.logic.plates.CustomPlateInfo;
import ru.pelraro.logic.plates.PlateType;
import ru.pelraro.logic.plates.ShowRule;
import ru.pelraro.ui.fragments.adapter.PlatePendingAction;

public interface Plate extends EventsAcceptor {
    @NonNull
    String getId();

    @NonNull
    String getLabel();

    @StringRes
    int getTitleRes();

    @StringRes
    int getSubtitleRes();

    @DrawableRes
    int getIconRes();

    @Nullable
    String getSubtitle();

    @NonNull
    String getTitle2(Context context);

    @NonNull
    String getDescriptionText(Context context);

    @NonNull
    Location getLocation();

    @Nullable
    String getImageUrl();

    @Nullable
    CustomPlateInfo getCustomInfo();

    @NonNull
    String getShortText(Context context);

    @NonNull
    String getDescription();

    /**
     * When true, PlatePresenterImpl re-renders the plate after the primary action instead of
     * executing getAction1.
     */
    boolean hasNextActionStep();

    boolean hasNextConfirmStep();

    PlatePendingAction getAction1();

    PlatePendingAction getAction2();

    PlatePendingAction getSkipAction();

    @NonNull
    PlateType getType();

    @NonNull
    List<ShowRule> getShowRules();

    /**
     * PlatePresenterImpl passes one-element lists here when it adds extra rules.
     */
    void setShowRules(Collection<? extends ShowRule> showRules);

    void onShown();

    @NonNull
    ViewModelMapper getViewModelMapper2();

    enum Location {
        MESSAGE_LIST_POPUP,
        MESSAGE_LIST_HEADER,
    }

    interface PlateActionExecutor {
        void execute(Plate plate, PlatePendingAction pendingAction);
    }
}
