package xyz.jalvelio.kidssongs;

import a.b.k.h;
import a.b.k.k.i;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import b.b.b.a.a.c_2;
import b.b.b.a.a.e_2;
import b.b.b.a.a.k;

import c.b_2;

import com.google.android.gms.ads.AdView;

import d.a.a.a.a_2;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * MediaActivity :
 * Plays the bundled songs with their lyrics, a seek bar and repeat controls.
 */
public final class MediaActivity extends h {

    /**
     * Length of the current song in milliseconds, taken from the player in playSong. It is also
     * the seek bar maximum, so remaining time is duration minus progress.
     */
    public int duration;
    public Runnable progressRunnable;
    public Handler handler;
    public boolean repeatEnabled;
    /**
     * Song numbers run from 1 to songCount inclusive. The step listeners wrap from 1 to songCount
     * and from songCount back to 1.
     */
    public int currentSong = 1;
    /**
     * Must match the number of cases in playSong. A number with no case there leaves the previous,
     * already released player in place and fails to replay it.
     */
    public int songCount = 20;

    // Song changes to let pass before the interstitial ad is shown.
    public final int adInterval = 2;
    /**
     * Counts song changes since the interstitial was last opened. It is reset to 0 by the
     * listener's g callback, not by maybeShowAd.
     */
    public int adCounter;

    public k interstitialAd;
    public AdView adView;


    // Whether the progress handler may still be started.
    public boolean isActive = true;


    /**
     * onCreate : Called when the activity is first created.
     *
     * @param      savedInstanceState  The saved instance state bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Orientation is locked to portrait right after the super call, before the layout is set.
        super.onCreate(savedInstanceState);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setContentView(R.layout.activity_media);

        // Initialise ads with the app id.
        i.Z(
            this, getResources().getString(R.string.ads_app_id)
        );
        // The same initialisation call is made twice with the same id.
        i.Z(
            this, getResources().getString(R.string.ads_app_id)
        );

        // Get the ad view.
        adView = (AdView) findViewById(R.id.adView);

        // Request an ad and load it into the banner view.
        e_2 adRequest = new e_2.a_2().a();
        // The banner requests its ad here, so a layout without R.id.adView fails at this line.
        adView.a(adRequest);

        // Create interstitial ad
        interstitialAd = new k(this);

        // Set id for interstitial ad
        interstitialAd.d(getResources().getString(
            R.string.interstitial_ad_unit_id)
        );

        // Request an ad
        interstitialAd.b(new e_2.a_2().a());

        // Load ad listener
        interstitialAd.c(new c_2() {

            // Runs when the interstitial callback a fires. A new ad is requested so the next
            // interval has one ready, and playback starts again.
            @Override
            public void a() {
                interstitialAd.b(new e_2.a_2().a());
                startPlayback();
            }

            @Override
            public void f() {
            }

            @Override
            public void g() {
                // Restarts the count on callback g and pauses the song, so audio does not play
                // under the ad.
                adCounter = 0;
                if (PlayerHolder.player.isPlaying()) {
                    PlayerHolder.player.pause();
                }
            }
        });


        /**
         * Initialise Views
         */
        TextView songName = (TextView) findViewById(R.id.tvPlaying);
        TextView lyricsText = (TextView) findViewById(R.id.tvLyrics);
        ImageView ivPrevious = (ImageView) findViewById(R.id.ivPrevious);
        ImageView ivPlay = (ImageView) findViewById(R.id.ivPlay);
        ImageView ivPause = (ImageView) findViewById(R.id.ivPause);
        ImageView ivNext = (ImageView) findViewById(R.id.ivNext);
        SeekBar seekBar = (SeekBar) findViewById(R.id.seekBar);
        final TextView countdown = (TextView) findViewById(R.id.tvCountdown);

        // Receive message from Intent call
        final Intent intent = getIntent();
        // Missing extra defaults to song 1. Values outside 1..20 fall to the default branch below.
        int songNumber = intent.getIntExtra("xyz.jalvelio.kidssongs.MESSAGE", 1);

