package ru.pelraro.cloud.api;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }
    }

    public static final class animator {
        private animator() {
        }
    }

    public static final class attr {
        private attr() {
        }
    }

    public static final class bool {
        private bool() {
        }
    }

    public static final class color {
        private color() {
        }
    }

    public static final class dimen {
        private dimen() {
        }
    }

    public static final class drawable {
        private drawable() {
        }
    }

    public static final class id {
        private id() {
        }
    }

    public static final class integer {
        private integer() {
        }
    }

    public static final class interpolator {
        private interpolator() {
        }
    }

    public static final class layout {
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

    public static final class styleable {
        public static final int[] ActionBar = { 2130968672, 2130968680, 2130968681, 2130968926, 2130968927, 2130968928,
                2130968929, 2130968930, 2130968931, 2130968975, 2130969009, 2130969013, 2130969051, 2130969216,
                2130969224, 2130969237, 2130969238, 2130969247, 2130969271, 2130969302, 2130969443, 2130969716,
                2130969783, 2130969803, 2130969804, 2130970024, 2130970028, 2130970178, 2130970193 };

        public static final int[] ActionBarLayout = { 16842931 };

        public static final int[] ActionMenuItemView = { 16843071 };

        public static final int[] ActionMenuView = new int[0];

        public static final int[] ActionMode = { 2130968672, 2130968680, 2130968849, 2130969216, 2130970028, 2130970193 };

        public static final int[] ActivityChooserView = { 2130969094, 2130969277 };

        public static final int[] AlertDialog = { 16842950, 16842951, 16842952, 16842953, 16842954, 16842955, 16842956,
                16842957, 16842958, 16842959, 16842994, 2130968748, 2130968749, 2130969431, 2130969432, 2130969708,
                2130969928, 2130969942 };

        public static final int[] AnimatedStateListDrawableCompat = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };

        public static final int[] AnimatedStateListDrawableItem = { 16842960, 16843161 };

        public static final int[] AnimatedStateListDrawableTransition = { 16843161, 16843849, 16843850, 16843851 };

        public static final int[] AppCompatEmojiHelper = new int[0];

        public static final int[] AppCompatImageView = { 16843033, 2130969982, 2130970176, 2130970177 };

        public static final int[] AppCompatSeekBar = { 16843074, 2130970170, 2130970171, 2130970172 };

        public static final int[] AppCompatTextHelper = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };

        public static final int[] AppCompatTextView = { 16842804, 2130968665, 2130968666, 2130968667, 2130968668,
                2130968669, 2130969028, 2130969029, 2130969030, 2130969031, 2130969033, 2130969034, 2130969035,
                2130969036, 2130969057, 2130969148, 2130969186, 2130969195, 2130969331, 2130969424, 2130970087,
                2130970144 };

        public static final int[] AppCompatTheme = { 16842839, 16842926, 2130968580, 2130968581, 2130968582, 2130968583,
                2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591,
                2130968592, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
                2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
                2130968610, 2130968611, 2130968612, 2130968613, 2130968623, 2130968633, 2130968635, 2130968636,
                2130968637, 2130968663, 2130968712, 2130968741, 2130968742, 2130968743, 2130968744, 2130968745,
                2130968751, 2130968752, 2130968793, 2130968804, 2130968868, 2130968869, 2130968870, 2130968872,
                2130968873, 2130968874, 2130968875, 2130968893, 2130968895, 2130968906, 2130968941, 2130969000,
                2130969005, 2130969006, 2130969015, 2130969020, 2130969041, 2130969042, 2130969046, 2130969047,
                2130969050, 2130969237, 2130969261, 2130969427, 2130969428, 2130969429, 2130969430, 2130969433,
                2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441,
                2130969751, 2130969752, 2130969753, 2130969782, 2130969784, 2130969824, 2130969827, 2130969828,
                2130969829, 2130969869, 2130969875, 2130969877, 2130969878, 2130969955, 2130969956, 2130970043,
                2130970110, 2130970112, 2130970113, 2130970114, 2130970116, 2130970117, 2130970118, 2130970119,
                2130970131, 2130970132, 2130970195, 2130970196, 2130970199, 2130970200, 2130970253, 2130970771,
                2130970772, 2130970773, 2130970774, 2130970775, 2130970776, 2130970777, 2130970778, 2130970779,
                2130970780 };

        public static final int[] ButtonBarLayout = { 2130968643 };

        public static final int[] Capability = { 2130969820, 2130969918 };

        public static final int[] CheckedTextView = { 16843016, 2130968790, 2130968791, 2130968792 };

        public static final int[] ColorStateListItem = { 16843173, 16843551, 16844359, 2130968644, 2130969326 };

        public static final int[] CompoundButton = { 16843015, 2130968746, 2130968753, 2130968754 };

        public static final int[] DrawerArrowToggle = { 2130968657, 2130968658, 2130968690, 2130968863, 2130969032,
                2130969205, 2130969954, 2130970158 };

        public static final int[] FontFamily = { 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192,
                2130969193 };

        public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969185,
                2130969194, 2130969195, 2130969196, 2130970228 };

        public static final int[] Fragment = { 16842755, 16842960, 16842961 };

        public static final int[] FragmentContainerView = { 16842755, 16842961 };

        public static final int[] GradientColor = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
                16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

        public static final int[] GradientColorItem = { 16843173, 16844052 };

        public static final int[] LinearLayoutCompat = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969013,
                2130969018, 2130969658, 2130969923 };

        public static final int[] LinearLayoutCompat_Layout = { 16842931, 16842996, 16842997, 16843137 };

        public static final int[] ListPopupWindow = { 16843436, 16843437 };

        public static final int[] MenuGroup = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };

        public static final int[] MenuItem = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
                16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968594, 2130968614, 2130968616,
                2130968645, 2130968925, 2130969254, 2130969255, 2130969726, 2130969921, 2130970202 };

        public static final int[] MenuView = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
                2130969799, 2130970018 };

        public static final int[] PopupWindow = { 16843126, 16843465, 2130969739 };

        public static final int[] PopupWindowBackgroundState = { 2130969990 };

        public static final int[] RecycleListView = { 2130969742, 2130969748 };

        public static final int[] SearchView = { 16842970, 16843039, 16843296, 16843364, 2130968842, 2130968912,
                2130968987, 2130969207, 2130969256, 2130969338, 2130969818, 2130969819, 2130969867, 2130969868,
                2130970023, 2130970032, 2130970762 };

        public static final int[] Spinner = { 16842930, 16843126, 16843131, 16843362, 2130969783 };

        public static final int[] StateListDrawable = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };

        public static final int[] StateListDrawableItem = { 16843161 };

        public static final int[] SwitchCompat = { 16843044, 16843045, 16843074, 2130969927, 2130969963, 2130970039,
                2130970040, 2130970044, 2130970164, 2130970165, 2130970166, 2130970210, 2130970217, 2130970218 };

        public static final int[] TextAppearance = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
                16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969186, 2130969195, 2130970087,
                2130970144 };

        public static final int[] Toolbar = { 16842927, 16843072, 2130968747, 2130968851, 2130968852, 2130968926,
                2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130969443, 2130969445, 2130969647,
                2130969659, 2130969713, 2130969714, 2130969783, 2130970024, 2130970026, 2130970027, 2130970178,
                2130970183, 2130970184, 2130970185, 2130970186, 2130970187, 2130970188, 2130970190, 2130970191 };

        public static final int[] View = { 16842752, 16842970, 2130969744, 2130969747, 2130970156 };

        public static final int[] ViewBackgroundHelper = { 16842964, 2130968682, 2130968683 };

        public static final int[] ViewStubCompat = { 16842960, 16842994, 16842995 };

        private styleable() {
        }
    }
}
