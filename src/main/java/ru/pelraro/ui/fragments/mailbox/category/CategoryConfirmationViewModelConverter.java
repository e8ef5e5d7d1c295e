/*
 * Turns a mail's sender and an optional transaction category into the texts, icon and color shown
 * by the category confirmation dialog. create picks one of two branches. With no category it
 * builds the category-removed texts with the no-category icon and the neutral icon color.
 * Otherwise it builds the category-added texts, icon and color from the category's transaction
 * info. The sender is shown by display name when there is one, else by email address. The result
 * is an immutable private implementation of CategoryConfirmationViewModel.
 */
package ru.pelraro.ui.fragments.mailbox.category;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.ParsedAddress;
import ru.pelraro.logic.header.HeaderInfo;

public class CategoryConfirmationViewModelConverter {

    /**
     * Immutable holder. Every field is set once by the private constructor and is only read
     * through the interface getters.
     */
    private static class CategoryConfirmationViewModelImpl implements CategoryConfirmationViewModel {
        private final String mMainText;
        private final String mConfirmText;
        private final String mButtonText;
        private final int mIconResId;
        private final int mColorRes;

        private CategoryConfirmationViewModelImpl(String mainText, String confirmText, String buttonText, @DrawableRes int iconResId, @ColorRes int colorRes) {
            mMainText = mainText;
            mConfirmText = confirmText;
            mButtonText = buttonText;
            mIconResId = iconResId;
            mColorRes = colorRes;
        }

        @Override
        public String getMainText() {
            return mMainText;
        }

        @Override
        public String getConfirmationText() {
            return mConfirmText;
        }

        @Override
        public String getButtonText() {
            return mButtonText;
        }

        @Override
        public int getDrawableResId() {
            return mIconResId;
        }

        @Override
        public int getColorRes() {
            return mColorRes;
        }
    }

    public static CategoryConfirmationViewModel create(@Nullable MailItemTransactionCategory headerCategory, HeaderInfo headerInfo, Context context) {
        String email = getSenderName(headerInfo);
        if (headerCategory == null) {
            return new CategoryConfirmationViewModelImpl(
                    context.getString(R.string.mail_category_deleted, email),
                    context.getString(R.string.mail_category_remove_filter_confirm, email),
                    context.getString(R.string.mail_category_remove_filter_confirm_ok),
                    R.drawable.ic_category_no_category,
                    R.color.icon);
        } else {
            MailItemTransactionCategory.TransactionInfo transactionInfo = headerCategory.getTransactionInfo();
            // A category without transaction info cannot supply a title, icon or color, so it is
            // rejected with an exception instead of building a partial model.
            if (transactionInfo == null) {
                throw new IllegalStateException("null transaction info");
            }
            // getTitleRes is a string resource id. It is resolved once here so the same localized
            // name goes into both the main text and the confirmation text.
            String categoryName = context.getString(transactionInfo.getTitleRes());
            return new CategoryConfirmationViewModelImpl(
                    context.getString(R.string.mail_category_added, categoryName),
                    context.getString(R.string.category_change_confirm, email, categoryName),
                    context.getString(R.string.add_filter_mark_all),
                    transactionInfo.getIconRes(),
                    transactionInfo.getColorRes());
        }
    }

    private static String getSenderName(HeaderInfo headerInfo) {
        // Example: when the parsed name from the From header is empty, the parsed email is
        // returned; when the name is not empty, the name is returned.
        ParsedAddress parsedAddress = new ParsedAddress(headerInfo.getFrom());
        return TextUtils.isEmpty(parsedAddress.getName()) ? parsedAddress.getEmail() : parsedAddress.getName();
    }

}
