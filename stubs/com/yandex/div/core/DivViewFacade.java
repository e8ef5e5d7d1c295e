// Stands in for DivKit (com.yandex.div), which the build cannot have; views built with it stay empty.
package com.yandex.div.core;

import com.yandex.div.json.expressions.ExpressionResolver;

public interface DivViewFacade {
    ExpressionResolver getExpressionResolver();
}
