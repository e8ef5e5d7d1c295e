// Stands in for DivKit (com.yandex.div), which the build cannot have; views built with it stay empty.
package com.yandex.div.json;

public final class c_2 {
    /** A template's parsing error is logged as any parsing error. */
    public static void a(ParsingErrorLogger logger, Exception e, String templateId) {
        logger.a(e);
    }
}
