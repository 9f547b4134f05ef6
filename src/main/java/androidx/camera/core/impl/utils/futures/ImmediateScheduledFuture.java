/*
 * A scheduled future over the base class p that is already due: getDelay reports zero in every
 * unit and compareTo ranks it before every other Delayed.
 */
package androidx.camera.core.impl.utils.futures;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ImmediateScheduledFuture extends p
        implements ScheduledFuture
{
        public ImmediateScheduledFuture(Object obj, int i)
        {
            super(obj, i);
        }

        public final int compareTo(Object obj)
        {
            Delayed delayed = (Delayed)obj;
            return -1;
        }

        public final long getDelay(TimeUnit timeunit)
        {
            return 0L;
        }
}