        // Read song number & update TextView
        boolean knownSong = true;
        switch (songNumber) {

            case 1:
                songName.setText(getString(R.string.song_name_1));
                break;

            case 2:
                songName.setText(getString(R.string.song_name_2));
                break;

            case 3:
                songName.setText(getString(R.string.song_name_3));
                break;

            case 4:
                songName.setText(getString(R.string.song_name_4));
                break;

            case 5:
                songName.setText(getString(R.string.song_name_5));
                break;

            case 6:
                songName.setText(getString(R.string.song_name_6));
                break;

            case 7:
                songName.setText(getString(R.string.song_name_7));
                break;

            case 8:
                songName.setText(getString(R.string.song_name_8));
                break;

            case 9:
                songName.setText(getString(R.string.song_name_9));
                break;

            case 10:
                songName.setText(getString(R.string.song_name_10));
                break;

            case 11:
                songName.setText(getString(R.string.song_name_11));
                break;

            case 12:
                songName.setText(getString(R.string.song_name_12));
                break;

            case 13:
                songName.setText(getString(R.string.song_name_13));
                break;

            case 14:
                songName.setText(getString(R.string.song_name_14));
                break;

            case 15:
                songName.setText(getString(R.string.song_name_15));
                break;

            case 16:
                songName.setText(getString(R.string.song_name_16));
                break;

            case 17:
                songName.setText(getString(R.string.song_name_17));
                break;

            case 18:
                songName.setText(getString(R.string.song_name_18));
                break;

            case 19:
                songName.setText(getString(R.string.song_name_19));
                break;

            case 20:
                songName.setText(getString(R.string.song_name_20));
                break;

            default:
                String errorText = getString(R.string.error);
                Toast
                    .makeText(this, errorText, Toast.LENGTH_SHORT)
                    .show();
                lyricsText.setText(getString(R.string.error));
                // An unknown number skips the first playSong. currentSong stays 1, so Next then
                // plays song 2.
                knownSong = false;
                break;
        }

        // Initialise Song for this first time
        if (knownSong) {
            currentSong = songNumber;
            // currentSong is set before playSong so the step listeners start counting from the
            // received number.
            playSong(seekBar, countdown, songName, lyricsText, songNumber);
        }


        // Set Actions/Click listeners
        ivPrevious.setOnClickListener(new SongStepListener(
            0, this, seekBar, countdown, songName, lyricsText, ivPlay, ivPause
        ));
        ivPlay.setOnClickListener(new PlayPauseListener(
            0, this, ivPlay, ivPause
        ));
        ivPause.setOnClickListener(new PlayPauseListener(
            1, this, ivPlay, ivPause
        ));
        ivNext.setOnClickListener(new SongStepListener(
            1, this, seekBar, countdown, songName, lyricsText, ivPlay, ivPause
        ));
        findCachedView(R.id.ivRepeatOn).setOnClickListener(
            new RepeatListener(1, this)
        );
        findCachedView(R.id.ivRepeatOff).setOnClickListener(
            new RepeatListener(0, this)
        );

