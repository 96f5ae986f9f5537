/*
 * Empty final class with no fields or methods.
 */
package mediasource;

public final class LoadData {
}
