package ru.pelraro.portal.kit.single;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = SingleMailAppActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SingleMailAppActivity_GeneratedInjector {
    /**
     * Entry point the Hilt activity component implements; the base activity casts its generated
     * component to this type to inject itself.
     */
    void injectSingleMailAppActivity(SingleMailAppActivity singleMailAppActivity);
}
