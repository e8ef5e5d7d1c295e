package ru.pelraro.ui.fragments.mailbox;

import android.view.View;

import androidx.annotation.Nullable;

import ru.pelraro.ui.ReplyMenuPresenter;

/**
 * Base of the reply menus of a read message: the floating action button and the bottom line.
 * The host activity answers the menu's actions through ReplyMenuInterface.
 */
public abstract class BaseReplyMenuFragment extends AbstractAccessFragment implements ReplyMenuPresenter.View {

    public enum Mode {
        BOTTOM_LINE,
        FLOATING_ACTION_BUTTON
    }

    /**
     * The actions the host runs for the menu. The names do not follow the actions: showReplyMenu
     * answers reply-all, hideReplyMenu answers reply, onReplyMenuDismissed answers forward.
     */
    public interface ReplyMenuInterface {

        default void showReplyMenu() {
            onReplyMenuShown();
        }

        default void onReplyMenuShown() {
        }

        default void hideReplyMenu() {
        }

        default void onReplyMenuDismissed() {
        }

        @Nullable
        default View getReplyButton() {
            return null;
        }

        default void onReplyAll() {
            showReplyMenu();
        }

        default void onReply() {
            hideReplyMenu();
        }

        default void onForward() {
            onReplyMenuDismissed();
        }
    }

    /**
     * Hosts that hide their own controls from accessibility services while the menu is open.
     */
    public interface AccessibilityVisibilityInterface {
        void showAccessibilityTools();

        void hideAccessibilityTools();
    }

    public abstract Mode getMode();

    /**
     * A size the host reserves for the menu; 0 when it needs none.
     */
    public abstract int getLayoutResId();

    protected ReplyMenuInterface getReplyMenuInterface() {
        return (ReplyMenuInterface) requireActivity();
    }

    protected AccessibilityVisibilityInterface getAccessibilityVisibility() {
        return (AccessibilityVisibilityInterface) requireActivity();
    }

    /**
     * Drops the references to the menu's views once they are destroyed.
     */
    protected void clearViews() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }
}
