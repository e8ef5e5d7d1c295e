/*
 * Contract for objects that build an Intent for a HeaderInfo and can travel inside Parcels or
 * through Java serialization.
 */
package ru.pelraro.logic.header.intent;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;

import ru.pelraro.logic.header.HeaderInfo;

public interface IntentCreator extends Parcelable, Serializable {
	Intent createIntent(Context context, HeaderInfo metaThreadInfo);
}
