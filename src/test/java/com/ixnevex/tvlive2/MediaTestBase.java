package com.ixnevex.tvlive2;

import backend.AppTestBase;

/** The backend stand-in with the data of src/test/resources/tvdiscover/backend. */
public abstract class MediaTestBase extends AppTestBase {
    protected MediaTestBase() {
        super("/tvdiscover/backend");
    }
}
