// Stands in for DivKit (com.yandex.div), which the build cannot have; views built with it stay empty.
package com.yandex.div2;

public class DivVariable {
    public Object b() {
        return null;
    }
}
