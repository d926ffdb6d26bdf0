/*
 * Stand-in for Google Play Billing: the (always null) argument of the product query builder.
 * Written from the app's callers.
 */
package d9;

/** Carries nothing. */
public class c_2 {
}
