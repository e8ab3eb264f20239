/*
 * Checks that a vote on a disclosure moves between agree and oppose and never counts twice.
 */
package org.quavetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quavetor.app.model.Disclose;
import org.quavetor.app.util.ViewBinder;
import org.robolectric.RobolectricTestRunner;

/** The rule of votes that the rows and the detail rest on. */
@RunWith(RobolectricTestRunner.class)
public class DiscloseRulesTest {

    @Test
    public void aVoteMovesFromOneSideToTheOther() {
        Disclose d = new Disclose();
        d.setAgree(5);
        d.setOppose(3);
        // A dislike adds one to oppose, 3 to 4, and leaves agree at 5.
        ViewBinder.INSTANCE.letDiscloseDisliked(d);
        assertEquals(5, d.getAgree());
        assertEquals(4, d.getOppose());
        assertTrue(d.disliked());
        // A like after a dislike takes the dislike back, so oppose returns to 3, agree goes to 6,
        // and only liked stays set.
        ViewBinder.INSTANCE.letDiscloseLiked(d);
        assertEquals(6, d.getAgree());
        assertEquals(3, d.getOppose());
        assertTrue(d.liked());
        assertFalse(d.disliked());
    }
}
