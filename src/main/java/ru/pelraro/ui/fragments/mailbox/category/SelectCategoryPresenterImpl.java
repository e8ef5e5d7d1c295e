/*
 * Presents the category picker for one mail message. It builds the metathread, transaction and
 * no-category entries for the view, applies the user's pick through CommonDataManager, notifies
 * the CategoryChangedListener and records analytics. highlightCategory stores the chosen model and
 * rebuilds every list, so entries that match it come back highlighted. The cancelled field is
 * shared by onCancelled, selectCategory and onDismissed: it starts null, a selection sets it false
 * and a cancel sets it true. onDismissed reads it to decide whether to log the dismissal and how.
 */
package ru.pelraro.ui.fragments.mailbox.category;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.Configuration.CategoryChangeBehavior.ViewType;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.MetaThreadCategory;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.IsMetaThreadsEnabledForCurrentAccountEvaluator;
import ru.pelraro.logic.converter.CategoryViewModelConverter;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.fragments.mailbox.category.SelectCategoryPresenter.View.ViewModel;

public class SelectCategoryPresenterImpl implements SelectCategoryPresenter {

    private View view;

    private final ViewType viewType;

    private Context appContext;

    private Configuration.CategoryChangeBehavior changeBehavior;

    private HeaderInfo headerInfo;

    private final CategoryChangedListener categoryChangedListener;

    private ViewModel selectedModel;

    /**
     * Tri-state flag that stays null until the user selects or cancels, so onDismissed can report
     * "void" for a dialog closed with neither.
     */
    private Boolean cancelled;

    public SelectCategoryPresenterImpl(@NonNull View view, Context appContext, HeaderInfo headerInfo,
                                       Configuration configuration, ViewType viewType,
                                       CategoryChangedListener categoryChangedListener) {
        this.view = view;
        this.appContext = appContext;
        this.headerInfo = headerInfo;
        this.changeBehavior = configuration.getCategoryChangeBehavior();
        this.viewType = viewType;
        this.categoryChangedListener = categoryChangedListener;
    }

    /**
     * Always fills all three types. The no-category entry is a single-item list, and the other two
     * lists are empty when nothing qualifies.
     */
    private HashMap<ViewModel.Type, List<ViewModel>> buildCategoryItems() {
        HashMap<ViewModel.Type, List<ViewModel>> list = new HashMap<>();
        list.put(ViewModel.Type.METATHREAD, buildMetaThreadItems());
        list.put(ViewModel.Type.TRANSACTION, buildTransactionItems());
        list.put(ViewModel.Type.NO_CATEGORY, Collections.singletonList(buildNoCategoryItem()));
        return list;
    }

    private List<ViewModel> buildMetaThreadItems() {
        // Meta thread category ids in display order
        List<Long> availableMetaIds = Arrays.asList(500013L, 500011L, 500012L, 500016L, 500020L, 500021L, 500022L);
        // An id is shown only if MetaThreadCategory.from resolves it and the resolved category is
        // in the available set for this context. Ids that fail either test are skipped, and the
        // rest keep their listed order.
        Set<MetaThreadCategory> availableMetaThreads = MetaThreadCategory.getAvailableCategories(appContext);
        ArrayList<ViewModel> result = new ArrayList<>();
        for (Long id : availableMetaIds) {
            MetaThreadCategory category = MetaThreadCategory.from(id);
            if (category != null && availableMetaThreads.contains(category)) {
                CategoryViewModel categoryVM = CategoryViewModel.from(category, appContext);
                highlightIfSelected(categoryVM);
                result.add(categoryVM);
            }
        }
        return result;
    }

    private ViewModel buildNoCategoryItem() {
        CategoryViewModel categoryViewModel = CategoryViewModel.noCategory(appContext);
        highlightIfSelected(categoryViewModel);
        return categoryViewModel;
    }

    private List<ViewModel> buildTransactionItems() {
        // Categories whose getTransactionInfo is null are left out, because the view model is
        // built from that info.
        List<MailItemTransactionCategory> transactionCategories = changeBehavior.getTransactionCategories();
        List<ViewModel> items = new ArrayList<>();
        for (MailItemTransactionCategory item : transactionCategories) {
            MailItemTransactionCategory.TransactionInfo transactionInfo = item.getTransactionInfo();
            if (transactionInfo != null) {
                CategoryViewModel categoryViewModel = CategoryViewModel.from(item, transactionInfo, appContext);
                highlightIfSelected(categoryViewModel);
                items.add(categoryViewModel);
            }
        }
        return items;
    }

    /**
     * Marks an entry when it equals the model last passed to highlightCategory. It only sets the
     * flag and never clears it.
     */
    private void highlightIfSelected(CategoryViewModel viewModel) {
        if (viewModel.equals(selectedModel)) {
            viewModel.setHighlighted(true);
        }
    }

    @Override
    public void selectCategory(@NonNull ViewModel categoryViewModel) {
        // Set before dispatch so that a later onDismissed reports "ok", which
        // DismissActionEvaluator.abort treats as nothing to log.
        cancelled = false;
        // The cast assumes every model passed in is a CategoryViewModel. Any other implementation
        // throws ClassCastException here.
        CategoryViewModel categoryViewModel1 = (CategoryViewModel) categoryViewModel;
        switch (categoryViewModel.getType()) {
            case METATHREAD:
                selectMetaThreadCategory(categoryViewModel1.getMetaThread());
                break;
            case TRANSACTION:
                selectTransactionCategory(categoryViewModel1.getTransactionCategory());
                break;
            case NO_CATEGORY:
                selectNoCategory();
                break;
            default:
                throw new IllegalStateException("wrong cat");
        }
    }

