package xyz.jalvelio.kidssongs;

import android.media.MediaPlayer;

/**
 * Holds the one media player of the app. It starts as a new, idle player, since playSong asks
 * whether it is playing before any song was created.
 */
public final class PlayerHolder {
    /**
     * Static and mutable, so it outlives every activity; each test puts a fresh player here.
     */
    public static MediaPlayer player = new MediaPlayer();
}
