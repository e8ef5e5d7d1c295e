/*
 * Chooses and drives the single plate shown over or at the top of the message list. onCreate walks
 * the configured plates in order, optionally adds extra show rules to each, and shows the first
 * one whose rules all pass, storing it in currentPlate. onClose, onAction, onDismiss and
 * onConfirmed all act on that stored plate. Each reports analytics, then either re-renders for a
 * further step or runs the plate's action, records an event on the plate and hides it.
 */
package ru.pelraro.ui.presentation;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.StorageProvider;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.plates.CounterRule;
import ru.pelraro.logic.plates.OnePlatePerDayRule;
import ru.pelraro.logic.plates.Period;
import ru.pelraro.logic.plates.ShowDaysSequenceRule;
import ru.pelraro.logic.plates.ShowRule;
import ru.pelraro.logic.plates.TutorialRule;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.util.DaysOfUsageCounter;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.TimeProvider;
import ru.pelraro.utils.TimeUtils;

@LogConfig(logTag = "PlatePresenterImpl")
public class PlatePresenterImpl implements PlatePresenter {
    private final TimeProvider timeProvider;
    private Log log = Log.getLog(PlatePresenterImpl.class);
    private final View view;
    private ConfigurationRepository repository;
    private final StorageProvider storageProvider;
    private final Plate.PlateActionExecutor actionExecutor;
    /**
     * Set only when a plate passes its rules in showFirstAvailablePlate; cleared in onClose when
     * the plate no longer qualifies.
     */
    private Plate currentPlate;
    private final PermissionsDelegate permissionsDelegate;
    private final Context context;
    private final MailAppAnalytics analytics;
    /**
     * Built once in the constructor, so a change to the extra-plates setting only takes effect for
     * a new presenter.
     */
    private ExtraPlateSupplier extraPlateSupplier;

    public PlatePresenterImpl(View view, ConfigurationRepository repository, StorageProvider storageProvider, Plate.PlateActionExecutor actionExecutor, PermissionsDelegate permissionsDelegate, Context context) {
        // Production constructor: builds the time provider and analytics from the context and
        // delegates to the test constructor.
        this(view, repository, storageProvider, actionExecutor, permissionsDelegate, TimeUtils.Time.create(context), context, MailAppDependencies.analytics(context));
    }

    /**
     * Returns early when any OnePlatePerDayRule is already present; otherwise hands setShowRules a
     * one-element list with a new such rule.
     */
    private void addOnePlatePerDayRule(Plate plate) {
        for (ShowRule rule : plate.getShowRules()) {
            if (rule instanceof OnePlatePerDayRule) {
                return;
            }
        }
        plate.setShowRules(Collections.singletonList(createOnePlatePerDayRuleFor(plate.getId(), storageProvider)));
    }

    @Keep
    private int getShowSequenceIndex() {
        if (currentPlate == null) {
            return -1;
        }
        int daysOfUsage = DaysOfUsageCounter.getDaysOfUsage(context);
        int index = -1;
        for (ShowRule rule : currentPlate.getShowRules()) {
            if (rule instanceof ShowDaysSequenceRule) {
                ShowDaysSequenceRule sequenceRule = (ShowDaysSequenceRule) rule;
                index = sequenceRule.getSequence().getIndexWithinSequence(daysOfUsage);
            }
        }
        return index;
    }

    /**
     * Reads the impression count from the plate's CounterRule for IMPRESSION; if several exist the
     * last wins, and 0 is returned when there is no plate or no such rule.
     */
    @Keep
    private int getTimesShown() {
        if (currentPlate == null) {
            return 0;
        }
        int result = 0;
        for (ShowRule rule : currentPlate.getShowRules()) {
            if (rule instanceof CounterRule) {
                CounterRule counterRule = (CounterRule) rule;
                if (counterRule.getEvent() == EventsAcceptor.Event.IMPRESSION) {
                    result = counterRule.getPeriod().get();
                }
            }
        }
        return result;
    }

