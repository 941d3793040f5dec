/*
 * Switches repeat on or off for the activity. The completion listener in playSong reads
 * repeatEnabled to replay the same song instead of clicking next. Each click shows one repeat icon
 * and hides the other.
 */
package xyz.jalvelio.kidssongs;

import android.view.View;
import android.widget.ImageView;

/** 
 * RepeatListener : Shows the repeat state and sets whether the song repeats.
 * 
 **/
public final class RepeatListener implements View.OnClickListener {

    private final int mode;
    private final Object activity;

    public RepeatListener(int mode, Object activity) {

        this.mode = mode;
        this.activity = activity;
    }

    public final void onClick(View it) {


        // Mode 0 is attached to the repeat-off icon and mode 1 to the repeat-on icon, so tapping
        // the visible icon flips to the other state.
        switch (mode) {

        case 0 :

            // findCachedView stores each lookup, so repeated clicks reuse the same views.
            final ImageView ivRepeatOn =
                (ImageView) ((MediaActivity) activity).findCachedView(R.id.ivRepeatOn);            
            final ImageView ivRepeatOff =
                (ImageView) ((MediaActivity) activity).findCachedView(R.id.ivRepeatOff);            
                        
            ivRepeatOn.setVisibility(View.VISIBLE);
            ivRepeatOff.setVisibility(View.GONE);
            ((MediaActivity) activity).repeatEnabled = true;
            break;

        case 1 :

            final ImageView ivRepeatOn_1 =
                (ImageView) ((MediaActivity) activity).findCachedView(R.id.ivRepeatOn);            
            final ImageView ivRepeatOff_1 =
                (ImageView) ((MediaActivity) activity).findCachedView(R.id.ivRepeatOff);            
            
            ivRepeatOff_1.setVisibility(View.VISIBLE);
            ivRepeatOn_1.setVisibility(View.GONE);
            ((MediaActivity) activity).repeatEnabled = false;
            break;
        }
    }
}
