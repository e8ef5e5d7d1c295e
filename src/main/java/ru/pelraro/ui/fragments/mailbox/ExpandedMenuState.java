/*
 * Sets up the floating reply menu in its expanded state, wiring outside taps to close it and
 * making the reply and forward buttons clickable.
 */
package ru.pelraro.ui.fragments.mailbox;

public class ExpandedMenuState extends FloatingMenuState {
    public ExpandedMenuState(ReplyMenuFragment fragment) {
        super(fragment);
    }

    @Override
    public void setupMenu() {
        // The main action button is set as its own click listener, so it handles its own taps.
        replyMenu.getMainActionButton().setOnClickListener(replyMenu.getMainActionButton());
        // Taps on the root layout are sent to the floating menu's outside-click listener. Making
        // the root clickable ensures it receives those taps.
        replyMenu.getRootLayout().setOnClickListener(replyMenu.getFloatingMenu().getOutsideClickListener());
        replyMenu.getRootLayout().setClickable(true);
        replyMenu.getReplyActionItem().getButton().setClickable(true);
        replyMenu.getForwardActionItem().getButton().setClickable(true);
    }
}
