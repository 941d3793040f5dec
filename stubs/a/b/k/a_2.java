package a.b.k;

import android.app.ActionBar;

/**
 * Stand-in for the support library's action bar (a.b.k.a_2): hands on to the platform's bar.
 */
public class a_2 {
    private final ActionBar actionBar;

    public a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Whether home shows as up. */
    public void h(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