    private void selectMetaThreadCategory(MetaThreadCategory metaThreadCategory) {
        view.onMetaThreadCategorySelected(metaThreadCategory);
        // This path applies the change at once. The confirmation setting is passed to
        // setFolderFlag as its third argument rather than gating the call.
        CommonDataManager.getInstance(appContext).setFolderFlag(metaThreadCategory.getCategoryInfo().getFolderId(), headerInfo.getMailMessageId(), changeBehavior.isConfirmationRequired());
        categoryChangedListener.onMetaThreadCategoryChanged(metaThreadCategory);
        addCategoryAnalytics(metaThreadCategory.toString());
    }

    private void selectTransactionCategory(MailItemTransactionCategory transactionCategory) {
        // When confirmation is required, nothing is applied yet and the view shows a confirmation
        // for this category. The analytics event below is still recorded in both branches.
        if (changeBehavior.isConfirmationRequired()) {
            view.showConfirmation(transactionCategory);
        } else {
            CommonDataManager.getInstance(appContext).applyTransaction(transactionCategory, headerInfo.getMailMessageId(), false);
            view.onMetaThreadCategorySelected(null);
            categoryChangedListener.onTransactionCategoryChanged(transactionCategory);
        }
        addCategoryAnalytics(transactionCategory.toString());
    }

    private void selectNoCategory() {
        // Confirmation is shown with a null category. Unlike the transaction path, analytics are
        // recorded only when no confirmation is needed.
        if (changeBehavior.isConfirmationRequired()) {
            view.showConfirmation(null);
        } else {
            view.onMetaThreadCategorySelected(null);
            CommonDataManager.getInstance(appContext).setAccountVisible(headerInfo.getMailMessageId(), false);
            addCategoryAnalytics("no_category");
            categoryChangedListener.onCategoryRemoved();
        }
    }

    @Override
    public void onDismissed() {
        // Worked cases: if the dialog closes before any choice, cancelled is null, which gives
        // "void" with abort false, so the event is logged. After onCancelled it gives "cancel" and
        // is logged. After selectCategory it gives "ok" with abort true, so nothing is logged. The
        // metathread evaluator can also suppress the event.
        DismissActionEvaluator dismissEvaluator = new DismissActionEvaluator(isCancelled());
        String dismiss = dismissEvaluator.evaluate(null);
        IsMetaThreadsEnabledForCurrentAccountEvaluator metaEval = new IsMetaThreadsEnabledForCurrentAccountEvaluator(getContext());
        String metaThreadsEnabled = metaEval.evaluate(null);
        // Takes the category the message currently has, read from headerInfo, as the plate type
        // sent with the event.
        String fromThreadTypeStr = new ChangeCategoryPlateTypeEvaluator(getCurrentCategory()).evaluate(null);
        if (!dismissEvaluator.abort() && !metaEval.abort()) {
            MailAppDependencies.analytics(getContext()).addCategoryAlertAction(dismiss, getViewType().toString(), metaThreadsEnabled, fromThreadTypeStr);
        }
    }

    @Override
    public void highlightCategory(@NonNull ViewModel viewModel) {
        // Replaces any previous highlight, then rebuilds the whole category map and pushes it to
        // the view on every call.
        selectedModel = viewModel;
        view.showCategories(buildCategoryItems());
    }

    private void addCategoryAnalytics(String eventId) {
        // Only the metathread evaluator can suppress this event; the dismiss state plays no part
        // here.
        IsMetaThreadsEnabledForCurrentAccountEvaluator metaEval = new IsMetaThreadsEnabledForCurrentAccountEvaluator(
                getContext());
        String metaThreadsEnabled = metaEval.evaluate(null);
        String threadType = new ChangeCategoryPlateTypeEvaluator(getCurrentCategory()).evaluate(null);

        if (!metaEval.abort()) {
            MailAppDependencies.analytics(getContext()).addCategoryAlertActionAdd(
                    eventId, getViewType().toString(), metaThreadsEnabled, threadType);
        }
    }

    @Keep
    public Context getContext() {
        return appContext;
    }

    @Keep
    public ViewType getViewType() {
        return viewType;
    }

    @Keep
    public CategoryViewModel getCurrentCategory() {
        // Built anew from headerInfo on each call, so it reflects whatever that object holds at
        // the time.
        return CategoryViewModelConverter.toCategoryViewModel(headerInfo, appContext);
    }

    @Keep
    public Boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void onCancelled() {
        cancelled = true;
    }

    /**
     * Turns the tri-state cancelled flag into the dismiss label and decides whether the dismiss
     * event is dropped. The argument to evaluate is ignored.
     */
    static class DismissActionEvaluator implements LogEvaluator<String> {

        private Boolean cancelled;

        public DismissActionEvaluator(Boolean cancelled) {
            this.cancelled = cancelled;
        }

        @Override
        public String evaluate(String arg) {
            if (cancelled == null) {
                return "void";
            } else {
                return cancelled ? "cancel" : "ok";
            }
        }

        @Override
        public boolean abort() {
            // True only for an explicit false, meaning after a selection. Null and true both let
            // the event through.
            return cancelled != null && !cancelled;
        }
    }
}
