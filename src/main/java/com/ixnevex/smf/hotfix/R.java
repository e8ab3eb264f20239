package com.ixnevex.smf.hotfix;

public final class R {

  private R() {
  }
}
