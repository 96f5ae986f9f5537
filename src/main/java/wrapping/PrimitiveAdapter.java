/*
 * Stores an input Class and returns it from getInputClass.
 */
package wrapping;

public class PrimitiveAdapter {
    public final Class inputClass;

    public PrimitiveAdapter(Class inputClass) {
        this.inputClass = inputClass;
    }

    public Class getInputClass() {
        return this.inputClass;
    }
}
