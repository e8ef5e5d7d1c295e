/*
 * Hilt entry point installed in the activity component. Its one method injects the picker
 * activity's @Inject fields, such as analytics.
 */
package ru.pelraro.auth;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = AccountManagerPickerActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AccountManagerPickerActivity_GeneratedInjector {
    void injectAccountManagerPickerActivity(AccountManagerPickerActivity accountManagerPickerActivity);
}
