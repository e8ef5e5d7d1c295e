/*
 * Maps a category view model's type to an analytics label. TRANSACTION and METATHREAD give change,
 * NO_CATEGORY gives add, and any other case gives an empty string. The name argument is ignored,
 * and abort never stops logging.
 */
package ru.pelraro.ui.fragments.mailbox.category;

import ru.pelraro.analytics.LogEvaluator;

public class ChangeCategoryPlateTypeEvaluator implements LogEvaluator<String> {

    private CategoryViewModel viewModel;

    public ChangeCategoryPlateTypeEvaluator(CategoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public String evaluate(String name) {
        switch (viewModel.getType()) {
            case TRANSACTION:
            case METATHREAD:
                return "change";
            case NO_CATEGORY:
                return "add";
        }
        return "";
    }

    @Override
    public boolean abort() {
        return false;
    }
}
