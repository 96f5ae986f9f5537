/*
 * RuntimeBase subclass with no members of its own.
 */
package work;

import runtime.RuntimeBase;

public final class SuccessState extends RuntimeBase {
}
