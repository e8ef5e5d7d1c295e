package ru.pelraro.util.log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LogConfig {
    /**
     * The default equals Log's fallback tag, so getLogName(String) treats it as unnamed.
     */
    String logTag() default Log.DBG_TAG_DEFAULT;

    //Log level setup is not supported anymore and ignored
    @Deprecated
    Level logLevel() default Level.ALL;

    /**
     * Empty means no "[category] " prefix in the tag.
     */
    String logCategory() default "";
}
