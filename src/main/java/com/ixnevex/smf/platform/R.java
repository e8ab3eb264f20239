package com.ixnevex.smf.platform;

public final class R {
  private R() {}
}
