/*
 * Answers /subscriptions/has_purchased with whether the subscription manager, located through
 * Locator from the context, reports a subscription. The manager is looked up on each matching
 * parse rather than held in a field.
 */
package ru.pelraro.logic.markdown.parser;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;

import ru.pelraro.logic.markdown.variable.BooleanVariable;
import ru.pelraro.logic.markdown.variable.Variable;
import ru.pelraro.logic.subscription.SubscriptionManager;
import ru.pelraro.utils.Locator;

public class SubscriptionsParser extends RegexParserWithContext {

	public SubscriptionsParser(Context context) {
		super("/subscriptions/has_purchased", context);
	}

	@Nullable
	@Override
	protected Variable createVariable(Matcher matcher) {
		SubscriptionManager subscriptionManager = Locator.from(getContext())
				.locate(SubscriptionManager.class);
		boolean hasSubscription = subscriptionManager.hasSubscription();
		return new BooleanVariable(hasSubscription);
	}
}
