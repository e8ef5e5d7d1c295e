package ru.pelraro.rustoresdk.api;

public final class R {
  private R() {
  }
}
