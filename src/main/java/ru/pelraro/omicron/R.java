package ru.pelraro.omicron;

public final class R {
  private R() { }


  public static final class attr {
    private attr() { }
  }


  public static final class bool {
    private bool() { }
  }


  public static final class color {
    private color() { }
  }


  public static final class dimen {
    private dimen() { }
  }


  public static final class drawable {
    private drawable() { }
  }


  public static final class id {
    private id() { }
  }


  public static final class integer {
    private integer() { }
  }


  public static final class layout {
    private layout() { }
  }


  public static final class string {
    private string() { }
  }


  public static final class style {
    private style() { }
  }


  public static final class styleable {
    public static final int[] firstAttrIds = { 2130968625, 2130968626, 2130968627 };
    public static final int[] secondAttrIds = { 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193 };
    public static final int[] thirdAttrIds = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969185, 2130969194, 2130969195, 2130969196, 2130970228 };
    private styleable() { }
  }
}
