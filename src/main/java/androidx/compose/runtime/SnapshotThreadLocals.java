/*
 * Two static SnapshotThreadLocal slots, each created once when the class initializes.
 */
package androidx.compose.runtime;


public abstract class SnapshotThreadLocals {
    public static final SnapshotThreadLocal snapshotLocal = new SnapshotThreadLocal<>();
    public static final SnapshotThreadLocal recordLocal = new SnapshotThreadLocal<>();
}
