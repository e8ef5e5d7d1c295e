/*
 * A Button that takes its typeface from the primaryFont attribute of the FontTextView styleable
 * when it is created. The attribute value goes through FontTextView.getFontFileName and is loaded
 * from the fonts/ assets through TypeFaceUtil.
 */
package ru.pelraro.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import ru.pelraro.ui.R;
import ru.pelraro.ui.utils.TypeFaceUtil;

public class FontButton extends Button {

	public FontButton(Context context) {
		super(context);
	}

	public void applyFont(AttributeSet attrs, int defStyle){
		TypedArray sAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.FontTextView, defStyle, 0);
		if(sAttributes != null){
			// -1 means the attribute is not set. Values outside the range of Fonts fall back to
			// Roboto-Regular in getFontFileName.
			int primaryFont = sAttributes.getInt(R.styleable.FontTextView_primaryFont, -1);
			if(primaryFont != -1){
				setTypeface(TypeFaceUtil.getTypeface(getContext(), "fonts/"+FontTextView.getFontFileName(primaryFont)));
				sAttributes.recycle();
			}
		}
	}

	public FontButton(Context context, AttributeSet attrs) {

		this(context, attrs, android.R.attr.buttonStyle);
	}

	public FontButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont(attrs, defStyle);
	}

}
