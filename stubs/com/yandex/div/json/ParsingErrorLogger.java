// Stands in for DivKit (com.yandex.div), which the build cannot have; views built with it stay empty.
package com.yandex.div.json;

public interface ParsingErrorLogger {
    ParsingErrorLogger ASSERT = e -> { };

    void a(Exception e);

    default void b(Exception e, String templateId) {
        c_2.a(this, e, templateId);
    }
}
