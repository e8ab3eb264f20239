package com.ixnevex.smf.offlineweb;

public final class R {
  private R() {}
}
