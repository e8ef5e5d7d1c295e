/*
 * Builds the category view model for a mail header. A transaction category wins when the header's
 * mail category carries transaction info. Otherwise the header's folder id is mapped to a
 * meta-thread category, and the result is "no category" when that mapping gives nothing or the
 * category is not available in this context.
 */
package ru.pelraro.logic.converter;

import android.content.Context;

import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.MetaThreadCategory;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.fragments.mailbox.category.CategoryViewModel;

public class CategoryViewModelConverter {

    public static CategoryViewModel toCategoryViewModel(HeaderInfo headerInfo, Context context) {
        MailItemTransactionCategory.TransactionInfo transactionInfo = headerInfo.getMailCategory().getTransactionInfo();
        if (transactionInfo != null) {
            return CategoryViewModel.from(headerInfo.getMailCategory(), transactionInfo, context);
        } else {
            MetaThreadCategory metaThreadCategory = MetaThreadCategory.from(headerInfo.getFolderId());
            // A null mapping and an unavailable category both give the same no-category result.
            return metaThreadCategory == null || !MetaThreadCategory.getAvailableCategories(context).contains(metaThreadCategory)
                    ? CategoryViewModel.noCategory(context) : CategoryViewModel.from(metaThreadCategory, context);
        }
    }
}
