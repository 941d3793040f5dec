package a.b.k;

import android.app.ActionBar;
import android.app.Activity;

/**
 * Stand-in for the support library's activity base class (a.b.k.h), which is not served here.
 * It adds no member named a, c or d: the app names the packages a, c and d in full.
 */
public class h extends Activity {

    /** The default back action, apart from the activity's own onBackPressed. */
    public final DefaultBack f = new DefaultBack();

    public final class DefaultBack {
        /** Does the platform's back action: the screen closes. */
        public void a() {
            h.super.onBackPressed();
        }
    }

    /** The window's action bar, or null when the theme gives none. */
    public a_2 p() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new a_2(actionBar);
    }
}
