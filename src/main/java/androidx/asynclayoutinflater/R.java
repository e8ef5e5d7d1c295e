package androidx.asynclayoutinflater;

public final class R {
  public static final class attr {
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
    private style() {}
  }
  public static final class styleable {
    public static final int[] ColorStateListItem={
            0x010101a5, 0x0101031f, 0x01010647, 0x7f040044,
            0x7f0402ee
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
