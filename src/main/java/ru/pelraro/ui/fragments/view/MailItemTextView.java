package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text of a mail list row (sender, subject), set in bold while the mail is unread.
 */
public class MailItemTextView extends AppCompatTextView {

    public MailItemTextView(Context context) {
        super(context);
    }

    public MailItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBold(boolean bold) {
        setTypeface(Typeface.create(getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL));
    }
}
