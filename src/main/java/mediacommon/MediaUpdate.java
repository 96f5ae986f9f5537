/*
 * Empty final class; the tests rely only on its object identity.
 */
package mediacommon;

public final class MediaUpdate {
}
