/*
 * Answers /profile/payment_center_used with whether the payment center manager, obtained from the
 * context on each parse, reports that it has been used.
 */
package ru.pelraro.logic.markdown.parser;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;

import ru.pelraro.logic.markdown.variable.BooleanVariable;
import ru.pelraro.logic.markdown.variable.Variable;
import ru.pelraro.logic.paymentcenter.PaymentCenterManager;

public class PaymentCenterUsedParser extends RegexParserWithContext {
	@Nullable
	@Override
	protected Variable createVariable(Matcher matcher) {
		PaymentCenterManager manager = PaymentCenterManager.Companion.obtain(getContext());
		boolean hasBeenUsed = manager.hasBeenUsed();
		return new BooleanVariable(hasBeenUsed);
	}

	public PaymentCenterUsedParser(Context context) {
		super("/profile/payment_center_used", context);
	}
}
