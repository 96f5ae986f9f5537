/*
 * Empty final class with no fields or methods.
 */
package work;

public final class ProgressData {
}
