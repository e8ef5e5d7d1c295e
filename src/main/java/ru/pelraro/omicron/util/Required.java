/*
 * Marker for fields and methods; SOURCE retention makes it invisible to runtime reflection.
 */
package ru.pelraro.omicron.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface Required {
}
