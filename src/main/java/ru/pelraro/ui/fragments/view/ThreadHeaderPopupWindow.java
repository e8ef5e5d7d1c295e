package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fly.app.mail.R;

import java.util.Arrays;
import java.util.List;

import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.ui.dialogs.ArraySelectionDialog;
import ru.pelraro.ui.fragments.adapter.ListPopupAdapter;

/**
 * Popup of the thread header with the actions on the whole thread; actions the folder does not
 * grant are shown greyed and do nothing.
 */
public class ThreadHeaderPopupWindow extends PopupWindow {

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
        super(context);
        List<ThreadAction> actions = Arrays.asList(ThreadAction.values());
        ActionsContainer.updateGrants(actions, folderId);
        ListView listView = new ListView(context);
        listView.setAdapter(new ListPopupAdapter<>(context, actions));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ThreadAction action = actions.get(position);
            if (listener != null && FolderGrantsManager.hasGrant(folderId, action.getGrant())) {
                action.perform(listener);
            }
            dismiss();
        });
        setContentView(listView);
        setWidth(context.getResources().getDimensionPixelSize(R.dimen.thread_header_popup_width));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.thread_header_popup_background));
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