        // addChangeListener for SeekBar
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                // progressValue is a position in milliseconds because the seek bar max is set to
                // duration. For example, duration 125000 with progress 5000 shows 02:00.
                int remainingTime = duration - progressValue;
                countdown.setText(formatTime(remainingTime));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the user lets go. Dragging just updates the countdown text.
                PlayerHolder.player.seekTo(seekBar.getProgress());
            }
        });
    }


    /**
     * playSong : Play Song
     *
     * @param      sb        Seekbar instance
     * @param      time      Remaining time text view
     * @param      name      Name text view
     * @param      lyrics    Lyrics text view
     * @param      song      Song number to play
     */
    public void playSong(SeekBar sb, TextView time, TextView name,
                          TextView lyrics, int song) {

        // If the Media Player is playing then pause and reset it
        if (PlayerHolder.player.isPlaying()) {
            // The old player is reset only while it is playing. Playing or paused, it is then
            // released before the static PlayerHolder.player is overwritten by a new instance.
            PlayerHolder.player.pause();
            PlayerHolder.player.reset();
        }
        PlayerHolder.player.release();

        // Read which option & play correct song
        switch (song) {

            case 1:
                PlayerHolder.player = MediaPlayer.create(this, R.raw.s01);
                lyrics.setText(R.string.song_lyrics_1);
                name.setText(getString(R.string.song_name_1));
                break;

            case 2:
                PlayerHolder.player = MediaPlayer.create(this, R.raw.s02);
                lyrics.setText(R.string.song_lyrics_2);
                name.setText(getString(R.string.song_name_2));
                break;

            case 3:
                PlayerHolder.player = MediaPlayer.create(this, R.raw.s03);
                lyrics.setText(R.string.song_lyrics_3);
                name.setText(getString(R.string.song_name_3));
                break;

            case 4:
                PlayerHolder.player = MediaPlayer.create(this, R.raw.s04);
                lyrics.setText(R.string.song_lyrics_4);
                name.setText(getString(R.string.song_name_4));
                break;

            case 5:
                PlayerHolder.player = MediaPlayer.create(this, R.raw.s05);
                lyrics.setText(R.string.song_lyrics_5);
                name.setText(getString(R.string.song_name_5));
                break;

            case 6:
                PlayerHolder.player = MediaPlayer.create(this, R.raw.s06);
                lyrics.setText(R.string.song_lyrics_6);
                name.setText(getString(R.string.song_name_6));
                break;

            case 7:
                PlayerHolder.player = MediaPlayer.create(this, R.raw.s07);
                lyrics.setText(R.string.song_lyrics_7);
                name.setText(getString(R.string.song_name_7));
                break;

            case 8:
                PlayerHolder.player = MediaPlayer.create(this, R.raw.s08);
                lyrics.setText(R.string.song_lyrics_8);
                name.setText(getString(R.string.song_name_8));
                break;

            case 9:
                PlayerHolder.player = MediaPlayer.create(this, R.raw.s09);
                lyrics.setText(R.string.song_lyrics_9);
                name.setText(getString(R.string.song_name_9));
                break;

            case 10:
                PlayerHolder.player = MediaPlayer.create(this, R.raw.s10);
                lyrics.setText(R.string.song_lyrics_10);
                name.setText(getString(R.string.song_name_10));
                break;

            case 11:
                PlayerHolder.player = MediaPlayer.create(this, R.raw.s11);
                lyrics.setText(R.string.song_lyrics_11);
                name.setText(getString(R.string.song_name_11));
                break;

            case 12:
                PlayerHolder.player = MediaPlayer.create(this, R.raw.s12);
                lyrics.setText(R.string.song_lyrics_12);
                name.setText(getString(R.string.song_name_12));
                break;

            case 13:
                PlayerHolder.player = MediaPlayer.create(this, R.raw.s13);
                lyrics.setText(R.string.song_lyrics_13);
                name.setText(getString(R.string.song_name_13));
                break;

            case 14:
                PlayerHolder.player = MediaPlayer.create(this, R.raw.s14);
                lyrics.setText(R.string.song_lyrics_14);
                name.setText(getString(R.string.song_name_14));
                break;

            case 15:
                PlayerHolder.player = MediaPlayer.create(this, R.raw.s15);
                lyrics.setText(R.string.song_lyrics_15);
                name.setText(getString(R.string.song_name_15));
                break;

            case 16:
                PlayerHolder.player = MediaPlayer.create(this, R.raw.s16);
                lyrics.setText(R.string.song_lyrics_16);
                name.setText(getString(R.string.song_name_16));
                break;

            case 17:
                PlayerHolder.player = MediaPlayer.create(this, R.raw.s17);
                lyrics.setText(R.string.song_lyrics_17);
                name.setText(getString(R.string.song_name_17));
                break;

            case 18:
                PlayerHolder.player = MediaPlayer.create(this, R.raw.s18);
                lyrics.setText(R.string.song_lyrics_18);
                name.setText(getString(R.string.song_name_18));
                break;

            case 19:
                PlayerHolder.player = MediaPlayer.create(this, R.raw.s19);
                lyrics.setText(R.string.song_lyrics_19);
                name.setText(getString(R.string.song_name_19));
                break;

            case 20:
                PlayerHolder.player = MediaPlayer.create(this, R.raw.s20);
                lyrics.setText(R.string.song_lyrics_20);
                name.setText(getString(R.string.song_name_20));
                break;
        }

        // Start music
        startPlayback();

        // Set current song and get its duration
        currentSong = song;
        // getDuration is in milliseconds, matching the seek bar and formatTime units.
        duration = PlayerHolder.player.getDuration();
        PlayerHolder.player.getCurrentPosition();

        // Set up seek bar
        sb.setMax(duration);

        // Set remaining time TextView to the song duration
        time.setText(formatTime(duration));

        /*
         * When the song ends reset the seek bar, then repeat the song
         * or move to the next one
         */
        PlayerHolder.player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // On completion with repeat on, the same player is restarted from the start.
                // Otherwise it simulates a Next tap, which also counts toward the ad interval.
                resetSeekBar(MediaActivity.this, sb);
                if (repeatEnabled) {
                    startPlayback();
                } else {
                    findCachedView(R.id.ivNext).performClick();
                }
            }
        });
    }

    /**
     * resetSeekBar : Move the seek bar back to the start.
     *
     * @param      activity  The media activity
     * @param      sb        Seek bar instance
     */
    public static void resetSeekBar(MediaActivity activity, SeekBar sb) {
        sb.setProgress(0);
    }

    /**
     * startPlayback : Start Playback
     */
    public void startPlayback() {

        // Start Media Player & set Runnables & Handler
        PlayerHolder.player.start();
        // Looping stays off so completion still fires; repeat is handled by the completion
        // listener.
        PlayerHolder.player.setLooping(false);
        // Each call makes a new runnable and handler without removing earlier ones. Repeated Play
        // taps can leave several progress tasks queued.
        progressRunnable = new ProgressRunnable(this);
        handler = new Handler();

        // Start Handler until Activity closed
        if (isActive) {
            // The first progress tick is 1000 ms after start. isActive is cleared on back or
            // destroy, so no new ticks start after that.
            handler.postDelayed(progressRunnable, 1000);
        }
    }

    /**
     * resumePlayback : Resume Playback
     *
     * @param      activity  The media activity
     */
    public static void resumePlayback(MediaActivity activity) {
        activity.startPlayback();
    }

    /**
     * showPauseButton : Swap Play Button for Pause Button
     *
     * @param      activity   The media activity
     * @param      play_btn   The play button instance
     * @param      pause_btn  The pause button instance
     */
    public static void showPauseButton(MediaActivity activity, ImageView play_btn, ImageView pause_btn) {
        play_btn.setVisibility(View.GONE);
        pause_btn.setVisibility(View.VISIBLE);
    }

    /**
     * pausePlayback : Pause Playback
     *
     * @param      activity  The media activity
     */
    public static void pausePlayback(MediaActivity activity) {
        if (PlayerHolder.player.isPlaying()) {
            PlayerHolder.player.pause();
        }
    }

    /**
     * maybeShowAd : Show interstitial ad maybe
     *
     * @param      activity  The media activity
     */
    public static void maybeShowAd(MediaActivity activity) {

        // The ad shows on the third song change after a reset: the counter goes 0 to 1 to 2, then
        // shows once it reaches 2. If the ad is not loaded, the counter stays at 2 and the next
        // change tries again.
        if (activity.adCounter >= activity.adInterval) {

            if (activity.interstitialAd.a()) {
                activity.interstitialAd.f();
            }

        } else {

            ++activity.adCounter;
        }
    }

    @Override
    public void onBackPressed() {

        f.a();

        // Clears isActive so later startPlayback calls do not post progress updates. Playback is
        // paused here; the player is released in onDestroy.
        isActive = false;

        if (PlayerHolder.player.isPlaying()) {
            PlayerHolder.player.pause();
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        isActive = false;

        if (PlayerHolder.player.isPlaying()) {
            PlayerHolder.player.pause();
        }
        PlayerHolder.player.release();
        PlayerHolder.player = new MediaPlayer();
    }

    /**
     * onCreateOptionsMenu : Create the options menu
     *
     * @param      menu    The menu to inflate from.
     * @return     True to display, false otherwise.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if present.
        getMenuInflater().inflate(R.menu.actions, menu);
        return true;
    }

    /**
     * onOptionsItemSelected : Handle action bar item clicks
     *
     * @param      item    The selected menu item
     * @return     Return false to allow normal menu processing to proceed,
     *             true to consume it here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                // The home button behaves like the back button.
                return true;

            case R.id.action_about:
                a_2.a(
                    this,
                    AboutActivity.class,
                    new b_2[0]
                );
                return true;

            case R.id.action_feedback:

                Intent intent = new Intent();

                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(
                    Intent.EXTRA_EMAIL, new String[] { "support@mail.example" }
                );
                intent.putExtra(
                    Intent.EXTRA_SUBJECT, getResources().getText(
                        R.string.email_subject
                    )
                );

                intent.putExtra(
                    Intent.EXTRA_TEXT, getResources().getText(
                        R.string.email_body
                    )
                );
                intent.setType("text/email");
                startActivity(
                    Intent.createChooser(
                        intent,  getResources().getText(
                            R.string.email_intent)
                    )
                );
                return true;

            case R.id.action_rate_app:

                Uri uri = Uri.parse("market://details?id=" + getPackageName());

                Intent rateApp = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page off this app's back stack.
                rateApp.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                );

                try {
                    startActivity(rateApp);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                return true;

            case R.id.action_share:

                String fullUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();

                Intent shareIntent = new Intent();

                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    getResources().getText(R.string.share_text_1).toString() + fullUrl +
                        getResources().getText(R.string.share_text_2).toString()
                );
                shareIntent.setType("text/plain");

                startActivity(
                    Intent.createChooser(
                        shareIntent,
                        getResources().getText(R.string.share_intent)
                    )
                );
                return true;

            case R.id.action_more:

                try {

                    startActivity(
                        new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://dev?id=YOUR_DEVELOPER_ID")
                        )
                    );

                } catch (android.content.ActivityNotFoundException anfe) {

                    startActivity(
                        new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")
                        )
                    );
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Cache of the child views for the activity layout.
     */
    public HashMap<Integer, View> viewCache;

    /**
     * findCachedView : Find a view by id, caching the result.
     *
     * @param      id    The view id
     * @return     The view, or null if not found
     */
    public View findCachedView(int id) {

        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        // Caches misses too: a null result is stored, then looked up again on every call because
        // the null check repeats.
        View result = viewCache.get(id);

        if (result == null) {
            result = findViewById(id);
            viewCache.put(id, result);
        }

        return result;
    }

    /**
     * formatTime : Generate formatted MM:SS time string.
     *
     * @param      millis  The millis
     * @return     String  The formatted minute/seconds
     */
    public String formatTime(int millis) {

        // Minutes are taken modulo 60, so times of an hour or more lose the hours. For example,
        // 3725000 ms formats as 02:05. Negative input, possible if progress exceeds duration,
        // yields negative fields.
        return String.format(
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(millis) %
                TimeUnit.HOURS.toMinutes(1L),
            TimeUnit.MILLISECONDS.toSeconds(millis) %
                TimeUnit.MINUTES.toSeconds(1L)
        );
    }
}
