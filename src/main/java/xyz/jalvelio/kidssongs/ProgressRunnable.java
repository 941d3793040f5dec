package xyz.jalvelio.kidssongs;

import android.widget.SeekBar;

/**
 * One progress tick: moves the seek bar to the player's position (its listener then updates the
 * countdown) and posts the next tick a second later while the activity is active.
 */
public final class ProgressRunnable implements Runnable {
    private final MediaActivity activity;

    public ProgressRunnable(MediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((SeekBar) activity.findCachedView(R.id.seekBar))
            .setProgress(PlayerHolder.player.getCurrentPosition());
        // Once isActive is false the chain ends: this tick still moves the bar but posts no
        // successor.
        if (activity.isActive) {
            activity.handler.postDelayed(this, 1000);
        }
    }
}
