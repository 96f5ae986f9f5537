/*
 * A decoded call: the method name and its arguments, which are null when the call has no args.
 */
package app.events;

public final class MethodCallInfo {
    public final String method;
    public final Object arguments;

    public MethodCallInfo(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
