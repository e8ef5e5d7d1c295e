/*
 * Turns typed text into bubble child views that sit after an EditText and form a list of
 * recipients. Three hooks on the EditText feed the same path: a key listener for Enter and Delete,
 * an editor-action listener for Done and Next, and a text watcher that reacts to a trailing
 * separator. All three hand the text to addRecipientsFromText, which splits it into RFC 822
 * addresses and calls addBubble once per item. The field is kept starting with a zero-width space
 * so that deleting at an empty field is still seen as a change. That delete selects the last
 * bubble, and a second delete removes it. The selection state in selectedView and hasSelection is
 * shared by the key listener, the watcher and the bubble click listener.
 */
package ru.pelraro.view.letterview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.util.Rfc822Token;
import android.text.util.Rfc822Tokenizer;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.pelraro.util.log.Log;

public abstract class EditableLetterView<T> extends LetterView {

	private static final Log logger = Log.getLog(EditableLetterView.class);

	private EditText editText;

	/**
	 * One watcher instance is attached to the field and is also used by the focus listener and
	 * commitInput for normalizeInput, so its lastLength and flags are shared state.
	 */
	private final SimpleTextWatcher textWatcher = new SimpleTextWatcher();
	private final OnKeyListener keyListener = new EditKeyListener();
	private final TextView.OnEditorActionListener editorActionListener = new ActionListener();
	private final OnClickListener bubbleClickListener = this::onBubbleClick;
	/**
	 * When focus is lost, leftover text is committed as recipients. The external listener is
	 * called afterwards for both gain and loss of focus.
	 */
	private final OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus) {
				String text = editText.getText().toString().trim();
				// Removing the spacer and leading separators makes a field that holds only the
				// spacer count as empty.
				text = textWatcher.normalizeInput(text);
				if (!TextUtils.isEmpty(text)) {
					addRecipientsFromText(text);
				}
			}
			if (externalFocusListener != null) {
				externalFocusListener.onFocusChange(v, hasFocus);
			}
		}
	};

	/**
	 * selectedView and hasSelection are set together by selectGroup and cleared together by
	 * clearSelection and removeSelectedBubble.
	 */
	private View selectedView;
	private boolean hasSelection;
	/**
	 * This flag is read when addEditText runs and each time a bubble is reset, so the traversal
	 * order is only applied if the flag is set before addEditText.
	 */
	protected boolean accessibilityMode;

	@Nullable
	private OnSelectedBubbleListener selectedBubbleListener;
	private OnChangeBubbleCountListener changeBubbleCountListener;
	@Nullable
	private RemoveOnTouchBubbleListener removeTouchBubbleListener;
	private OnFirstCharDeletedListener firstCharDeletedListener;
	private OnNextKeyListener nextKeyListener;
	protected OnBubbleAddListener bubbleAddListener;
	private OnFocusChangeListener externalFocusListener;

	public EditableLetterView(Context context) {
		super(context);
	}

	public EditableLetterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EditableLetterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setSelectedBubbleListener(OnSelectedBubbleListener listener) {
		selectedBubbleListener = listener;
	}

	public void setRemoveOnTouchBubbleListener(RemoveOnTouchBubbleListener removeTouchBubbleListener) {
		this.removeTouchBubbleListener = removeTouchBubbleListener;
	}

	@Nullable
	public void setBubbleAddListener(OnBubbleAddListener bubbleAddListener) {
		this.bubbleAddListener = bubbleAddListener;
	}

	public void setAccessibilityMode(boolean accessibilityMode) {
		this.accessibilityMode = accessibilityMode;
	}

	public void setChangeBubbleCountListener(OnChangeBubbleCountListener changeBubbleCountListener) {
		this.changeBubbleCountListener = changeBubbleCountListener;
	}

	public void setFirstCharDeletedListener(OnFirstCharDeletedListener firstCharDeletedListener) {
		this.firstCharDeletedListener = firstCharDeletedListener;
	}

	public void setNextKeyListener(OnNextKeyListener nextKeyListener) {
		this.nextKeyListener = nextKeyListener;
	}

	public void setExternalFocusListener(OnFocusChangeListener listener) {
		externalFocusListener = listener;
	}

	protected abstract View createBubbleView();

	protected abstract void bindBubble(T item, View view);

	/**
	 * addBubble checks this first, so an item already present produces no bubble and fires no
	 * listeners.
	 */
	public abstract boolean containsItem(@NotNull T item);

	/**
	 * The result goes straight into addBubble, which needs a non-null item.
	 */
	@NotNull
	public abstract T parseItem(String text);

	/**
	 * The isBubbleAt check keeps the EditText and any other leading child from being removed by
	 * index.
	 */
	private void removeBubbleAt(int index) {
		if (isBubbleAt(index)) {
			removeView(getChildAt(index));
		}
	}

	/**
	 * Takes the neighbour: the next bubble when the view is the first bubble and another bubble
	 * exists, otherwise the previous one. With first bubble index f, a view at f removes f+1, and
	 * a view at f+2 removes f+1.
	 */
	private void removeNeighborBubble(View view) {
		int index = indexOfChild(view);
		if (index == getFirstBubbleIndex() && getBubbleCount() > 1) {
			removeBubbleAt(index + 1);
		} else if (index != getFirstBubbleIndex()) {
			removeBubbleAt(index - 1);
		}
	}

	/**
	 * The raw text is parsed as a single item only when no RFC 822 token yields an address.
	 */
	private void addRecipientsFromText(String text) {
		if (!addAllAddresses(text)) {
			addRecipient(text);
		}
	}

	private void addRecipient(String text) {
		addBubble(parseItem(text));
	}

	private void notifyRemoveOnTouch() {
		if (removeTouchBubbleListener != null) {
			removeTouchBubbleListener.onRemoveTouch();
		}
	}

	private void notifySelectedBubble(View view) {
		if (selectedBubbleListener != null) {
			selectedBubbleListener.onSelected(this, view);
		}
	}

	/**
	 * Returns true only when something was committed, so Enter and Done are consumed. For empty
	 * text it clears any selection and returns false. After a commit the field stops being
	 * focusable but stays focusable in touch mode, and it asks for focus again only in
	 * accessibility mode.
	 */
	private boolean commitInput(EditText et, String text) {
		text = textWatcher.normalizeInput(text);
		if (!TextUtils.isEmpty(text)) {
			addRecipientsFromText(text);
			if (nextKeyListener != null &&
					!accessibilityMode) {
				nextKeyListener.onNextKey(this);
			}
			et.setFocusable(false);
			et.setFocusableInTouchMode(true);
			if (accessibilityMode) {
				et.requestFocus();
			}

			return true;
		} else {
			if (isSelecting()) {
				clearSelection(getSelectedView());
			}
		}
		return false;
	}

	/**
	 * Bubbles must be ViewGroups because selectGroup takes one, and any other view throws.
	 */
	private void onBubbleClick(View v) {
		if (v instanceof ViewGroup) {
			selectGroup((ViewGroup) v);
		} else {
			throw new IllegalArgumentException(v + " must extends ViewGroup");
		}
	}

	/**
	 * In accessibility mode no click listener is set, so a click cannot select a bubble. After
	 * selectGroup drops the listener, this is what restores it.
	 */
	protected void resetBubble(View bubble) {
		if (!accessibilityMode) {
			bubble.setOnClickListener(bubbleClickListener);
		}
		bubble.setSelected(false);
	}

	boolean addAllAddresses(String text) {
		boolean result = false;
		for (Rfc822Token token : Rfc822Tokenizer.tokenize(text)) {
			if (token.getAddress() != null) {
				addRecipient(token.getAddress());
				result = true;
			}
		}
		return result;
	}

	/**
	 * The neighbour is removed before the view itself, so up to two bubbles go, while the count
	 * listener is notified only once.
	 */
	public void removeBubble(View view) {
		removeNeighborBubble(view);
		removeView(view);

		if (changeBubbleCountListener != null) {
			changeBubbleCountListener.onBubbleCountChanged();
		}
	}

	protected void removeSelectedBubble(View selectedView) {
		removeBubble(selectedView);
		hasSelection = false;
		this.selectedView = null;

		notifyRemoveOnTouch();
	}

	/**
	 * The click listener is removed so that clicking a bubble that is already selected does
	 * nothing.
	 */
	public void selectGroup(ViewGroup group) {
		selectedView = group;

		hasSelection = true;

		group.setOnClickListener(null);
		group.setSelected(true);
		notifySelectedBubble(selectedView);
	}

	/**
	 * The first backspace selects the last bubble, and a second one removes the selected bubble.
	 */
	protected void handleBackspace() {
		if (isSelecting()) {
			removeSelectedBubble(selectedView);
		} else {
			selectGroup((ViewGroup)getLastBubble());
		}
	}

	public void clearSelection(View view) {
		resetBubble(view);

		hasSelection = false;
		selectedView = null;
	}

	protected View getSelectedView() {
		return selectedView;
	}

	@Override
	public void addEditText(EditText newEditText) {
		super.addEditText(newEditText);

		editText = newEditText;
		editText.setOnKeyListener(keyListener);
		editText.setOnEditorActionListener(editorActionListener);
		editText.addTextChangedListener(textWatcher);
		editText.setOnFocusChangeListener(focusChangeListener);
		if (accessibilityMode) {
			editText.setId(editText.hashCode());
			getLeadingChild().setAccessibilityTraversalAfter(editText.getId());
		}
	}

	public EditText getEditText() {
		return editText;
	}

	public SimpleTextWatcher getTextWatcher() {
		return textWatcher;
	}

	/**
	 * The field is reset to a single zero-width space with the caret after it before the duplicate
	 * check, so typed text is cleared even when the item already exists.
	 */
	public void addBubble(@NotNull T item) {
		getEditText().setText(String.valueOf('\u200b'));
		getEditText().setSelection(1);
		if (!containsItem(item)) {
			View bubble = createBubbleView();
			resetBubble(bubble);

			bindBubble(item, bubble);
			addView(bubble);

			if (changeBubbleCountListener != null) {
				changeBubbleCountListener.onBubbleCountChanged();
			}

			if (bubbleAddListener != null) {
				bubbleAddListener.onBubbleAdded(bubble);
			}
		}
	}

	protected boolean isSelecting() {
		return hasSelection;
	}

	/**
	 * Only the flag is cleared; selectedView and the bubble's selected look stay as they were.
	 */
	@Override
	protected void onDetachedFromWindow() {
		hasSelection = false;
		super.onDetachedFromWindow();
	}

	@Nullable
	public View getLastBubble() {
		// Returns null when there are no bubbles. For example, with a first bubble index of 1 and
		// one child, last is 0, which is below 1, so null is returned.
		int last = getChildCount() - 1;
		return last < getFirstBubbleIndex() ? null : getChildAt(last);
	}

	private class EditKeyListener implements View.OnKeyListener {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Acts only on ACTION_DOWN, and consumes the event only when Enter commits text.
			if (v instanceof EditText) {
				EditText et = (EditText) v;
				String text = et.getText().toString().trim();
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
						//Handle enter key
						case KeyEvent.KEYCODE_ENTER: {
							if (commitInput(et, text)) {
								return true;
							}
							break;
						}
						case KeyEvent.KEYCODE_DEL:
							// Bubble handling runs only when bubbles exist and the field is empty
							// or holds just the spacer.
							if (getChildCount() != getFirstBubbleIndex()) {
								if (editText.getText().toString().equals(String.valueOf('\u200b')) ||
										TextUtils.isEmpty(editText.getText().toString())) {
									handleBackspace();
								}
							}
							break;
					}
				}
			} else {
				throw new IllegalArgumentException(v + " must extends EditText");
			}
			return false;
		}
	}

	public class SimpleTextWatcher implements TextWatcher {
		private final Set<Character> separators;
		private int lastLength = 0;
		boolean needsSpacer = false;
		boolean needsSpacerRemoval = false;

		{
			Set<Character> separatorsSet = new HashSet<>();
			separatorsSet.add(';');
			separatorsSet.add(',');
			separatorsSet.add(' ');
			separators = Collections.unmodifiableSet(separatorsSet);
		}

		/**
		 * True when the character is a separator placed after all the content. For "ab," at index
		 * 2, the trimmed prefix "ab" has length 2 and 2 >= 2, so it is true. For "a,b" at index 1,
		 * the prefix "a," has length 2, so it is false.
		 */
		private boolean isSeparatorAt(CharSequence s, int indexOfSymbol) {
			return separators.contains(s.charAt(indexOfSymbol))
					&&
					indexOfSymbol >= s.subSequence(0, s.length() - 1).toString().trim().length();
		}

		/**
		 * Strips recursively, so ",;a" becomes "a".
		 */
		private String stripLeadingSeparators(String text) {
			if (text.length() > 0) {
				char textChar = text.charAt(0);
				if (separators.contains(textChar) ) {
					return stripLeadingSeparators(text.substring(1));
				}
			}

			return text;
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (needsSpacer) {
				needsSpacer = false;
				String text = "\u200b" + editText.getText().toString();
				editText.clearComposingText();
				editText.setText(text);
				editText.setSelection(1);
				if (firstCharDeletedListener != null) {
					firstCharDeletedListener.onFirstCharDeleted();
				}
			} else if (needsSpacerRemoval) {
				needsSpacerRemoval = false;
				String text = editText.getText().toString();
				text = text.replace(String.valueOf('\u200b'), "");
				editText.clearComposingText();
				editText.setText(text);
				editText.setSelection(1);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			logger.d("beforeTextChanged: s = " + s + ", start = " + start + ", count = " + count + ", after = " + after);
			String text = editText.getText().toString();

			if (start == 0 && count == 1 && after == 0) {
				if (text.length() == 1 && text.charAt(0) == '\u200b') {
					if (!isSelecting() && getLastBubble() != null) {
						selectGroup((ViewGroup) getLastBubble());
					}
				}
				needsSpacer = true;
			}

			if (start == 0 && count == 0 && after == 1) {
				if (text.length() != 0) {
					needsSpacerRemoval = true;
				}
			}
		}

		public String normalizeInput(String text) {
			text = text.replace(String.valueOf('\u200b'), "");
			text = text.trim();
			text = stripLeadingSeparators(text);
			return text;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			logger.d("onTextChanged: s = " + s + " start = " + start + " before = " + before + " count = " + count);
			if (isSingleCharAdded(count, s) && isSeparatorAt(s, start)) {
				String text = s.subSequence(0, s.length() - 1).toString().trim();
				String normalized = normalizeInput(text);
				if (!TextUtils.isEmpty(normalized)) {
					logger.d("Email '" + text + "' should be wrapped in bubble");
					addRecipientsFromText(normalized);
				}
			}
			lastLength = s.length();
		}

		private boolean isSingleCharAdded(int count, CharSequence s) {
			return count == 1 && s.length() > lastLength;
		}
	}

	private class ActionListener implements TextView.OnEditorActionListener {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (v instanceof EditText) {
				if ((actionId == EditorInfo.IME_ACTION_DONE) ||
						(actionId == EditorInfo.IME_ACTION_NEXT)) {
					EditText et = (EditText) v;
					String text = et.getText().toString().trim();
					return commitInput(et, text);
				}
			} else {
				throw new IllegalArgumentException(v + " must extends EditText");
			}
			return false;
		}
	}

	/**
	 * boundView is this view, and bubbleView is the newly selected bubble.
	 */
	public interface OnSelectedBubbleListener {
		void onSelected(View boundView, View bubbleView);
	}

	public interface OnBubbleAddListener {
		void onBubbleAdded(View view);
	}

	public interface OnChangeBubbleCountListener {
		void onBubbleCountChanged();
	}

	/**
	 * Called after a selected bubble has been removed.
	 */
	public interface RemoveOnTouchBubbleListener {
		void onRemoveTouch();
	}

	/**
	 * Called after the spacer has been restored following deletion of the first character.
	 */
	public interface OnFirstCharDeletedListener {
		void onFirstCharDeleted();
	}

	/**
	 * Called with this view after a commit, except in accessibility mode.
	 */
	public interface OnNextKeyListener {
		void onNextKey(View view);
	}
}
