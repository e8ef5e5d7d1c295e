/*
 * Marker annotation retained at runtime and marked @Inherited, so a subclass of an annotated class
 * also reports it through reflection.
 */
package ru.pelraro.serverapi;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface WithSampling {
}