    /**
     * Adds the rule from ruleProvider only when no CounterRule for this event exists, so a plate
     * configured with its own counter for that event keeps it.
     */
    private void addRuleIfAbsent(Plate plate, EventsAcceptor.Event event, RuleCreator ruleProvider) {
        if (!hasCounterRule(plate.getShowRules(), event)) {
            plate.setShowRules(Collections.singletonList(ruleProvider.create(plate.getId(), storageProvider)));
        }
    }

    /**
     * Same presence check as addOnePlatePerDayRule, for TutorialRule.
     */
    private void addTutorialRule(Plate plate) {
        for (ShowRule rule : plate.getShowRules()) {
            if (rule instanceof TutorialRule) {
                return;
            }
        }
        plate.setShowRules(Collections.singletonList(new TutorialRule()));
    }

    /**
     * Adds, each only if absent, a postponed counter, an abandoned counter, a one-per-day rule and
     * a tutorial rule, in that order; called only when extra plates are enabled.
     */
    private void addExtraRules(Plate plate) {
        // Add postponed rule
        addRuleIfAbsent(plate, EventsAcceptor.Event.POSTPONED, (plateId, storageProvider) -> {
            return createPostponedRuleFor(plate, plateId, storageProvider);
        });
        addRuleIfAbsent(plate, EventsAcceptor.Event.ABANDONED, (plateId, storageProvider) -> {
            return createAbandonedRuleFor(plate, plateId, storageProvider);
        });
        addOnePlatePerDayRule(plate);
        addTutorialRule(plate);
    }

    /**
     * Every rule must pass; the first failing rule is logged and ends the check, and an empty list
     * passes.
     */
    private boolean checkRules(List<ShowRule> showRules) {
        for (ShowRule rule : showRules) {
            if (!rule.shouldShow(context)) {
                log.d("Plate can not be shown. Denying rule == " + rule);
                return false;
            }
        }
        return true;
    }

    /**
     * Only the two permission plate types depend on a granted permission; every other type passes.
     */
    private boolean checkPermissions(Plate plate) {
        switch (plate.getType()) {
            case PERMISSION_CONTACTS:
                return permissionsDelegate.hasPermission(Permission.READ_CONTACTS);
            case PERMISSION_EXTERNAL_STORAGE:
                return permissionsDelegate.hasPermission(Permission.WRITE_EXTERNAL_STORAGE);
            default:
                return true;
        }
    }

    /**
     * Counter storage is keyed by plate id and event name, so each plate keeps separate ABANDONED
     * and POSTPONED counts.
     */
    private ShowRule createAbandonedRule(String plateId, StorageProvider storageProvider) {
        return new CounterRule(0, 0, EventsAcceptor.Event.ABANDONED, new Period.DatePeriod(
                storageProvider.getPeriodStorage(plateId, EventsAcceptor.Event.ABANDONED.name()),
                1, timeProvider),
                timeProvider,
                storageProvider.getOtherPeriodStorage(plateId, EventsAcceptor.Event.ABANDONED.name()));
    }

    private ShowRule createPostponedRule(String plateId, StorageProvider storageProvider) {
        return new CounterRule(0, 0, EventsAcceptor.Event.POSTPONED, new Period.DatePeriod(
                storageProvider.getPeriodStorage(plateId, EventsAcceptor.Event.POSTPONED.name()),
                1, timeProvider),
                timeProvider,
                storageProvider.getOtherPeriodStorage(plateId, EventsAcceptor.Event.POSTPONED.name()));
    }

