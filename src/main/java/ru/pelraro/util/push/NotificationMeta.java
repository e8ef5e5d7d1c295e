package ru.pelraro.util.push;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * What an opened notification showed: its push service and smart reply state.
 */
public class NotificationMeta implements Serializable {

    private static final long serialVersionUID = 1L;

    private final PushType pushType;
    private final boolean hasSmartReplies;
    private final boolean stageSmartReply;
    private final boolean defaultSmartReply;

    public NotificationMeta(@NonNull PushType pushType, boolean hasSmartReplies, boolean stageSmartReply, boolean defaultSmartReply) {
        this.pushType = pushType;
        this.hasSmartReplies = hasSmartReplies;
        this.stageSmartReply = stageSmartReply;
        this.defaultSmartReply = defaultSmartReply;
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
}
