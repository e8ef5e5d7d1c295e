/*
 * A recipients field that turns typed or suggested addresses into bubble child views placed after
 * a label, with an autocomplete edit text and a trailing add-contact button. Each bubble shows the
 * display name and keeps the email in its text view's tag. That tag is the address read by
 * exclusion from suggestions, duplicate checks, token export and the detail popup. Selecting a
 * bubble opens a popup with its address and swaps its avatar for a close icon. A touch interceptor
 * then removes the bubble or clears the selection, and dismissPopup restores the avatar. A global
 * layout listener tracks keyboard height, which is used both for the edit text's touch delegate
 * and for deciding which outside touches the popup ignores.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.imageloader.CropImageView;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.addressbook.ContactPermissionRequest;
import ru.pelraro.logic.addressbook.EmailToMyselfSuggestion;
import ru.pelraro.logic.addressbook.ExcludableEmailAdapter;
import ru.pelraro.logic.addressbook.Suggestion;
import ru.pelraro.ui.fragments.PermissionRequestListener;
import ru.pelraro.ui.utils.AccessibilityUtils;
import ru.pelraro.uikit.utils.TouchAreaUtil;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.rfc822.Rfc822Token;
import ru.pelraro.view.letterview.CompoundAutoCompleteTextView;
import ru.pelraro.view.letterview.EditableLetterView;

@LogConfig(logTag = "CompoundLetterView", logLevel = Level.D)
@SuppressLint({"ResourceAsColor", "NewApi"})
public class CompoundLetterView extends EditableLetterView<EmailBubble> {

    private static final Log LOG = Log.getLog(CompoundLetterView.class);

    // View id passed to the autocomplete edit text as its dropdown anchor in setSuggestionAdapter.
    private int dropDownAnchorId;

    private int autoCompleteLayoutId;
    private int bubbleLayoutId2;
    private String labelText = "";

    private LayoutInflater layoutInflater;

    private int addIconResId;
    private PermissionRequestListener permissionRequestListener;
    private int iconResId;
    private String accessibilityLabel = "";
    private boolean accessibilityButtonEnabled;
    private boolean keyboardVisible = false;
    private int screenHeight;
    private int keyboardHeight;
    // Non-null only while a popup created by showPopup has not been dismissed through
    // dismissPopup.
    private PopupWindow popupWindow;
    private IconClickListener iconClickListener1;
    @Nullable
    private OnTextChangedListener textChangedListener;
    private final TextObserverAdapter textObserver = new TextObserverAdapter();

    // Registered in init and removed in dismissPopup. It updates the keyboard fields that
    // isTouchOutside reads, and it rebuilds the touch delegate on each layout.
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            View view = getRootView();
            view.getWindowVisibleDisplayFrame(r);
            screenHeight = view.getRootView().getHeight();
            // Example: a root height of 1800 with a visible frame 1000 tall gives keyboardHeight
            // 800, which is above 600, so the keyboard counts as visible.
            keyboardHeight = screenHeight - (r.bottom - r.top);
            // The keyboard counts as shown when it covers more than a third of the screen.
            keyboardVisible = keyboardHeight > screenHeight / 3;
            updateTouchDelegate();
        }
    };
    // Avatar of the selected bubble, kept so that dismissPopup can put it back after showPopup
    // replaced it with the close icon.
    private Drawable savedIcon;

    LayoutTransition.TransitionListener transitionListener = new LayoutTransition.TransitionListener() {

        @Override
        public void startTransition(LayoutTransition layoutTransition, ViewGroup viewGroup, View view, int i) {
        }

        @Override
        public void endTransition(LayoutTransition layoutTransition, ViewGroup viewGroup, View view, int i) {
            // Acts only when a view finishes moving because a sibling disappeared; all other
            // transition types are ignored.
            if(i != LayoutTransition.CHANGE_DISAPPEARING) {
                return;
            }
            ViewGroup lastBubble = (ViewGroup) getLastBubble();
            // If the moved view is the last bubble while a selection popup is open, the popup is
            // reopened anchored to that bubble.
            if(view.equals(lastBubble) && getSelectedView() != null && isPopupShowing()) {
                dismissPopup();
                showPopup(lastBubble);
            }
        }
    };

    AdapterView.OnItemClickListener suggestionClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AutoCompleteTextView editText = getEditText();
            ListAdapter adapter = editText.getAdapter();
            // No adapter means nothing can be looked up at that position.
            if (adapter == null) {
                return;
            }
            Object selectedItem = adapter.getItem(position);
            if (selectedItem instanceof Suggestion) {
                Suggestion suggestion = (Suggestion) selectedItem;
                addBubble(new EmailBubble(suggestion.getEmail(), suggestion.getDisplayName()));
                // Analytics get the suggestion's visibility flag and whether the email-to-myself
                // feature is enabled in the configuration.
                if (selectedItem instanceof EmailToMyselfSuggestion) {
                    MailAppDependencies.analytics(getContext()).sendOnEmailToMyselfClickedAnalytics(suggestion.isEmailVisible(), shouldSendAnalytics());
                }
            } else if (selectedItem instanceof ContactPermissionRequest) {
                ContactPermissionRequest permissionRequest = (ContactPermissionRequest) selectedItem;
                if (permissionRequestListener != null) {
                    permissionRequestListener.onPermissionRequested(permissionRequest.getPermission());
                }
            }
        }
    };

    private void init(Context context) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Keyboard tracking starts here; dismissPopup unregisters the same listener.
        getRootView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        initChildViews();
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        // Read after initChildViews, so the accessibility branch in initChildViews sees the
        // field's value from before this line.
        accessibilityMode = AccessibilityUtils.hasEnabledAccessibilityServices(context);
    }

    public CompoundLetterView(Context context) {
        this(context, null);
    }

    public CompoundLetterView(Context context, AttributeSet set) {
        // The default style attribute supplies values for any attribute the layout does not set.
        this(context, set, R.attr.compoundLetterViewStyle);
    }

    @SuppressLint("NewApi")
    public CompoundLetterView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        // Attributes are read before init, because initChildViews uses labelText and addIconResId.
        readAttributes(set, defStyle);
        init(context);
    }

    private boolean shouldSendAnalytics() {
        return ConfigurationRepository.from(getContext()).getConfiguration().getEmailToMyselfSuggestionsConfig().isEnabled();
    }

    private void onLabelClick(View view) {
        getEditText().requestFocus();
    }

    // Touches in the parent's area from the edit text to past the trailing button go to the edit
    // text. Example: a hit rect ending at 500, right padding 10, a button 48 wide and its left
    // padding 8 give a right edge of 566. The top is raised to the button's top.
    private void updateTouchDelegate() {
        final View view = getEditText();
        final View actionView = getTrailingChild();
        final Rect delegateArea = new Rect();
        view.getHitRect(delegateArea);

        delegateArea.right += view.getPaddingRight() + actionView.getWidth() + actionView.getPaddingLeft();
        delegateArea.top = actionView.getTop();

        TouchDelegate touchDelegate = new TouchDelegate(delegateArea, view);
        ((View) view.getParent()).setTouchDelegate(touchDelegate);
    }

    // The label becomes the leading child and the icon button the trailing child. Clicking the
    // label focuses the edit text, and clicking the icon is forwarded to iconClickListener1
    // through bubbleClickListener2.
    private void initChildViews() {
        TextView label = createLabel();
        label.setText(labelText);
        label.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        label.setOnClickListener(this::onLabelClick);
        if (accessibilityMode) {
            label.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        AppCompatImageButton iconButton = new AppCompatImageButton(getContext(), null, R.style.mapp_contact_button);
        iconButton.setId(R.id.users_icon);
        iconButton.setImageResource(addIconResId);
        iconButton.setContentDescription(getContext().getString(R.string.acs_add_from_contacts));
        iconButton.setBackgroundResource(R.drawable.selectable_item_bg_borderless);
        iconButton.setOnClickListener(bubbleClickListener2);
        setLeadingView(label);
        setTrailingView(iconButton);
        TouchAreaUtil.expandTouchArea(iconButton, 0, 1000, 1000, 0);
    }

    // The bubble must contain a CropImageView with id left_icon and a text view with id text. The
    // popup shows the tag address, and it is sized to the text measured without constraints.
    private void showPopup(final ViewGroup parent) {
        CropImageView selectedIcon = (CropImageView) parent.findViewById(R.id.left_icon);
        savedIcon = selectedIcon.getDrawable();
        TextView textViewInBubble = (TextView) parent.findViewById(com.vk.qr.R.id.text);
        TextView bubbleText2 = (TextView) layoutInflater.inflate(R.layout.bubble_popup, null);

        popupWindow = new PopupWindow(getContext());
        selectedIcon.setImageDrawable(getContext().getDrawable(R.drawable.ic_close_small));
        selectedIcon.setCropEnabled(false);
        String address = textViewInBubble.getTag().toString();
        if (textViewInBubble.getTag() != null) {
            bubbleText2.setText(address);
        }
        bubbleText2.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // An outside-touchable popup with a background sends ACTION_OUTSIDE events to the touch
        // interceptor set below.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(bubbleText2);
        popupWindow.setWidth(bubbleText2.getMeasuredWidth());
        popupWindow.setHeight(bubbleText2.getMeasuredHeight());
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        int topMargin = (int) getResources().getDimension(R.dimen.bubble_popup_top_margin);
        popupWindow.showAsDropDown(parent, 0, topMargin);
        parent.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        popupWindow.setTouchInterceptor(new HandleTouchInterceptor(parent));
    }

    View.OnClickListener bubbleClickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (iconClickListener1 != null) {
                iconClickListener1.onIconClick();
            }
        }
    };

    private TextView createLabel() {
        // The theme wrapper supplies the label style to the TextView constructor, and the text
        // appearance is then applied on top of it.
        final Context context = new ContextThemeWrapper(getContext(), R.style.compound_letter_view_left_label);
        TextView label = new TextView(context);
        label.setTextAppearance(getContext(), R.style.mapp_mailview_label);
        return label;
    }

    public void readAttributes(AttributeSet set, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(set, ru.pelraro.mailapp.R.styleable.CompoundLetterView, defStyle, 0);
        try {
            // getString returns null for an unset attribute, so labelText and accessibilityLabel
            // may be null here.
            labelText = a.getString(7);
            accessibilityLabel = a.getString(5);
            accessibilityButtonEnabled = a.getBoolean(0, false);
            // Each resource id falls back to a built-in default when the attribute is not set.
            dropDownAnchorId = a.getResourceId(3, R.id.gray_line_divider_1);
            autoCompleteLayoutId = a.getResourceId(1, R.layout.new_mail_autocomplete);
            bubbleLayoutId2 = a.getResourceId(2, R.layout.bubble_item);
            iconResId = a.getResourceId(4, 0);
            addIconResId = a.getResourceId(6, R.drawable.ic_action_add_contrast);
        } finally {
            a.recycle();
        }
    }

    // Does nothing when no popup is showing. Otherwise it undoes the icon swap from showPopup on
    // the selected bubble and nulls popupWindow, so isPopupShowing becomes false.
    private void dismissPopup() {
        if (isPopupShowing()) {
            View selectedView = getSelectedView();
            if(selectedView != null) {
                CropImageView selectedIcon = (CropImageView) selectedView.findViewById(R.id.left_icon);
                selectedIcon.setImageDrawable(savedIcon);
                selectedIcon.setCropEnabled(true);
            }
            this.getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void removeBubbles() {
        // The count is read once before the loop because each removeLastBubble call changes it;
        // the loop removes that many children from the end.
        for(int count = getBubbleCount(), i = 0; i < count; i++) {
            removeLastBubble();
        }
    }

    public void setDropDownHeight(int height) {
        AutoCompleteTextView autoCompleteTextView = getEditText();
        if (autoCompleteTextView != null) {
            autoCompleteTextView.setDropDownHeight(height);
        }
    }

    public void setAccessibilityDescription(final String accessibilityDescription) {
        final View view = getTrailingChild();
        if (view != null) {
            view.setContentDescription(accessibilityDescription);
        }
    }

    public void removeLastBubble() {
        // Returns early when no child sits at or after the first bubble index.
        int index = getChildCount() - 1;
        if(index < getFirstBubbleIndex()) {
            return;
        }
        if(!isBubbleAt(index)) {
            // The tag is read before removal, so the address can be returned to the suggestion
            // adapter.
            String value = getChildAt(index).findViewById(com.vk.qr.R.id.text).getTag().toString();
            removeView(getChildAt(index));
            ExcludableEmailAdapter adapter = (ExcludableEmailAdapter) getEditText().getAdapter();
            if (adapter != null) {
                adapter.includeEmail(value);
            }
        } else {
            removeView(getChildAt(index));
        }
    }

    @Override
    public void removeBubble(View view) {
        super.removeBubble(view);
        TextView bubbleText = (TextView) view.findViewById(com.vk.qr.R.id.text);
        // The removed address becomes suggestible again, and the dropdown is refreshed at once.
        ExcludableEmailAdapter adapter = (ExcludableEmailAdapter) getEditText().getAdapter();
        if (adapter != null) {
            adapter.includeEmail((String) bubbleText.getTag());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void removeSelectedBubble(View bubble) {
        // The popup is closed and the icon restored before the selected bubble is removed.
        dismissPopup();
        super.removeSelectedBubble(bubble);
    }

    @Override
    public void addEditText(EditText editText) {
        // Keeps the keyboard from switching to full-screen text entry.
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        super.addEditText(editText);
        if (accessibilityMode) {
            // Accessibility services hear the field as a button only when the attribute enables
            // it.
            String buttonName = accessibilityButtonEnabled ? Button.class.getName() : null;
            AccessibilityUtils.setHintInfo(editText, accessibilityLabel, labelText, buttonName);
        }
    }

    @Override
    protected void bindBubble(EmailBubble bubble, View view) {
        TextView bubbleText = (TextView) view.findViewById(com.vk.qr.R.id.text);
        bubbleText.setText(bubble.displayName);
        // The email in the tag is the value read by removal, duplicate checks, the popup and token
        // export.
        bubbleText.setTag(bubble.email);
        CropImageView avatarView = (CropImageView) view.findViewById(R.id.left_icon);
        Locator.from(getContext()).locate(ImageLoaderRepository.class).createAvatarLoader(bubble.email)
                .loadAvatar(avatarView, bubble.displayName, getContext(), null);
        view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.composite_short_fade_in_anim));
        // The bubble layout's root must be a BubbleView for this cast to work; a failed address
        // check marks it invalid.
        updateValidity(bubble.email, (BubbleView) view);
        ExcludableEmailAdapter adapter = (ExcludableEmailAdapter) getEditText().getAdapter();
        if (adapter != null) {
            // An address that already has a bubble is taken out of the suggestions until the
            // bubble is removed.
            adapter.excludeEmail(bubble.email);
        }
    }

    @Override
    protected View createBubbleView() {
        return layoutInflater.inflate(bubbleLayoutId2, null);
    }

    @Override
    public void clearSelection(View bubble) {
        dismissPopup();
        super.clearSelection(bubble);
    }

    @Override
    public void selectGroup(ViewGroup group) {
        // A second selection is ignored while a bubble is already selected, so only one popup
        // exists at a time.
        if(getSelectedView() == null) {
            super.selectGroup(group);
            showPopup(group);
        }
    }

    // Matches on the displayed text, not the tag. Each match gets the new address as both text and
    // tag, and its avatar is reloaded for the new address.
    public void replaceAddress(String oldAddress, String newAddress) {
        for (int i = getFirstBubbleIndex(); i < getChildCount(); ++i) {
            View bubbleLayout = getChildAt(i);
            TextView bubbleText = (TextView) bubbleLayout.findViewById(com.vk.qr.R.id.text);
            CropImageView imageView = (CropImageView) bubbleLayout.findViewById(R.id.left_icon);
            if (oldAddress.equals(bubbleText.getText().toString())) {
                bubbleText.setText(newAddress);
                bubbleText.setTag(newAddress);
                final ImageLoaderRepository imageLoaderRepository = Locator.from(getContext()).locate(ImageLoaderRepository.class);
                imageLoaderRepository.createAvatarLoader(newAddress)
                        .loadAvatar(imageView, newAddress, getContext(), null);
            }
        }
    }

    private void updateValidity(String address, BubbleView bubbleView) {
        bubbleView.setInvalid(!Authenticator.MailAddressValidator.isValid(address));
    }

    public interface IconClickListener {

        void onIconClick();
    }

    public void setIconClickListener(IconClickListener iconClickListener1) {
        this.iconClickListener1 = iconClickListener1;
    }

    public void setTextChangedListener(@Nullable final OnTextChangedListener listener) {
        this.textChangedListener = listener;
    }

    public void setPermissionRequestListener(PermissionRequestListener listener) {
        this.permissionRequestListener = listener;
    }

    // Compares the item's email with each bubble's tag; the first match returns true.
    @Override
    public boolean containsItem(@NotNull EmailBubble item) {
        for (int i = getFirstBubbleIndex(); i < getChildCount(); ++i) {
            if (isBubbleAt(i)) {
                continue;
            }
            final View bubbleLayout = getChildAt(i);
            TextView bubbleText = (TextView) bubbleLayout.findViewById(com.vk.qr.R.id.text);
            String tag = (String) bubbleText.getTag();
            if (item.email.equals(tag)) {
                return true;
            }
        }
        return false;
    }

    public String getAddressesText() {
        return TextUtils.join(", ", getRfc822Tokens());
    }

    public List<Rfc822Token> getRfc822Tokens() {
        final List<Rfc822Token> tokens = new ArrayList<Rfc822Token>();
        for (int i = getFirstBubbleIndex(); i < getChildCount(); ++i) {
            if (isBubbleAt(i)) {
                continue;
            }
            final View bubbleLayout = getChildAt(i);
            TextView bubbleText = (TextView) bubbleLayout.findViewById(com.vk.qr.R.id.text);
            if (bubbleText != null) {
                String bubbleTextStr = bubbleText.getText().toString();
                String tag = (String)bubbleText.getTag();
                if (bubbleTextStr.equals(tag)) {
                    bubbleTextStr = null;
                }
                tokens.add(new Rfc822Token(bubbleTextStr, tag, null));
            }
        }
        // Text still being typed is added last as a token with only an address, unless it
        // normalizes to empty.
        final String inputText = getTextWatcher().normalizeInput(getEditText().getText().toString());
        if (!TextUtils.isEmpty(inputText)) {
            tokens.add(new Rfc822Token(null, inputText, null));
        }
        return tokens;
    }

    public LayoutInflater getInflater() {
        return layoutInflater;
    }

    private boolean isPopupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    @NotNull
    @Override
    public EmailBubble parseItem(String address) {
        // Soft hyphens (U+00AD) are removed so that they do not end up in the address.
        return new EmailBubble(address.replace("\u00AD", ""));
    }

    // Screen coordinates are needed because the interceptor compares them with raw event
    // positions.
    private Rect getViewScreenRect(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int x = location[0];
        int y = location[1];

        int w = view.getWidth();
        int h = view.getHeight();

        return new Rect(x, y, x + w, y + h);
    }

    // Installed on the selection popup. It decides whether an outside or down touch removes the
    // selected bubble, clears the selection or is ignored.
    class HandleTouchInterceptor implements OnTouchListener {

        View anchorView;

        public HandleTouchInterceptor(View anchorView) {
            this.anchorView = anchorView;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                Rect viewRect = getViewScreenRect(anchorView);
                // A touch on the selected bubble itself, where the close icon is shown, removes
                // that bubble.
                if (viewRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    popupWindow.dismiss();
                    removeSelectedBubble(anchorView);
                    return true;
                }
                if (isTouchOutside(event)) {
                    return true;
                }
                // Any other outside touch clears the selection, which also dismisses the popup.
                clearSelection(anchorView);
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A touch on the popup itself removes the bubble. false is returned so that the
                // popup still handles the event.
                popupWindow.dismiss();
                removeSelectedBubble(anchorView);
            }
            return false;
        }

        /**
         * A raw position of 0,0 counts as outside. So does any point below screenHeight -
         * keyboardHeight while the keyboard is visible: with 1800 and 800, any y above 1000 is in
         * the keyboard area.
         */
        private boolean isTouchOutside(MotionEvent event) {
            return (event.getRawX() == 0 && event.getRawY() == 0)
                    || (keyboardVisible && (event.getRawY() > screenHeight - keyboardHeight));
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        final LayoutTransition layoutTransition = getLayoutTransition();
        if (layoutTransition != null) {
            // Size changes happen many times; the contains check keeps the listener from being
            // added more than once.
            if (!layoutTransition.getTransitionListeners().contains(transitionListener)) {
                layoutTransition.addTransitionListener(transitionListener);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        int count = getChildCount();
        // Each child, including label, bubbles, edit text and button, is switched along with the
        // container.
        for(int i = 0; i < count; i++) {
            getChildAt(i).setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    public interface OnTextChangedListener {

        void onCompoundTextChanged(@NonNull CompoundLetterView view);
    }

    private class TextObserverAdapter implements TextWatcher {

        private String lastText = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Notifies only when the text differs from the last text reported. lastText moves only
            // when a listener is set.
            if (CompoundLetterView.this.textChangedListener != null && !this.lastText.equals(s.toString())) {
                CompoundLetterView.this.textChangedListener.onCompoundTextChanged(CompoundLetterView.this);
                this.lastText = s.toString();
            }
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        // Closes the popup and restores the icon before the view leaves its window.
        dismissPopup();
        super.onDetachedFromWindow();
    }


    public void setIconVisible(boolean isVisible) {
        // INVISIBLE keeps the button's space, so the layout does not shift.
        getTrailingChild().setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    @Nullable
    @Override
    protected View getSelectedView() {
        return super.getSelectedView();
    }

    public String getInputText() {
        return getTextWatcher().normalizeInput(getEditText().getText().toString());
    }

    @Override
    public AutoCompleteTextView getEditText() {
        // The edit text added to this view must be an AutoCompleteTextView.
        return ((AutoCompleteTextView) super.getEditText());
    }

    public <T extends ListAdapter & Filterable> void setSuggestionAdapter(T suggestionAdapter) {
        // The autocomplete edit text is inflated and added on the first call only.
        if(getEditText() == null) {
            final CompoundAutoCompleteTextView emailEditText = (CompoundAutoCompleteTextView) layoutInflater.inflate(autoCompleteLayoutId, null);
            addEditText(emailEditText);
        }
        final AutoCompleteTextView sendFromEditText = getEditText();
        sendFromEditText.setOnItemClickListener(suggestionClickListener);
        sendFromEditText.setDropDownAnchor(dropDownAnchorId);

        sendFromEditText.setAdapter(suggestionAdapter);
        sendFromEditText.addTextChangedListener(textObserver);
    }
}
