package c;

/**
 * Stand-in for a helper library's pair type (c.b_2), of which the app passes empty arrays.
 */
public class b_2 {
}
