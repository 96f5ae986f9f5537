/*
 * Exposes INITIAL_STATE, a single shared RuntimeBase instance.
 */
package work;

import runtime.RuntimeBase;

public interface WorkOperation {
    RuntimeBase INITIAL_STATE = new RuntimeBase();
}
