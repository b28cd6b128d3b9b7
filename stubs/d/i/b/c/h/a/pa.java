/*
 * Stand-in for Google Mobile Ads internals (not served here), under the shortened names the app calls.
 * The adapter creator handed to the loader builder.
 */
package d.i.b.c.h.a;

public class pa {
}
