package cn.zalrilin.breakpad;

public final class R {
  private R() {}
}
