/*
 * A caldroid CellView that applies the primaryFont attribute as its typeface when it is created.
 * The static applyFont can style any TextView from attributes. It returns the asset path it
 * applied, or null when no primaryFont is set.
 */
package ru.pelraro.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.roomorama.caldroid.CellView;

import ru.pelraro.ui.R;
import ru.pelraro.ui.utils.TypeFaceUtil;

public class FontCellView extends CellView {

	public FontCellView(Context context) {
		this(context, null);
	}

	public static String applyFont(Context context, TextView textView, AttributeSet attrs) {
		TypedArray sAttributes = context
				.obtainStyledAttributes(attrs, R.styleable.FontTextView, android.R.attr.editTextStyle, 0);
		int primaryFont = -1;
		if (sAttributes != null) {
			primaryFont = sAttributes.getInt(R.styleable.FontTextView_primaryFont, -1);
			if (primaryFont != -1) {
				String fontName = "fonts/" + FontTextView.getFontFileName(primaryFont);
				Typeface typeface = TypeFaceUtil.getTypeface(context, fontName);
				textView.setTypeface(typeface);
				sAttributes.recycle();
				// For attribute value 0 this returns "fonts/Roboto-Bold.ttf".
				return fontName;
			}
		}
		return null;
	}

	public FontCellView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public FontCellView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont(getContext(), this, attrs);
	}
}
