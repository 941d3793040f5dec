/*
 * Steps the activity to the previous song (mode 0) or the next song (mode 1), wrapping around at
 * both ends. Each click first counts toward the interstitial ad, then calls playSong, which
 * releases the shared player, creates the new one and starts it. The ivNext listener also runs
 * when a song ends with repeat off, so automatic advances count toward ads too.
 */
package xyz.jalvelio.kidssongs;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

/** 
 * Song Step Listener : Moves to the previous or next song.
 * 
 **/
public final class SongStepListener implements View.OnClickListener {

    private final int mode;
    private final Object activity;
    private final Object seekBar;
    private final Object countdownText;
    private final Object playingText;
    private final Object lyricsText;
    private final Object playButton;
    private final Object pauseButton;

    public SongStepListener(int mode, Object activity, Object seekBar,
        Object countdownText, Object playingText, Object lyricsText,
        Object playButton, Object pauseButton) {

        this.mode = mode;
        this.activity = activity;
        this.seekBar = seekBar;
        this.countdownText = countdownText;
        this.playingText = playingText;
        this.lyricsText = lyricsText;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
    }

    public final void onClick(View it) {


        switch (mode) {

        case 0 :


            // With adInterval 2, clicks at adCounter 0 and 1 raise it to 2. The next click shows
            // the ad if it has loaded, and the counter stays at 2 until the ad listener resets it
            // to 0.
            MediaActivity.maybeShowAd((MediaActivity) activity);
            
            // From song 1 this wraps to songCount (20), which needs a matching case in playSong.
            if (((MediaActivity) activity).currentSong > 1) {
                ((MediaActivity) activity).currentSong--;
            } else {
                ((MediaActivity) activity).currentSong =
                    ((MediaActivity) activity).songCount;
            }
            
            ((MediaActivity) activity).playSong(
                (SeekBar) seekBar,            
                (TextView) countdownText,
                (TextView) playingText,
                (TextView) lyricsText,
                ((MediaActivity) activity).currentSong
            );
            
            // playSong has already started playback, so the pause icon is shown.
            MediaActivity.showPauseButton((MediaActivity) activity, (ImageView) playButton,
                (ImageView) pauseButton);
            
            // Runs after playSong has set the seek bar max to the new duration. Progress 0 leaves
            // the countdown showing the whole length.
            MediaActivity.resetSeekBar((MediaActivity) activity,
                (SeekBar) seekBar
            );
            break;

        case 1 :


            MediaActivity.maybeShowAd((MediaActivity) activity);
            
            // From songCount this wraps back to 1.
            if (((MediaActivity) activity).currentSong <
                ((MediaActivity) activity).songCount) {
                ((MediaActivity) activity).currentSong++;
            } else {
                ((MediaActivity) activity).currentSong = 1;
            }
            
            ((MediaActivity) activity).playSong(
                (SeekBar) seekBar,
                (TextView) countdownText,
                (TextView) playingText,
                (TextView) lyricsText,
                ((MediaActivity) activity).currentSong
            );
            
            MediaActivity.showPauseButton((MediaActivity) activity, (ImageView) playButton,
                (ImageView) pauseButton);
            
            MediaActivity.resetSeekBar((MediaActivity) activity,
                (SeekBar) seekBar
            );
            break;
        }
    }
}
