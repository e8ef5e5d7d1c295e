package com.huawei.android.hms.openid;

public final class R {

    private R() {
    }

    public static final class color {
        private color() {
        }
    }

    public static final class id {
        private id() {
        }
    }

    public static final class layout {
        private layout() {
        }
    }

    public static final class string {
        public static final int a = 2131822829;
        public static final int b = 2131822830;

        private string() {
        }
    }

    public static final class style {
        private style() {
        }
    }
}
