package com.ixnevex.fc_matrix;

public final class R {

    private R() {
    }
}
