/*
 * Base for share-Intent handlers that fill a shared NewMailParameters.Builder. handle stores the
 * Intent first, so subclasses can read it through getIntent during accepts and process. It then
 * calls process only when accepts returns true and reports whether it did. The static helpers read
 * recipients, subject and text from the Intent's extras.
 */
package ru.pelraro.logic.share.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ru.pelraro.logic.share.AppIntentHandler;
import ru.pelraro.logic.share.NewMailParameters;

abstract class BaseIntentHandler implements AppIntentHandler {

	protected final NewMailParameters.Builder builder;
	protected final Context context;
	private Intent intent;

	protected BaseIntentHandler(NewMailParameters.Builder builder, Context context) {
		this.builder = builder;
		this.context = context;
	}

	protected static String[] getEmailRecipients(Intent inputIntent) {
		Bundle extras = inputIntent.getExtras();
		return extras.getStringArray(android.content.Intent.EXTRA_EMAIL);
	}

	/**
	 * EXTRA_SUBJECT wins over EXTRA_TITLE when both are present; the result is null when neither
	 * is present or the Intent has no extras.
	 */
	public static CharSequence getSubject(Intent inIntent) {
		Bundle extras = inIntent.getExtras();
		if (extras != null) {
			if (extras.containsKey(Intent.EXTRA_SUBJECT))
				return extras.getCharSequence(Intent.EXTRA_SUBJECT);
			if (extras.containsKey(Intent.EXTRA_TITLE))
				return extras.getCharSequence(Intent.EXTRA_TITLE);
		} else {
			return null;
		}
		return null;
	}

	public static CharSequence getText(Intent inIntent) {
		Bundle extras = inIntent.getExtras();
		return extras.getCharSequence(Intent.EXTRA_TEXT);
	}

	@Override
	public boolean handle(Intent inIntent) {
		// The Intent is kept even when it is rejected, so getIntent returns the last Intent passed
		// to handle.
		intent = inIntent;
		if (accepts(inIntent)) {
			process();
			return true;
		}
		return false;
	}

	public Intent getIntent() {
		return intent;
	}

	abstract void process();

	abstract boolean accepts(Intent inputIntent);
}
