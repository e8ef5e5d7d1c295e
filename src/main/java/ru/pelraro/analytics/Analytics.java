/*
 * Annotation for methods and constructors that describes an analytics event: its type, a fixed
 * name or a getter for it, its parameters, and whether the event is queued before or after the
 * call. CLASS retention keeps it in class files, but it cannot be read through reflection at run
 * time.
 */
package ru.pelraro.analytics;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.CLASS)
public @interface Analytics {

    Type type();
    String name() default "";
    String nameGetter() default "";
    Param[] params() default {};
    String paramsGetter() default "";
    boolean radar() default false;
    SendingPolitic sendingPolitic() default SendingPolitic.AFTER;

    enum Type {
        EVENT,
        VIEW,
        ACTION,
        STATE,
        RESULT,
        ERROR,
        ;

        @Override
        public String toString() {
            String lowerCased = super.toString();
            // Keeps the first letter of the constant's name and lowercases the rest, so ERROR
            // becomes "Error".
            return lowerCased.substring(0, 1) + lowerCased.substring(1).toLowerCase();
        }
    }

    /**
     * Политика постановки эвента в очередь
     */
    enum SendingPolitic {
        AFTER,
        BEFORE,
    }

    @Target(ElementType.PARAMETER)
    @Retention(RetentionPolicy.CLASS)
    @interface Param {
        String name() default "";
        String getter() default "";
        String value() default "";
        boolean dynamic() default false;
        String[] evaluatorArgs() default {};
        String evaluatorClass() default "";
        String evaluatorArgGetter() default "";
    }

    @Target(ElementType.PARAMETER)
    @Retention(RetentionPolicy.CLASS)
    @interface Name {}
}
