// Stands in for DivKit (com.yandex.div), which the build cannot have; views built with it stay empty.
package com.yandex.div.data;

public class ErrorsCollectorEnvironment {
    public static void c(ErrorsCollectorEnvironment environment, Exception e) {
    }
}
