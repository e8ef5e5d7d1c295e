/*
 * Coordinates an EmojiEditText, the root view that hosts it and an EmojiconsPopup. Callers set the
 * edit text, providers and listeners first, then call attach, which builds a themed context,
 * registers a text watcher and creates the popup with listeners that insert smiles or sticker tags
 * into whichever EditText has focus. showPopup, dismissPopup and togglePopup drive the popup, and
 * a show requested before attach is remembered in pendingShow and replayed by attach. release
 * tears everything down, after which attach must run again before the popup can be used.
 */
package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class EmojiconPopupDelegate {
    /**
     * Must be set before attach, which registers the span-cleanup watcher on it; it also gets
     * focus when the popup opens without a keyboard.
     */
    private EmojiEditText editText;
    private EmojiTabChangeListener tabChangeListener;
    private EmojiImageLoader imageLoader;
    private StickersProvider stickersProvider;
    private Context themedContext;
    /**
     * When null, the popup gets a KeyboardListener instead, which dismisses the popup when the
     * soft keyboard opens or closes.
     */
    private EmojiconsPopup.OnSoftKeyboardOpenCloseListener softKeyboardListener;
    @Nullable
    private EmojiconsPopup.AdditionalPaddingListener additionalPaddingListener;
    @Nullable
    private PopupShownListener popupShownListener;
    private OnStickerInsertedListener stickerInsertedListener;
    /**
     * Null before attach and after release; selectTabType and selectTabIndex dereference it
     * directly, so they are only usable while attached.
     */
    private EmojiconsPopup popup;
    private InputMethodManager inputMethodManager;
    private View anchorView;
    /**
     * True when showPopup ran while no popup existed; attach replays the show, and isShowing
     * reports this flag while popup is null.
     */
    private boolean pendingShow;
    /**
     * Kept in a field so that repeated attach calls can remove and re-add the same watcher
     * instance.
     */
    private EmojiconHandler emojiconHandler = new EmojiconHandler();

    public void setEditText(EmojiEditText editText) {
        this.editText = editText;
    }

    public void setSoftKeyboardOpenCloseListener(EmojiconsPopup.OnSoftKeyboardOpenCloseListener softKeyboardListener) {
        this.softKeyboardListener = softKeyboardListener;
    }

    public void setAdditionalPaddingListener(EmojiconsPopup.AdditionalPaddingListener additionalPaddingListener) {
        this.additionalPaddingListener = additionalPaddingListener;
    }

    public void setPopupShownListener(PopupShownListener popupShownListener) {
        this.popupShownListener = popupShownListener;
    }

    public void setStickerInsertedListener(OnStickerInsertedListener stickerInsertedListener) {
        this.stickerInsertedListener = stickerInsertedListener;
    }

    public void setImageLoader(EmojiImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setStickersProvider(StickersProvider stickersProvider) {
        this.stickersProvider = stickersProvider;
    }

    public void selectTabType(TabType type) {
        popup.selectTab(type);
    }

    public void selectTabIndex(int index) {
        popup.selectStickerGroupAt(index);
    }

    public void setTabChangeListener(EmojiTabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    /**
     * Reads emojiconPopupTheme from the caller's theme and falls back to EmojiconPopupTheme when
     * the attribute is unset; the TypedArray is recycled before the wrapper is built.
     */
    private Context wrapWithPopupTheme(Context context) {
        TypedArray attr = context.obtainStyledAttributes(null, new int[] { R.attr.emojiconPopupTheme });
        int styleId = attr.getResourceId(0, R.style.EmojiconPopupTheme);
        attr.recycle();

        return new ContextThemeWrapper(context, styleId);
    }

    /**
     * Dismisses and destroys any earlier popup, so a second attach replaces the window rather than
     * leaving two. Providers and loader are set before initViews, listeners after it, and prepare
     * runs last.
     */
    private void setupPopup(View rootView) {
        if (popup != null) {
            popup.dismiss();
            popup.destroy();
        }
        popup = new EmojiconsPopup(rootView, themedContext);

        popup.setStickersProvider(stickersProvider);
        popup.setImageLoader(imageLoader);
        popup.initViews();
        popup.setOnDismissListener(new DismissListener());
        popup.setOnSoftKeyboardOpenCloseListener(softKeyboardListener != null ? softKeyboardListener : new KeyboardListener());
        popup.setOnSmileClickedListener(new SmileClickedListener());
        popup.setOnStickerClickedListener(new StickerClickedListener());
        popup.setOnBackspaceClickedListener(new BackspaceClickedListener());
        popup.setTabChangeListener(tabChangeListener);
        popup.setAdditionalPaddingListener(new MyAdditionalPaddingListener());
        popup.prepare();
    }

    public void attach(View rootView) {
        themedContext = wrapWithPopupTheme(rootView.getContext());
        inputMethodManager = (InputMethodManager) themedContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        anchorView = rootView;
        emojiconHandler.setEditText(editText);
        // Removing first means repeated attach calls leave exactly one registration of the
        // watcher.
        editText.removeTextChangedListener(emojiconHandler);
        editText.addTextChangedListener(emojiconHandler);
        setupPopup(rootView);
        // Fulfils a show that was requested before the popup existed.
        if (pendingShow) {
            showPopup();
        }
    }

    /**
     * Dismisses before destroying so listeners still get their dismissal callback. All view and
     * context references are dropped afterwards.
     */
    public void release() {
        inputMethodManager = null;
        dismissPopup();
        if (popup != null) {
            popup.destroy();
            popup = null;
        }
        themedContext = null;
        editText = null;
        anchorView = null;
    }

    /**
     * When closing, the keyboard is requested before dismissal, so the input area switches back to
     * the keyboard instead of collapsing.
     */
    public void togglePopup() {
        if (isShowing()) {
            showKeyboard();
            dismissPopup();
        } else {
            showPopup();
        }
    }

    /**
     * Only reopens the keyboard if the popup recorded that it was open before and an EditText
     * under the anchor has focus. Returns the input manager's answer, or false.
     */
    private boolean showKeyboard() {
        EditText focusedEditText = findFocusedEditText();
        if (popup != null && popup.wasKeyboardOpen() && focusedEditText != null) {
            return inputMethodManager.showSoftInput(focusedEditText, InputMethodManager.SHOW_IMPLICIT);
        }
        return false;
    }

    @Nullable
    public EditText findFocusedEditText() {
        // Searches focus only inside the anchor view, so the result is null before attach, after
        // release, or when focus is on a view that is not an EditText.
        View focused = anchorView != null ? anchorView.findFocus() : null;
        return focused instanceof EditText ? (EditText) focused : null;
    }

    public void dismissPopup() {
        if (popup != null) {
            // Restores the dismissing keyboard listener every time, even when nothing is showing.
            popup.setOnSoftKeyboardOpenCloseListener(softKeyboardListener != null ? softKeyboardListener : new KeyboardListener());
        }
        // A listener is told of dismissal only when the popup was actually visible or a pending
        // show is being cancelled.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            notifyPopupDismissed();
        } else if (pendingShow) {
            pendingShow = false;
            notifyPopupDismissed();
        }
    }

    private void notifyPopupDismissed() {
        if (popupShownListener != null) {
            popupShownListener.onPopupDismissed();
        }
    }

    private void notifyPopupShown() {
        if (popupShownListener != null) {
            popupShownListener.onPopupShown();
        }
    }

    /**
     * Linear search by name; TextUtils.equals makes null names compare safely. Only the first
     * match is selected, and no match does nothing.
     */
    public void selectStickerGroup(String name) {
        List<StickersGroup> groups = stickersProvider.getGroups();
        for (int i = 0; i < groups.size(); i++) {
            if (TextUtils.equals(name, groups.get(i).getName())) {
                selectTabIndex(i);
                break;
            }
        }
    }

    public List<StickersGroup> getStickerGroups() {
        return stickersProvider.getGroups();
    }

    /**
     * With a popup not yet showing: if the anchor has a window, it opens above an open keyboard or
     * focuses the edit text and shows pending. Without a window it waits for attachment. With no
     * popup it only records the request, and repeated calls notify once because pendingShow guards
     * them.
     */
    public void showPopup() {
        if (popup != null && !popup.isShowing()) {
            // The stickers tab is preselected on every show.
            popup.setInitialTab(TabType.STICKERS);

            if (anchorView.getWindowToken() != null) {
                if (popup.isKeyboardOpen()) {
                    popup.showAtBottom();
                } else {
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    popup.showAtBottomPending();
                }
                pendingShow = false;
                notifyPopupShown();
            } else {
                anchorView.addOnAttachStateChangeListener(new PendingShowListener());
            }
        } else if (popup == null && !pendingShow) {
            pendingShow = true;
            notifyPopupShown();
        }
    }

    public boolean isShowing() {
        // Before attach, a recorded pending show counts as showing, so togglePopup can cancel it.
        return popup != null ? popup.isShowing() : pendingShow;
    }

    public boolean containsStickerGroup(String name) {
        for (StickersGroup group : stickersProvider.getGroups()) {
            if (TextUtils.equals(name, group.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Told when the popup opens or closes, including requested and cancelled pending shows.
     */
    public interface PopupShownListener {
        void onPopupShown();

        void onPopupDismissed();
    }

    /**
     * Makes image spans behave as single units. beforeTextChanged collects every ImageSpan that
     * the edit overlaps, and afterTextChanged removes each one together with the text it still
     * covers. Example: a span over 5..20 hit by a backspace at 19 gives start 19, before 1 and end
     * 20; the span is collected, shrinks to 5..19, and then 5..19 is deleted.
     */
    private static class EmojiconHandler implements TextWatcher {
        private final ArrayList<ImageSpan> replacedSpans =
                new ArrayList<>();
        private EditText editText;

        @Override
        public void beforeTextChanged(CharSequence text, int start, int before, int after) {
            // Pure insertions (before 0) cannot cut into a span, so they are ignored.
            if (before > 0) {
                int end = start + before;
                Editable editable = editText.getEditableText();
                for (ImageSpan span : editable.getSpans(start, end, ImageSpan.class)) {
                    int spanS = editable.getSpanStart(span);
                    int spanE = editable.getSpanEnd(span);

                    // getSpans also returns spans that only touch the range; the strict test skips
                    // them. Example: a span 0..5 with deletion 5..6 fails 5 > 5 and is kept.
                    if (spanS < end && spanE > start) {
                        replacedSpans.add(span);
                    }
                }
            }

        }

        void setEditText(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            Editable editable = editText.getEditableText();
            // Iterates over a copy because editable.delete re-enters this watcher and can change
            // replacedSpans during the loop.
            for (ImageSpan span : new ArrayList<>(replacedSpans)) {
                int spanS = editable.getSpanStart(span);
                int spanE = editable.getSpanEnd(span);

                editable.removeSpan(span);
                // A span that has already collapsed or been detached has equal start and end, so
                // no text is deleted for it.
                if (spanS != spanE) {
                    editable.delete(spanS, spanE);
                }
            }
            replacedSpans.clear();
        }
    }

    /**
     * One-shot: it unregisters itself on either callback, and on attach it retries showPopup now
     * that a window token exists.
     */
    private class PendingShowListener implements View.OnAttachStateChangeListener {
        @Override
        public void onViewAttachedToWindow(View view) {
            view.removeOnAttachStateChangeListener(this);
            showPopup();
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            view.removeOnAttachStateChangeListener(this);
        }
    }

    /**
     * Default keyboard behaviour: the popup closes whenever the soft keyboard opens or closes.
     */
    private class KeyboardListener implements EmojiconsPopup.OnSoftKeyboardOpenCloseListener {
        @Override
        public void onKeyboardOpen(int i) {
            if (isShowing()) {
                dismissPopup();
            }
        }

        @Override
        public void onKeyboardClose() {
            dismissPopup();
        }
    }

    private class DismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            notifyPopupDismissed();
        }
    }

    /**
     * Replaces the current selection in the focused field with the smile's text. Negative
     * selections clamp to 0, and min/max order reversed selections. Example: selection 7..3
     * replaces 3..7.
     */
    private class SmileClickedListener implements OnEmojiconClickedListener<Smile> {
        @Override
        public void onEmojiconClicked(Smile smile) {
            EditText editText = findFocusedEditText();
            if (editText == null) {
                return;
            }

            String smileText = smile.toString();
            int start = Math.max(editText.getSelectionStart(), 0);
            int end = Math.max(editText.getSelectionEnd(), 0);
            editText.getText().replace(Math.min(start, end),
                    Math.max(start, end), smileText, 0, smileText.length());
        }
    }

    private class StickerClickedListener implements OnEmojiconClickedListener<Sticker> {
        @Override
        public void onEmojiconClicked(Sticker sticker) {
            EditText editText = findFocusedEditText();
            // Stickers without a position are skipped because the inserted tag needs x and y.
            if (editText == null || sticker.getPosition() == null) {
                return;
            }

            Editable editable = editText.getText();
            // The text tag encodes the sticker name and its position.
            String stickerTag = StickersReplacer.createImageTag(sticker.getName(), sticker.getPosition().x, sticker.getPosition().y);
            int start = Math.max(editText.getSelectionStart(), 0);
            int end = Math.max(editText.getSelectionEnd(), 0);
            editable.replace(Math.min(start, end), Math.max(start, end), stickerTag,
                    0, stickerTag.length());

            // Notified only after the tag is in the text.
            if (stickerInsertedListener != null) {
                stickerInsertedListener.onStickerInserted(sticker);
            }
        }
    }

    private class BackspaceClickedListener implements OnBackspaceClickedListener {
        @Override
        public void onBackspaceClicked(View emojiconsPopup) {
            EditText editText = findFocusedEditText();
            if (editText == null) {
                return;
            }
            // Sends a delete key event to the focused field so its own key handling removes what
            // precedes the cursor, including whole image spans through EmojiconHandler.
            editText.dispatchKeyEvent(new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, 6));
        }
    }

    /**
     * Adapter that forwards padding changes to the optional caller listener and drops them when
     * none is set.
     */
    private class MyAdditionalPaddingListener implements EmojiconsPopup.AdditionalPaddingListener {
        @Override
        public void onAdditionalPaddingChanged(int additionalPadding) {
            if (additionalPaddingListener != null) {
                additionalPaddingListener.onAdditionalPaddingChanged(additionalPadding);
            }
        }
    }
}
