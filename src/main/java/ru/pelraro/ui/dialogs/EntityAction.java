/*
 * Maps each action on mail entities to three request codes, one each for mail, thread and common
 * use, and converts between a code and its action or entity. A code's position in mCodes matches
 * the ordinal of Entity. Constructor argument order and the order of the Entity constants must
 * therefore stay aligned.
 */
package ru.pelraro.ui.dialogs;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.ui.RequestCode;

public enum EntityAction {
    MOVE(RequestCode.MOVE_MAIL, RequestCode.MOVE_THREAD, RequestCode.MOVE_COMMON),
    SPAM(RequestCode.SPAM_MAIL, RequestCode.SPAM_THREAD, RequestCode.SPAM_COMMON),
    UNSPAM(RequestCode.UNSPAM_MAIL, RequestCode.UNSPAM_THREAD, RequestCode.UNSPAM_COMMON),
    REMOVE(RequestCode.REMOVE_MAIL, RequestCode.REMOVE_THREAD, RequestCode.REMOVE_COMMON),
    REMOVE_FROM_TRASH(RequestCode.REMOVE_FROM_TRASH_MAIL, RequestCode.REMOVE_FROM_TRASH_THREAD, RequestCode.REMOVE_FROM_TRASH_COMMON),
    ARCHIVE(RequestCode.ARCHIVE_MAIL, RequestCode.ARCHIVE_THREAD, RequestCode.ARCHIVE_COMMON),
    UNSUBSCRIBE(RequestCode.UNSUBSCRIBE_MAIL, RequestCode.UNSUBSCRIBE_THREAD, RequestCode.UNSUBSCRIBE_COMMON);


    private final RequestCode[] mCodes;

    EntityAction(RequestCode mailCode, RequestCode threadCode, RequestCode commonCode) {
        mCodes = new RequestCode[] {mailCode, threadCode, commonCode};
    }

    @Nullable
    public static EntityAction from(RequestCode code) {
        for (EntityAction value : EntityAction.values()) {
            for (RequestCode valueCode : value.mCodes) {
                if (valueCode == code) {
                    return value;
                }
            }
        }
        return null;
    }

    @Nullable
    public static Entity getEntity(RequestCode code) {
        // The index of the matching code is used as the Entity ordinal. For example, SPAM_THREAD
        // sits at index 1 in SPAM, so this returns THREAD. A code that no action holds gives null.
        for (EntityAction action : EntityAction.values()) {
            for (int i = 0; i < action.mCodes.length; i++) {
                if (action.mCodes[i] == code) {
                    return Entity.values()[i];
                }
            }
        }
        return null;
    }

    public RequestCode getCode(Entity entity) {
        // entity must not be null; its ordinal, from 0 to 2, picks the code. For example, REMOVE
        // with COMMON gives REMOVE_COMMON.
        return mCodes[entity.ordinal()];
    }

    public enum Entity {
        MAIL, THREAD, COMMON
    }
}
