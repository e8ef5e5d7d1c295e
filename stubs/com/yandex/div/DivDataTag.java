// Stands in for DivKit (com.yandex.div), which the build cannot have; views built with it stay empty.
package com.yandex.div;

public class DivDataTag {
    public final String a;

    public DivDataTag(String id) {
        this.a = id;
    }
}
