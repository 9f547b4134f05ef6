/*
 * Pairs an n1_2 job with a MutatePriority in a holder whose two fields are final and set only by
 * the constructor, which takes the priority first.
 */
package androidx.compose.animation.core;

import kotlinx.coroutines.n1_2;

public final class j_2 {
    public final n1_2 job;
    public final MutatePriority priority;

    public j_2(MutatePriority mutatePriority, n1_2 job) {
        this.priority = mutatePriority;
        this.job = job;
    }
}
