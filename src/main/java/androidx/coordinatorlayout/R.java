package androidx.coordinatorlayout;

public final class R {
  public static final class attr {
    public static final int coordinatorLayoutStyle=0x7f04016f;
    private attr() {}
  }
  public static final class color {
    private color() {}
  }
  public static final class dimen {
    private dimen() {}
  }
  public static final class drawable {
    private drawable() {}
  }
  public static final class id {
    private id() {}
  }
  public static final class integer {
    private integer() {}
  }
  public static final class layout {
    private layout() {}
  }
  public static final class string {
    private string() {}
  }
  public static final class style {
    public static final int Widget_Support_CoordinatorLayout=0x7f1206a1;
    private style() {}
  }
  public static final class styleable {
    public static final int CoordinatorLayout_Layout_android_layout_gravity=0;
    public static final int CoordinatorLayout_Layout_layout_anchor=1;
    public static final int CoordinatorLayout_Layout_layout_anchorGravity=2;
    public static final int CoordinatorLayout_Layout_layout_behavior=3;
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges=4;
    public static final int CoordinatorLayout_Layout_layout_insetEdge=5;
    public static final int CoordinatorLayout_Layout_layout_keyline=6;
    public static final int CoordinatorLayout_keylines=0;
    public static final int CoordinatorLayout_statusBarBackground=1;
    public static final int[] ColorStateListItem={
            0x010101a5, 0x0101031f, 0x01010647, 0x7f040044,
            0x7f0402ee
    };
    public static final int[] CoordinatorLayout={
            0x7f0402ed, 0x7f040594
    };
    public static final int[] CoordinatorLayout_Layout={
            0x010100b3, 0x7f0402fe, 0x7f0402ff, 0x7f040300,
            0x7f040334, 0x7f04033f, 0x7f040340
    };
    public static final int[] FontFamily={
            0x7f040263, 0x7f040264, 0x7f040265, 0x7f040266,
            0x7f040267, 0x7f040268, 0x7f040269
    };
    public static final int[] FontFamilyFont={
            0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
            0x01010570, 0x7f040261, 0x7f04026a, 0x7f04026b,
            0x7f04026c, 0x7f040674
    };
    public static final int[] GradientColor={
            0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2,
            0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
            0x01010510, 0x01010511, 0x01010512, 0x01010513
    };
    public static final int[] GradientColorItem={
            0x010101a5, 0x01010514
    };
    private styleable() {}
  }
  private R() {}
}
