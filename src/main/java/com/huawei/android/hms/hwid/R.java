package com.huawei.android.hms.hwid;

public final class R {

    private R() {
    }

    public static final class attr {
        private attr() {
        }
    }

    public static final class color {
        public static final int a = 2131100107;
        public static final int b = 2131100108;
        public static final int c = 2131100109;
        public static final int d = 2131100110;
        public static final int e = 2131100111;
        public static final int f = 2131100112;
        public static final int g = 2131100113;

        private color() {
        }
    }

    public static final class drawable {
        public static final int a = 2131231333;
        public static final int b = 2131231334;
        public static final int c = 2131231336;
        public static final int d = 2131231337;
        public static final int e = 2131231338;

        private drawable() {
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
        public static final int a = 2131821836;

        private string() {
        }
    }

    public static final class style {
        private style() {
        }
    }

    public static final class styleable {
        public static final int b = 0;
        public static final int c = 1;
        public static final int d = 2;
        public static final int[] a = {2130969244, 2130969245, 2130969246};

        private styleable() {
        }
    }
}
