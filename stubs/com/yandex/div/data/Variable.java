// Stands in for DivKit (com.yandex.div), which the build cannot have; views built with it stay empty.
package com.yandex.div.data;

public abstract class Variable {
    public static class IntegerVariable extends Variable {
        public IntegerVariable(String name, int value) {
        }
    }

    public static class BooleanVariable extends Variable {
        public BooleanVariable(String name, boolean value) {
        }
    }
}
