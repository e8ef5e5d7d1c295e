/*
 * Runtime-retained class annotation, readable by reflection and inherited by subclasses of an
 * annotated class. It carries a preference key, a default host and scheme as string-resource ids
 * or as strings, and the same three need flags as Configuration, each true unless set.
 */
package ru.pelraro.network;

import androidx.annotation.StringRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
/**
 * Аннотация для {@link HostProvider.Configuration}
 */
public @interface HostProviderAnnotation {

    boolean forceProvider() default false;

    String prefKey();

    @StringRes
    int defHost() default 0;

    @StringRes
    int defScheme() default 0;

    boolean needPlatformParams() default true;

    boolean needUserAgent() default true;

    boolean needSign() default true;

    String defSchemeStrRes() default "";

    String defHostStrRes() default "";
}
