/*
 * Drives MediaActivity against a fake decoder, checking title, lyrics, playing state, seek bar and
 * countdown through opening, pause and play, skipping with wraparound, repeat, seeking,
 * interstitials and leaving. Each test opens one screen through open, which passes the song number
 * as the intent extra. play advances the paused main looper so that progress ticks and song
 * completion fire. Because PlayerHolder.player is static and shared, every test starts from a
 * fresh player.
 */
package xyz.jalvelio.kidssongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MediaActivityTest {
    /**
     * 125000 ms is 2:05, the countdown shown for a song at position 0.
     */
    private static final int DURATION = 125000;

    private MediaActivity activity;

    @Before
    public void declareMedia() {
        // Stands for the device's decoder: every song lasts 2:05.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        // The holder outlives each test, so a fresh idle player keeps an earlier test's playing
        // state from leaking in.
        PlayerHolder.player = new MediaPlayer();
    }

    private MediaActivity open(int song) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaActivity.class)
            .putExtra("xyz.jalvelio.kidssongs.MESSAGE", song);
        activity = Robolectric.buildActivity(MediaActivity.class, intent).setup().get();
        return activity;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private SeekBar seekBar() {
        return activity.findViewById(R.id.seekBar);
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Moves the main looper's clock forward and runs everything that falls due in that window,
     * such as ProgressRunnable's one-second ticks and the fake player's completion.
     */
    private static void play(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void opensOnSongAndPlaysIt() {
        open(20);
        assertEquals("Song 20", text(R.id.tvPlaying));
        assertEquals("Lyrics of song 20", text(R.id.tvLyrics));
        assertTrue(PlayerHolder.player.isPlaying());
        assertEquals(DURATION, seekBar().getMax());
        assertEquals("02:05", text(R.id.tvCountdown));
    }

    @Test
    public void unknownSongShowsErrorAndPlaysNothing() {
        // 21 is one past the last of the twenty songs. The screen must toast the error, show it in
        // place of lyrics and start no playback.
        open(21);
        String error = activity.getString(R.string.error);
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertEquals(error, text(R.id.tvLyrics));
        assertFalse(PlayerHolder.player.isPlaying());
    }

    @Test
    public void pauseThenPlaySwapsIcons() {
        open(3);
        click(R.id.ivPause);
        assertFalse(PlayerHolder.player.isPlaying());
        assertTrue(shown(R.id.ivPlay));
        assertFalse(shown(R.id.ivPause));

        click(R.id.ivPlay);
        assertTrue(PlayerHolder.player.isPlaying());
        assertFalse(shown(R.id.ivPlay));
        assertTrue(shown(R.id.ivPause));
    }

    @Test
    public void nextAndPreviousWrapAround() {
        open(20);
        click(R.id.ivPause);
        play(3000);
        // The old player is kept so its state can be checked after the skip. Skipping must release
        // it (END) and start a fresh song at position 0 with the pause icon. Next from 20 wraps to
        // 1, and previous from 1 wraps back to 20.
        MediaPlayer paused = PlayerHolder.player;
        click(R.id.ivNext);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());
        assertEquals("Song 1", text(R.id.tvPlaying));
        assertEquals("Lyrics of song 1", text(R.id.tvLyrics));
        assertEquals("02:05", text(R.id.tvCountdown));
        assertEquals(0, seekBar().getProgress());
        assertTrue(shown(R.id.ivPause));
        assertTrue(PlayerHolder.player.isPlaying());

        click(R.id.ivPrevious);
        assertEquals("Song 20", text(R.id.tvPlaying));
        assertEquals("Lyrics of song 20", text(R.id.tvLyrics));
    }

    @Test
    public void interstitialShowsAfterAdIntervalSongChanges() {
        open(1);
        click(R.id.ivNext);
        click(R.id.ivNext);
        // Two song changes only count up to 2. The third shows the ad, and idling runs the posted
        // open and close, after which the counter is 0, a new ad is loaded and song 4 keeps
        // playing.
        assertEquals(2, activity.adCounter);
        assertTrue(activity.interstitialAd.a());

        click(R.id.ivNext);
        assertFalse("the ad is shown", activity.interstitialAd.a());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.adCounter);
        assertTrue("the next ad is loaded", activity.interstitialAd.a());
        assertTrue(PlayerHolder.player.isPlaying());
        assertEquals("Song 4", text(R.id.tvPlaying));
    }

    @Test
    public void repeatOnReplaysSongAndRepeatOffMovesOn() {
        open(5);
        click(R.id.ivRepeatOff);
        assertTrue(activity.repeatEnabled);
        assertTrue(shown(R.id.ivRepeatOn));
        assertFalse(shown(R.id.ivRepeatOff));
        // Half a second past the end lets completion fire. With repeat on, the same song plays
        // again; with it off, the screen moves on to the next song.
        play(DURATION + 500);
        assertEquals("Song 5", text(R.id.tvPlaying));
        assertTrue(PlayerHolder.player.isPlaying());

        click(R.id.ivRepeatOn);
        assertFalse(activity.repeatEnabled);
        assertTrue(shown(R.id.ivRepeatOff));
        assertFalse(shown(R.id.ivRepeatOn));
        play(DURATION + 500);
        assertEquals("Song 6", text(R.id.tvPlaying));
        assertTrue(PlayerHolder.player.isPlaying());
    }

    @Test
    public void seekBarFollowsPlaybackAndSeeksOnRelease() {
        open(2);
        play(5000);
        click(R.id.ivPause);
        play(1000);
        int position = PlayerHolder.player.getCurrentPosition();
        // After the pause, the next one-second tick must have moved the bar to exactly the
        // player's position.
        assertTrue(position >= 4000);
        assertEquals(position, seekBar().getProgress());

        // Setting the bar fires its change listener, which sets the countdown to the remaining
        // time: 125000 - 60000 = 65000 ms, shown as 01:05. The player seeks only when the
        // stop-tracking callback runs, which the test calls by hand.
        seekBar().setProgress(60000);
        assertEquals("01:05", text(R.id.tvCountdown));
        shadowOf(seekBar()).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60000, PlayerHolder.player.getCurrentPosition());
    }

    @Test
    public void backAndUpPauseAndClose() {
        open(7);
        // Back and the action bar's home item are checked on separate screens, since each one
        // finishes its activity.
        activity.onBackPressed();
        assertLeft();

        open(8);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertLeft();
    }

    /**
     * Leaving must finish the screen and pause the player. The player is then moved to 30000 and
     * two seconds pass; the bar must not show 30000, which proves the tick loop stopped once the
     * activity was no longer active.
     */
    private void assertLeft() {
        assertTrue(activity.isFinishing());
        assertFalse(PlayerHolder.player.isPlaying());
        play(1000);
        PlayerHolder.player.seekTo(30000);
        play(2000);
        assertNotEquals("no new progress tick", 30000, seekBar().getProgress());
    }
}
