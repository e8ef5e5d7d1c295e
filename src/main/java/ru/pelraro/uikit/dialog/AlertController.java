package ru.pelraro.uikit.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import ru.pelraro.uikit.R;

/**
 * Lays out the content of an {@link AlertDialogImpl}: icon and title, message, list or custom view and
 * the three buttons. Values set before {@link #installContent()} are kept and applied then.
 */
public class AlertController {

    private final Context context;
    private final DialogInterface dialog;
    private final Window window;

    private CharSequence title;
    private CharSequence message;
    private int iconId;
    private Drawable icon;
    private View customTitleView;
    private View view;
    private ListView listView;
    private ListAdapter adapter;
    private int checkedItem = -1;
    private boolean singleChoice;
    private final CharSequence[] buttonTexts = new CharSequence[3];
    private final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];
    private final Button[] buttons = new Button[3];
    private TextView titleView;
    private TextView messageView;
    private ImageView iconView;

    public AlertController(Context context, DialogInterface dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
    }

    public void installContent() {
        window.requestFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (customTitleView != null) {
            root.addView(customTitleView);
        } else {
            LinearLayout titleBar = new LinearLayout(context);
            iconView = new ImageView(context);
            titleView = new TextView(context);
            titleBar.addView(iconView);
            titleBar.addView(titleView);
            root.addView(titleBar);
            setTitle(title);
            applyIcon();
        }
        messageView = new TextView(context);
        messageView.setId(R.id.r);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(messageView);
        root.addView(scroll);
        setMessage(message);
        if (adapter != null) {
            listView = new ListView(context);
            listView.setAdapter(adapter);
            if (singleChoice) {
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                if (checkedItem > -1) {
                    listView.setItemChecked(checkedItem, true);
                }
            }
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    onListItemClick(position);
                    if (!singleChoice) {
                        dialog.dismiss();
                    }
                }
            });
            root.addView(listView);
        }
        if (view != null) {
            root.addView(view);
        }
        LinearLayout buttonBar = new LinearLayout(context);
        int[] which = {DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE};
        for (int w : which) {
            final int index = indexOf(w);
            final int whichButton = w;
            Button button = new Button(context);
            button.setText(buttonTexts[index]);
            button.setVisibility(buttonTexts[index] == null ? View.GONE : View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonListeners[index] != null) {
                        buttonListeners[index].onClick(dialog, whichButton);
                    }
                    dialog.dismiss();
                }
            });
            buttons[index] = button;
            buttonBar.addView(button);
        }
        root.addView(buttonBar);
        window.setContentView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static int indexOf(int whichButton) {
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                return 0;
            case DialogInterface.BUTTON_NEGATIVE:
                return 1;
            case DialogInterface.BUTTON_NEUTRAL:
                return 2;
            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        }
    }

    public void setCustomTitle(View customTitleView) {
        this.customTitleView = customTitleView;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
            messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
        }
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setIcon(int resId) {
        this.iconId = resId;
        applyIcon();
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        applyIcon();
    }

    private void applyIcon() {
        if (iconView == null) {
            return;
        }
        if (iconId != 0) {
            iconView.setImageResource(iconId);
        } else if (icon != null) {
            iconView.setImageDrawable(icon);
        }
        iconView.setVisibility(iconId == 0 && icon == null ? View.GONE : View.VISIBLE);
    }

    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, Message msg) {
        int index = indexOf(whichButton);
        buttonTexts[index] = text;
        buttonListeners[index] = listener;
        if (buttons[index] != null) {
            buttons[index].setText(text);
            buttons[index].setVisibility(text == null ? View.GONE : View.VISIBLE);
        }
    }

    public Button getButton(int whichButton) {
        return buttons[indexOf(whichButton)];
    }

    public ListView getListView() {
        return listView;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /** The parameters an {@link AlertDialog.Builder} collects. */
    public static class AlertParams {
        public final Context context;
        public CharSequence title;
        public View customTitleView;
        public CharSequence message;
        public Drawable icon;
        public int iconId;
        public CharSequence positiveButtonText;
        public DialogInterface.OnClickListener positiveButtonListener;
        public CharSequence negativeButtonText;
        public DialogInterface.OnClickListener negativeButtonListener;
        public CharSequence neutralButtonText;
        public DialogInterface.OnClickListener neutralButtonListener;
        public boolean cancelable = true;
        public DialogInterface.OnCancelListener onCancelListener;
        public DialogInterface.OnDismissListener onDismissListener;
        public DialogInterface.OnKeyListener onKeyListener;
        public CharSequence[] items;
        public ListAdapter adapter;
        public DialogInterface.OnClickListener onClickListener;
        public Cursor cursor;
        public String labelColumn;
        public boolean isMultiChoice;
        public boolean[] checkedItems;
        public DialogInterface.OnMultiChoiceClickListener onCheckboxClickListener;
        public boolean isSingleChoice;
        public int checkedItem = -1;
        public View view;
        public AdapterView.OnItemSelectedListener onItemSelectedListener;
        public boolean forceInverseBackground;
        public boolean showAtBottom;

        public AlertParams(Context context) {
            this.context = context;
        }

        public void apply(final AlertController controller) {
            if (customTitleView != null) {
                controller.setCustomTitle(customTitleView);
            } else {
                controller.setTitle(title);
            }
            controller.setIcon(icon);
            controller.setIcon(iconId);
            controller.setMessage(message);
            controller.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, positiveButtonListener, null);
            controller.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, negativeButtonListener, null);
            controller.setButton(DialogInterface.BUTTON_NEUTRAL, neutralButtonText, neutralButtonListener, null);
            ListAdapter listAdapter = adapter;
            if (listAdapter == null && items != null) {
                listAdapter = new ArrayAdapter<>(context, isSingleChoice
                        ? android.R.layout.simple_list_item_single_choice
                        : android.R.layout.simple_list_item_1, items);
            }
            if (listAdapter != null) {
                controller.adapter = listAdapter;
                controller.checkedItem = isSingleChoice ? checkedItem : -1;
                controller.singleChoice = isSingleChoice;
                controller.view = view;
                controller.listClickListener = onClickListener;
            } else {
                controller.setView(view);
            }
        }
    }

    private DialogInterface.OnClickListener listClickListener;

    void onListItemClick(int position) {
        if (listClickListener != null) {
            listClickListener.onClick(dialog, position);
        }
    }
}
