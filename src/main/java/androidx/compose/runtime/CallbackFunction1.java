/*
 * Adapts several one-argument callbacks to Function1, with kind choosing at invoke time what is
 * done to the object held in target. Kinds 0, 1, 4 and the default branch take a Throwable and
 * return Unit. Kind 2 builds a read-only snapshot from an id set, and kind 3 reads a list element
 * and returns null.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.snapshots.ReadonlySnapshot;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.SnapshotKt;

import java.util.ArrayList;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.flow.internal.AbortFlowException;

public final class CallbackFunction1 implements Function1 {
    /**
     * Selects the branch in invoke; any value other than 0 to 4 takes the default branch, so
     * target must then be a JobImpl.
     */
    public final int kind;
    public final Object target;

    public CallbackFunction1(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                Throwable cause = (Throwable) argument;
                ((CancellationHandle) this.target).cancel();
                return Unit.INSTANCE;
            case 1:
                Throwable cause2 = (Throwable) argument;
                ChoreographerHolder.choreographer.removeFrameCallback((FrameCallbackContinuation) this.target);
                return Unit.INSTANCE;
            case 2:
                SnapshotIdSet snapshotIdSet = (SnapshotIdSet) argument;
                long snapshotId;
                // Reading and incrementing the counter under one lock keeps two snapshots from
                // getting the same id; e.g. if nextSnapshotId is 7, this snapshot gets 7 and the
                // counter becomes 8.
                synchronized (SnapshotKt.getLock()) {
                    snapshotId = SnapshotKt.nextSnapshotId;
                    SnapshotKt.nextSnapshotId = SnapshotKt.nextSnapshotId + 1;
                }
                return new ReadonlySnapshot(snapshotId, snapshotIdSet, (Function1) this.target);
            case 3:
                int index = ((Number) argument).intValue();
                ((ArrayList) this.target).get(index);
                return null;
            case 4:
                Throwable cause3 = (Throwable) argument;
                ((CancellableContinuation) this.target).resumeWith(Result.constructor_impl(Unit.INSTANCE));
                return Unit.INSTANCE;
            default:
                Throwable cause4 = (Throwable) argument;
                JobSupport job = (JobImpl) this.target;
                // Cancels only while the job is active, so a job that has already completed or
                // been cancelled is left as it is.
                if (job.isActive()) {
                    job.cancel(new AbortFlowException(job));
                }
                return Unit.INSTANCE;
        }
    }
}
