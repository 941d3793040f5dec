/*
 * Checks MainActivity's song list: each of the twenty titles starts MediaActivity with its number
 * as the extra, and the third title tap shows the interstitial, after which the tap counter resets
 * and another ad is loaded.
 */
package xyz.jalvelio.kidssongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tappingTitleOpensPlayerOnThatSong() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int song = 1; song <= 20; song++) {
            // Titles are looked up by resource name, so a missing tvSongN gives id 0 and the test
            // fails at the click.
            int id = activity.getResources().getIdentifier("tvSong" + song, "id", activity.getPackageName());
            activity.findViewById(id).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(MediaActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(song, started.getIntExtra("xyz.jalvelio.kidssongs.MESSAGE", 0));
        }
    }

    @Test
    public void interstitialShowsOnceEnoughSongsWereOpened() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int tap = 1; tap <= 2; tap++) {
            activity.findViewById(R.id.tvSong4).performClick();
            assertEquals(tap, activity.adClickCount);
        }
        assertTrue(activity.interstitialAd.a());

        // The third tap shows the ad, which clears the loaded flag at once and posts the open and
        // close callbacks to the main looper. idle() runs them, so only after it is the counter
        // back at 0 and a new ad loaded.
        activity.findViewById(R.id.tvSong4).performClick();
        assertFalse("the ad is shown", activity.interstitialAd.a());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.adClickCount);
        assertTrue("the next ad is loaded", activity.interstitialAd.a());
        // Each of the three taps still started the player on song 4, so showing the ad does not
        // block navigation.
        for (int tap = 1; tap <= 3; tap++) {
            assertEquals(4, shadowOf(activity).getNextStartedActivity().getIntExtra("xyz.jalvelio.kidssongs.MESSAGE", 0));
        }
    }
}
