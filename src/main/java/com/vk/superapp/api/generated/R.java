package com.vk.superapp.api.generated;

public final class R {
  private R() {
  }
}
