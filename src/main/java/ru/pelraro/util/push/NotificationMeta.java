package ru.pelraro.util.push;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import ru.pelraro.logic.content.MailItemTransactionCategory;

/**
 * What an opened notification showed: its push service and smart reply state.
 */
public class NotificationMeta implements Serializable {

    private static final long serialVersionUID = 1L;

    private final PushType pushType;
    private final boolean hasSmartReplies;
    private final boolean stageSmartReply;
    private final boolean defaultSmartReply;
    @NonNull
    private final MailItemTransactionCategory categoryType;
    @Nullable
    private final String paymentUrl;
    @Nullable
    private final String paymentSkin;

    public NotificationMeta(@NonNull PushType pushType, boolean hasSmartReplies, boolean stageSmartReply, boolean defaultSmartReply) {
        this(pushType, hasSmartReplies, stageSmartReply, defaultSmartReply, MailItemTransactionCategory.NO_CATEGORIES, null, null);
    }

    public NotificationMeta(@NonNull PushType pushType, boolean hasSmartReplies, boolean stageSmartReply, boolean defaultSmartReply,
                            @NonNull MailItemTransactionCategory categoryType, @Nullable String paymentUrl, @Nullable String paymentSkin) {
        this.pushType = pushType;
        this.hasSmartReplies = hasSmartReplies;
        this.stageSmartReply = stageSmartReply;
        this.defaultSmartReply = defaultSmartReply;
        this.categoryType = categoryType;
        this.paymentUrl = paymentUrl;
        this.paymentSkin = paymentSkin;
    }

    /**
     * Meta of a notification that carried none.
     */
    public static NotificationMeta stub() {
        return new NotificationMeta(PushType.STUB, false, false, false);
    }

    public PushType getPushType() {
        return pushType;
    }

    public boolean getHasSmartReplies() {
        return hasSmartReplies;
    }

    public boolean isStageSmartReply() {
        return stageSmartReply;
    }

    public boolean isDefaultSmartReply() {
        return defaultSmartReply;
    }

    /**
     * Category of the mail the notification was about; NO_CATEGORIES when it carried none.
     */
    @NonNull
    public MailItemTransactionCategory getCategoryType() {
        return categoryType;
    }

    @Nullable
    public String getPaymentUrl() {
        return paymentUrl;
    }

    @Nullable
    public String getPaymentSkin() {
        return paymentSkin;
    }
}
