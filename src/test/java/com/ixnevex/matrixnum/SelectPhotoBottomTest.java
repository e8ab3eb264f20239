/*
 * Shows the SelectPhotoBottom dialog on a plain activity and records each listener callback in a
 * list. The pick-photo row stays hidden until showPickPhoto is called. Each of the four buttons is
 * then clicked on a freshly shown sheet, and every click must dismiss it. Only the three choice
 * buttons report, while cancel adds nothing.
 */
package com.ixnevex.matrixnum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ixnevex.matrixnum.view.SelectPhotoBottom;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The photo and video bottom sheet: take, pick photo (shown on request), pick video, cancel. */
public class SelectPhotoBottomTest extends MatrixTestBase {

    @Test
    public void eachChoiceIsReportedAndClosesTheSheet() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> chosen = new ArrayList<>();
        SelectPhotoBottom sheet = new SelectPhotoBottom(host);
        sheet.setOnSelectListener(new SelectPhotoBottom.OnSelectedListener() {
            @Override
            public void onTakePhoto() {
                chosen.add("take");
            }

            @Override
            public void onPickPhoto() {
                chosen.add("photo");
            }

            @Override
            public void onPickVideo() {
                chosen.add("video");
            }
        });
        sheet.show();
        // idle lets the show finish before the row's visibility is read.
        idle();
        assertEquals(View.GONE, sheet.findViewById(R.id.tv_pick_photo).getVisibility());
        sheet.showPickPhoto();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.tv_pick_photo).getVisibility());

        // The order matters, since the recorded list is compared with take, photo, video in this
        // order.
        int[] buttons = {R.id.tv_take, R.id.tv_pick_photo, R.id.tv_pick_video, R.id.tv_cancel};
        for (int id : buttons) {
            // The sheet is shown again before each click because the previous click closed it.
            sheet.show();
            idle();
            assertTrue(sheet.isShowing());
            sheet.findViewById(id).performClick();
            idle();
            assertFalse(sheet.isShowing());
        }
        assertEquals(List.of("take", "photo", "video"), chosen);
    }
}
