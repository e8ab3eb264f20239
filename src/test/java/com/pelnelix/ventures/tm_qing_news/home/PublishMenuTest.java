/*
 * Opens the plain home for a given member and picks the first entry of the header's publish menu,
 * then checks what follows. For member 42 a compose screen starts; for member 43 a toast is shown
 * and nothing starts. The two outcomes follow from the backend data served for each member.
 */
package com.pelnelix.ventures.tm_qing_news.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.pelnelix.ventures.tm_qing_news.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The header's publish menu of a media account: an entry opens its compose page, unless the account is frozen. */
public class PublishMenuTest extends NewsHomeTestBase {

    /**
     * Shared by both tests; it returns right after the click on entry 0, leaving the outcome to be
     * read from started intents and toasts.
     */
    private Fragment homeWithMenuOf(String member) {
        saveUser(member);
        Fragment tab = openTab(0);
        // The wait needs both the getPublishMenu request and a visible header button.
        waitUntil(() -> backend.last("/fcmatrix/client/getPublishMenu") != null
                && tab.getView().findViewById(R.id.matrixa) != null
                && tab.getView().findViewById(R.id.matrixa).getVisibility() == View.VISIBLE);
        // the request may be served before its answer reaches the header, whose click does nothing until then
        waitUntil(() -> {
            // The click is repeated inside the wait until a popup window exists, and that latest
            // popup is the menu used below.
            tab.getView().findViewById(R.id.matrixa).performClick();
            return shadowOf(tab.requireActivity().getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow menu = shadowOf(tab.requireActivity().getApplication()).getLatestPopupWindow();
        ListView entries = menu.getContentView().findViewById(R.id.popup_listView);
        waitUntil(() -> entries.getAdapter().getCount() > 0);
        // performItemClick with a null view at position 0 is enough to run the list's item click
        // listener.
        entries.performItemClick(null, 0, 0);
        return tab;
    }

    @Test
    public void anEntryOfTheMenuOpensItsComposePage() {
        Fragment tab = homeWithMenuOf("42");
        Intent compose = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals("com.ixnevex.matrixnum.ui.activity.PostMediaActivity", compose.getComponent().getClassName());
        assertEquals("article_type", compose.getStringExtra("class_type"));
    }

    @Test
    public void aFrozenAccountPublishesNothing() {
        Fragment tab = homeWithMenuOf("43");
        assertEquals("当前账号已冻结", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tab.requireActivity()).getNextStartedActivity());
    }
}
