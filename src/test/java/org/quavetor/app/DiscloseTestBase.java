package org.quavetor.app;

import backend.AppTestBase;

/** The backend stand-in with the data of src/test/resources/disclose/backend. */
public abstract class DiscloseTestBase extends AppTestBase {
    protected DiscloseTestBase() {
        super("/disclose/backend");
    }
}
