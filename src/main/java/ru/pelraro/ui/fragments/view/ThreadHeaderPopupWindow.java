package ru.pelraro.ui.fragments.view;

import android.content.Context;

import androidx.annotation.Nullable;

import com.fly.app.mail.R;


import java.util.Arrays;

import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.ui.dialogs.ArraySelectionDialog;

/**
 * Popup of the thread header with the actions on the whole thread; actions the folder does not
 * grant are shown greyed and do nothing.
 */
public class ThreadHeaderPopupWindow extends ListPopupWindow<ThreadHeaderPopupWindow.ThreadAction> {

    public enum ThreadAction implements ArraySelectionDialog.ActionEnum {
        FLAG(R.string.thread_action_flag, GrantsEnum.MARK_AS_IMPORTANT),
        MOVE(R.string.thread_action_move, GrantsEnum.MOVE),
        SPAM(R.string.thread_action_spam, GrantsEnum.MOVE_TO_SPAM),
        ARCHIVE(R.string.thread_action_archive, GrantsEnum.MOVE_TO_ARCHIVE),
        DELETE(R.string.thread_action_delete, GrantsEnum.REMOVE);

        private final int labelRes;
        private final GrantsEnum grant;

        ThreadAction(int labelRes, GrantsEnum grant) {
            this.labelRes = labelRes;
            this.grant = grant;
        }

        public GrantsEnum getGrant() {
            return grant;
        }

        @Override
        public int getId() {
            return ordinal();
        }

        @Override
        public String toString(Context context) {
            return context.getString(labelRes);
        }

        @Override
        public String getTag(Context context) {
            return name();
        }

        @Override
        public int getIconResId() {
            return 0;
        }

        void perform(ThreadActionListener listener) {
            switch (this) {
                case FLAG:
                    listener.onToggleFlagAction();
                    break;
                case MOVE:
                    listener.onMoveAction();
                    break;
                case SPAM:
                    listener.onSpamAction();
                    break;
                case ARCHIVE:
                    listener.onArchiveAction();
                    break;
                default:
                    listener.onDeleteAction();
                    break;
            }
        }
    }

    public ThreadHeaderPopupWindow(Context context, long folderId, @Nullable ThreadActionListener listener) {
        super(context, Arrays.asList(ThreadAction.values()), null);
        ActionsContainer.updateGrants(Arrays.asList(ThreadAction.values()), folderId);
        setOnItemClickListener2((parent, view, position, id) -> {
            ThreadAction action = (ThreadAction) parent.getItemAtPosition(position);
            if (listener != null && FolderGrantsManager.hasGrant(folderId, action.getGrant())) {
                action.perform(listener);
            }
            dismiss();
        });
    }
}
