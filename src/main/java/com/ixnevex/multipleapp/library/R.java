package com.ixnevex.multipleapp.library;

public final class R {
    private R() {
    }
}
