/*
 * Handles one decoded method call and answers through a ResultReply.
 */
package channel;

import app.events.MethodCallInfo;

import replies.ResultReply;

public interface CallHandler {
    void onCall(MethodCallInfo call, ResultReply result);
}
