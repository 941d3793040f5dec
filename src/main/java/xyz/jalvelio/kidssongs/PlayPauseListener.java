/*
 * Toggles playback for the play and pause icons. Mode 0 resumes the shared player and mode 1
 * pauses it; each then swaps which icon is visible, so only the action still available is shown.
 */
package xyz.jalvelio.kidssongs;

import android.view.View;
import android.widget.ImageView;

/** 
 * Play/Pause Listener
 *
 **/
public final class PlayPauseListener implements View.OnClickListener {

    private final int mode;
    private final Object activity;
    private final Object playButton;
    private final Object pauseButton;

    public PlayPauseListener(int mode, Object activity,
        Object playButton, Object pauseButton) {

        this.mode = mode;
        this.activity = activity;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
    }

    public final void onClick(View it) {


        switch (mode) {

        case 0 :

            // startPlayback starts the player again and posts a new progress update one second
            // later while the activity is still active.
            MediaActivity.resumePlayback((MediaActivity) activity);

            MediaActivity.showPauseButton((MediaActivity) activity,
                (ImageView) playButton, (ImageView) pauseButton
            );
            break;

        case 1 :

            // Pausing is skipped when nothing is playing, but the icons are still swapped.
            MediaActivity.pausePlayback((MediaActivity) activity);

            ((ImageView) playButton).setVisibility(View.VISIBLE);
            ((ImageView) pauseButton).setVisibility(View.GONE);
            break;
        }
    }
}
