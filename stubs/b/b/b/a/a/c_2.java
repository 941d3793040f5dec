package b.b.b.a.a;

/**
 * Stand-in for the ads library's ad listener (b.b.b.a.a.c_2): callbacks for the app to override.
 */
public class c_2 {
    /** The ad was closed. */
    public void a() {
    }

    /** The ad was loaded. */
    public void f() {
    }

    /** The ad was opened. */
    public void g() {
    }
}
