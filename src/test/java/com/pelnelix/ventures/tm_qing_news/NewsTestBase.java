package com.pelnelix.ventures.tm_qing_news;

import backend.AppTestBase;

/** The backend stand-in with the data of src/test/resources/newsfeed/backend. */
public abstract class NewsTestBase extends AppTestBase {
    protected NewsTestBase() {
        super("/newsfeed/backend");
    }
}
