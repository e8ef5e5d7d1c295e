package cn.zalrilin.breakpad;

public final class BuildConfig {}
