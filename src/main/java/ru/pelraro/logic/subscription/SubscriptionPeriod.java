/*
 * Billing periods a subscription can have. Each constant carries a string resource id for its
 * display label.
 */
package ru.pelraro.logic.subscription;

import androidx.annotation.StringRes;

import com.fly.app.mail.R;

public enum SubscriptionPeriod {
	WEEK(R.string.subscription_period_week),
	MONTH(R.string.subscription_period_month),
	THREE_MONTHS(R.string.subscription_period_three_month),
	HALF_YEAR(R.string.subscription_period_half_year),
	YEAR(R.string.subscription_period_year),
	SEASON(R.string.subscription_period_season);

	private final int mResId;

	SubscriptionPeriod(@StringRes int resId) {
		mResId = resId;
	}

	/**
	 * Resource id to look up with the Android resources, for example through Context.getString.
	 */
	public int getResId() {
		return mResId;
	}

}
