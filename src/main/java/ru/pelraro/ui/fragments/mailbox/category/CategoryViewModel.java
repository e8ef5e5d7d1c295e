/*
 * Describes one entry of the category picker. It holds an icon, a name string resource, a resolved
 * tint color, a kind, and the metathread or transaction category it came from. Three factories
 * cover the kinds: from(MetaThreadCategory) sets METATHREAD, from(transaction, info) sets
 * TRANSACTION, and noCategory sets NO_CATEGORY with neither source object. Only the highlight flag
 * can change after creation. Equality and hashing use just the name resource and the type.
 */
package ru.pelraro.ui.fragments.mailbox.category;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.fly.app.mail.R;

import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.MetaThreadCategory;

public class CategoryViewModel implements SelectCategoryPresenter.View.ViewModel {
    private @DrawableRes int mResId;
    private @StringRes int mName;
    /**
     * Holds an already resolved ARGB color, not a resource id. The factories resolve it through
     * the Context.
     */
    private @ColorInt int mTintColor;
    private boolean mIsHighLighted;
    private Type mType;
    private @Nullable MetaThreadCategory mMetaThread;
    private @Nullable
    MailItemTransactionCategory mTransactionCategory;

    private CategoryViewModel(int resId, int name, @ColorInt int tintColor, Type type, @Nullable MetaThreadCategory metaThreadCategory, @Nullable MailItemTransactionCategory transactionCategory) {
        mResId = resId;
        mName = name;
        mTintColor = tintColor;
        mType = type;
        mMetaThread = metaThreadCategory;
        mTransactionCategory = transactionCategory;
    }

    public static CategoryViewModel from(@NonNull MetaThreadCategory metaThread, Context context) {
        MetaThreadCategory.CategoryInfo categoryInfo = metaThread.getCategoryInfo();
        // The color resource becomes a color int here, so the model needs no Context when a row is
        // bound.
        int tintColor = context.getResources().getColor(categoryInfo.getColorResId());
        return new CategoryViewModel(categoryInfo.getIconResId(), categoryInfo.getTitleResId(), tintColor, Type.METATHREAD, metaThread, null);
    }

    public static CategoryViewModel from(@NonNull MailItemTransactionCategory transactionCategory, @NonNull MailItemTransactionCategory.TransactionInfo transactionInfo, Context context) {
        int tintColor = context.getResources().getColor(transactionInfo.getColorRes());
        return new CategoryViewModel(transactionInfo.getIconRes(), transactionInfo.getTitleRes(), tintColor, Type.TRANSACTION, null, transactionCategory);
    }

    public static CategoryViewModel noCategory(Context context) {
        int tintColor = context.getResources().getColor(R.color.icon);
        return new CategoryViewModel(R.drawable.ic_category_no_category, R.string.no_category, tintColor, Type.NO_CATEGORY, null, null);
    }

    @Override
    public int getIcon() {
        return mResId;
    }

    @Override
    public int getName() {
        return mName;
    }

    @Override
    public int getIconTintColor() {
        return mTintColor;
    }

    @Override
    public Type getType() {
        return mType;
    }

    /**
     * Non-null only for METATHREAD models. TRANSACTION models use getTransactionCategory instead,
     * and NO_CATEGORY models return null from both getters.
     */
    @Nullable
    public MetaThreadCategory getMetaThread() {
        return mMetaThread;
    }

    @Nullable
    public MailItemTransactionCategory getTransactionCategory() {
        return mTransactionCategory;
    }

    @Override
    public boolean isHighlighted() {
        return mIsHighLighted;
    }

    public void setHighlighted(boolean isHighlighted) {
        mIsHighLighted = isHighlighted;
    }

    /**
     * Two models are equal when they share the name resource and the type, even if their icon,
     * tint, source objects or highlight differ. For example, two METATHREAD models with the same
     * title resource are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CategoryViewModel that = (CategoryViewModel) o;

        if (mName != that.mName) return false;
        return mType == that.mType;

    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal models hash alike. mType is never null for
        // models built by the three factories.
        int result = mName;
        result = 31 * result + mType.hashCode();
        return result;
    }
}
