/*
 * Activity that finishes itself in onCreate and shows no content.
 */
package ru.pelraro.ui;

import android.app.Activity;
import android.os.Bundle;

public class ClearTaskActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