    /**
     * True when any CounterRule in the list is bound to the given event; other rule types are
     * ignored.
     */
    private boolean hasCounterRule(List<ShowRule> showRules, EventsAcceptor.Event event) {
        for (ShowRule rule : showRules) {
            if (rule instanceof CounterRule) {
                CounterRule counterRule = (CounterRule) rule;
                if (counterRule.getEvent() == event) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Works on a copy of the configured list. extraPlateSupplier modifies each plate it reaches,
     * including plates that then fail; plates after the first match are neither modified nor
     * checked. If none passes, currentPlate is left as it was.
     */
    private void showFirstAvailablePlate(Configuration configuration) {
        ArrayList<Plate> platesList = new ArrayList<>(configuration.getPlates());
        log.d("Omicron platesList == " + Arrays.toString(platesList.toArray()));
        for (Plate plate : platesList) {
            extraPlateSupplier.apply(plate);
            List<ShowRule> showRules = plate.getShowRules();
            if (checkRules(showRules)) {
                currentPlate = plate;
                currentPlate.onShown();
                showPlate();
                log.d("Show plate" + plate);
                break;
            }
            log.d("Plate can not be shown. " + plate);
        }
    }

    /**
     * Reports a child-mode plate only for these two ids; any other plate id sends nothing.
     */
    private void trackDisableChildMode() {
        switch (currentPlate.getId()) {
            case "DISABLE_CHILDMODE_PARENT":
                analytics.onShowDisableChildModePlate("parent");
                log.d("DisableChildMode Plate shown. Reason = parent");
                break;
            case "DISABLE_CHILDMODE_AGE":
                analytics.onShowDisableChildModePlate("age");
                log.d("DisableChildMode Plate shown. Reason = age");
                break;
        }
    }


    /**
     * No analytics are sent when there is no current plate, since the description then comes back
     * null.
     */
    private void trackPanelView() {
        String description = getPlateDescription(getPlate());
        if (description != null) {
            analytics.messageListPanelView(description, getPlateLabel(getPlate()), getTimesShown(), getLocation(), getShowSequenceIndex(), isLeelooEnabled());
        }
    }

    /**
     * Builds the view model from the plate's own mapper. Popup plates go to showPlate; header
     * plates go to updatePlate and also trigger the child-mode report. An unhandled location
     * throws IllegalStateException.
     */
    private void showPlate() {
        PlateViewModel viewModel = currentPlate.getViewModelMapper2().buildViewModel(currentPlate, context);
        switch (currentPlate.getLocation()) {
            case MESSAGE_LIST_POPUP:
                view.showPlate(viewModel);
                break;
            case MESSAGE_LIST_HEADER:
                view.updatePlate(viewModel);
                trackDisableChildMode();
                break;
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Takes the time provider and analytics directly so tests can supply their own.
     */
    @VisibleForTesting
    PlatePresenterImpl(View view, ConfigurationRepository repository, StorageProvider storageProvider, Plate.PlateActionExecutor actionExecutor, PermissionsDelegate permissionsDelegate, TimeProvider timeProvider, Context context, MailAppAnalytics analytics) {
        this.view = view;
        this.repository = repository;
        this.storageProvider = storageProvider;
        this.actionExecutor = actionExecutor;
        this.permissionsDelegate = permissionsDelegate;
        this.context = context;
        this.timeProvider = timeProvider;
        this.analytics = analytics;
        extraPlateSupplier = new ExtraPlateSupplier(BaseSettingsActivity.isExtraPlatesEnabled(context));
    }

    @Keep
    private String getLocation() {
        // Example: MESSAGE_LIST_HEADER becomes "message_list_header"; Locale.ENGLISH keeps the
        // lowercasing independent of the device locale. Empty when no plate is current.
        return currentPlate == null ? "" : currentPlate.getLocation().toString().toLowerCase(Locale.ENGLISH);
    }

    @Keep
    private Plate getPlate() {
        return currentPlate;
    }

    @Keep
    private boolean isLeelooEnabled() {
        // Always true, so analytics always reports this flag as set.
        return true;
    }

    @Nullable
    private String getPlateLabel(Plate plate) {
        return plate == null ? null : plate.getLabel();
    }

    @Nullable
    private String getPlateDescription(Plate plate) {
        return plate == null ? null : plate.getDescription();
    }

    /**
     * Builds a show rule for a plate id from a storage provider; used as the lambda type in
     * addExtraRules.
     */
    interface RuleCreator {
        ShowRule create(String plateId, StorageProvider storageProvider);
    }

    private ShowRule createOnePlatePerDayRuleFor(String plateId, StorageProvider storageProvider) {
        // Period storage uses the same key for every plate, unlike the counter rules, so all
        // plates share this one record while the rule itself still gets the plate id.
        return new OnePlatePerDayRule(plateId, storageProvider.getPeriodStorage("_root", ""), timeProvider);
    }

    /**
     * Uses the plate's own id and this presenter's storage provider rather than the lambda's
     * arguments.
     */
    private ShowRule createPostponedRuleFor(Plate plate, String plateId, StorageProvider storageProvider) {
        return createPostponedRule(plate.getId(), this.storageProvider);
    }

    private ShowRule createAbandonedRuleFor(Plate plate, String plateId, StorageProvider storageProvider) {
        return createAbandonedRule(plate.getId(), this.storageProvider);
    }

    /**
     * Applies addExtraRules to a plate only when the setting flag was on at construction.
     */
    private class ExtraPlateSupplier {
        private final boolean enabled;

        private void apply(Plate plate) {
            if (enabled) {
                addExtraRules(plate);
            }
        }

        private ExtraPlateSupplier(boolean enabled) {
            this.enabled = enabled;
        }
    }

    @Keep
    public Context getContext() {
        // Returns the application context rather than the context the presenter holds.
        return context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        // Entry point; must run before the other callbacks so that currentPlate is set.
        showFirstAvailablePlate(repository.getConfiguration());
    }

    @Override
    public void onClose() {
        if (currentPlate != null) {
            // Rules and permissions are rechecked on close. Example: a PERMISSION_CONTACTS plate
            // whose READ_CONTACTS check fails is cleared and hidden; otherwise an impression is
            // counted and the panel view is reported.
            if (checkRules(currentPlate.getShowRules()) && checkPermissions(currentPlate)) {
                currentPlate.accept(EventsAcceptor.Event.IMPRESSION);
                trackPanelView();
            } else {
                currentPlate = null;
                view.hidePlate();
            }
        }
    }

    @Override
    public void onAction() {
        // Analytics uses the plate's description as the label for all three actions.
        String primaryActionLabel = getPlateDescription(getPlate());
        if (primaryActionLabel != null) {
            analytics.messageListPanelAction1(primaryActionLabel, getPlateLabel(getPlate()), getTimesShown(), getLocation(), getShowSequenceIndex(), isLeelooEnabled());
        }
        // With a further step the plate is re-rendered and stays current. Otherwise the primary
        // action runs, the plate records POSTPONED, onShown is called and the view is hidden,
        // while the plate stays in currentPlate.
        if (currentPlate != null && currentPlate.hasNextActionStep()) {
            showPlate();
        } else if (currentPlate != null) {
            actionExecutor.execute(currentPlate, currentPlate.getAction1());
            currentPlate.accept(EventsAcceptor.Event.POSTPONED);
            currentPlate.onShown();
            view.hidePlate();
        }
    }

    @Override
    public void onDismiss() {
        String skipActionLabel = getPlateDescription(getPlate());
        if (skipActionLabel != null) {
            analytics.messageListPanelActionSkip(skipActionLabel, getPlateLabel(getPlate()), getTimesShown(), getLocation(), getShowSequenceIndex(), isLeelooEnabled());
        }
        // Requires a current plate, since it is dereferenced directly. The skip action runs, then
        // ABANDONED is recorded before hiding.
        actionExecutor.execute(currentPlate, currentPlate.getSkipAction());
        currentPlate.accept(EventsAcceptor.Event.ABANDONED);
        currentPlate.onShown();
        view.hidePlate();
    }

    @Override
    public void onConfirmed() {
        String secondaryActionLabel = getPlateDescription(getPlate());
        if (secondaryActionLabel != null) {
            analytics.messageListPanelAction2(secondaryActionLabel, getPlateLabel(getPlate()), getTimesShown(), getLocation(), getShowSequenceIndex(), isLeelooEnabled());
        }
        // Mirrors onAction with the secondary action: a further confirm step re-renders, otherwise
        // action2 runs and ACTION is recorded.
        if (currentPlate != null && currentPlate.hasNextConfirmStep()) {
            showPlate();
        } else if (currentPlate != null) {
            actionExecutor.execute(currentPlate, currentPlate.getAction2());
            currentPlate.accept(EventsAcceptor.Event.ACTION);
            currentPlate.onShown();
            view.hidePlate();
        }
    }

}
