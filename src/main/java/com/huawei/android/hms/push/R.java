package com.huawei.android.hms.push;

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

        public static final int a = 2131558731;

        private layout() {
        }
    }

    public static final class string {
        private string() {
        }
    }

    public static final class style {
        private style() {
        }
    }
}
