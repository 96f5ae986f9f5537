/*
 * Empty final class with no fields or methods.
 */
package engine;

public final class EngineBinding {
}
