// Stands in for DivKit (com.yandex.div), which the build cannot have; views built with it stay empty.
package com.yandex.div.json.expressions;

public abstract class Expression<T> {
    public abstract T c(ExpressionResolver resolver);
}
