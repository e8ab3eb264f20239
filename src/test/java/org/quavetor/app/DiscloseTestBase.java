package org.quavetor.app;

import com.ixnevex.fc.android.sdk.navi.ui.SplashActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import backend.AppTestBase;
import me.bravanex.android.devkit.utils.SPEditor;

/** The backend stand-in with the data of src/test/resources/disclose/backend. */
public abstract class DiscloseTestBase extends AppTestBase {
    protected DiscloseTestBase() {
        super("/disclose/backend");
    }

    /** The member agreed to the privacy terms on the splash screen, as at every start that reaches the main screen (App hands it to AMap). */
    @Before
    public void agreedOnTheSplash() {
        new SPEditor(RuntimeEnvironment.getApplication(), SplashActivity.SP_NAME).beginTransaction().put(SplashActivity.KEY_PRIVACY, 1).apply();
        SplashActivity.applyPrivacy(RuntimeEnvironment.getApplication());
    }
}
