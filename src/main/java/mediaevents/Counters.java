/*
 * Empty final class; the tests rely only on its object identity.
 */
package mediaevents;

public final class Counters {
}
