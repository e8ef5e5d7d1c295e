/*
 * Answers /profile/payment_center_enabled with a boolean from the common data manager's feature
 * check for the payment center in the account menu. The check runs again on each matching parse.
 */
package ru.pelraro.logic.markdown.parser;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;

import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.markdown.variable.BooleanVariable;
import ru.pelraro.logic.markdown.variable.Variable;

public class PaymentCenterEnabledParser extends RegexParserWithContext {
	@Nullable
	@Override
	protected Variable createVariable(Matcher matcher) {
		boolean isPaymentCenterAvailable = CommonDataManager.getInstance(getContext())
				.hasFeature(MailFeature.paymentCenterInAccountMenu, getContext());
		return new BooleanVariable(isPaymentCenterAvailable);
	}

	public PaymentCenterEnabledParser(Context context) {
		super("/profile/payment_center_enabled", context);
	}
}
