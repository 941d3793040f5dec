package b.b.b.a.a;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ads library's banner view (b.b.b.a.a.i). Ads are not rebuilt: a requested
 * banner shows as a plain grey strip.
 */
public class i extends View {
    /** The last banner request, null before the first. */
    public e_2 request;

    public i(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Requests a banner. */
    public void a(e_2 request) {
        this.request = request;
        setBackgroundColor(Color.LTGRAY);
    }
}
