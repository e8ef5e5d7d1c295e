/*
 * Sets up the reply menu for its collapsed state. Only the main action button responds, using the
 * floating menu's click listener, while the root layout and the reply and forward buttons are made
 * unclickable.
 */
package ru.pelraro.ui.fragments.mailbox;

public class CollapsedMenuState extends FloatingMenuState {

    public CollapsedMenuState(ReplyMenuFragment replyMenu) {
        super(replyMenu);
    }

    @Override
    public void setupMenu() {
        replyMenu.getMainActionButton().setOnClickListener(replyMenu.getFloatingMenu().getClickListener());
        replyMenu.getRootLayout().setOnClickListener(null);
        replyMenu.getRootLayout().setClickable(false);
        replyMenu.getReplyActionItem().getButton().setClickable(false);
        replyMenu.getForwardActionItem().getButton().setClickable(false);
    }
}
