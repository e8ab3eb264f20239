package com.zenbefen.android.factory.interfaces;

import android.os.Bundle;

/** What the factory's main screen does for its modules. */
public interface HomeEvent {
    void toHome();

    void rightClick();

    void left2Right();

    void gotoChild(Bundle bundle);

    boolean isMenuOpen();
}
