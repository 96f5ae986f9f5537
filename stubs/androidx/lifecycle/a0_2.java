// Stand-in for the lifecycle library's state holder: it keeps the last value given to g.
package androidx.lifecycle;

public class a0_2 {
    public Object value;

    public void g(Object value) {
        this.value = value;
    }
}
