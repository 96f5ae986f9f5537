/*
 * Immutable pairing of a work spec id with its progress data; both are checked for null when
 * constructed.
 */
package app.events;

import runtime.RuntimeBase;

import work.ProgressData;

public final class WorkProgress {

    public final String workSpecId;
    public final ProgressData progress;

    public WorkProgress(String workSpecId, ProgressData progress) {
        RuntimeBase.checkParameterNotNull(workSpecId, "workSpecId");
        RuntimeBase.checkParameterNotNull(progress, "progress");
        this.workSpecId = workSpecId;
        this.progress = progress;
    }

}
