/*
 * A snapshot state record holding one value. New records share the value reference and take either
 * the current snapshot's id or a given one.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.runtime.snapshots.StateRecord;

public final class ValueStateRecord extends StateRecord {
    public Object value;

    public ValueStateRecord(long snapshotId, Object value) {
        super(snapshotId);
        this.value = value;
    }

    @Override // androidx.compose.runtime.snapshots.StateRecord
    public final void assign(StateRecord stateRecord) {
        // Throws on a null record, and the cast throws if the record is of another type.
        stateRecord.getClass();
        this.value = ((ValueStateRecord) stateRecord).value;
    }

    @Override // androidx.compose.runtime.snapshots.StateRecord
    public final StateRecord create() {
        // The id is read from SnapshotKt.currentSnapshot() at the time of the call.
        return new ValueStateRecord(SnapshotKt.currentSnapshot().getSnapshotId(), this.value);
    }

    @Override // androidx.compose.runtime.snapshots.StateRecord
    public final StateRecord create(long snapshotId) {
        return new ValueStateRecord(snapshotId, this.value);
    }
}
