// Stands in for DivKit (com.yandex.div), which the build cannot have; views built with it stay empty.
package com.yandex.div.core;

import com.yandex.div.core.font.DivTypefaceProvider;
import com.yandex.div.core.images.DivImageLoader;

public class DivConfiguration {
    private DivConfiguration() {
    }

    public static class Builder {
        public Builder(DivImageLoader imageLoader) {
        }

        public Builder a(DivActionHandler actionHandler) {
            return this;
        }

        public Builder c(boolean enabled) {
            return this;
        }

        public Builder d(DivTypefaceProvider typefaceProvider) {
            return this;
        }

        public Builder e(boolean enabled) {
            return this;
        }

        public DivConfiguration build() {
            return new DivConfiguration();
        }
    }
}
