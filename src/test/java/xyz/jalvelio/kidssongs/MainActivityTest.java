package xyz.jalvelio.kidssongs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
            int id = activity.getResources().getIdentifier("tvSong" + song, "id", activity.getPackageName());
            activity.findViewById(id).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(MediaActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(song, started.getIntExtra("xyz.jalvelio.kidssongs.MESSAGE", 0));
        }
    }
}
