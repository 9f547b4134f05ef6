/*
 * Combines a list of futures into one future whose value lists their results in input order. The
 * constructor builds the delegate through CallbackToFutureAdapter, whose resolver stores the
 * completer back into this object, pre-fills values with nulls, and gives each element a listener
 * built with its index that runs on the given executor. Every future method forwards to the
 * delegate, but the untimed get() first waits on each element. A cleanup action registered on the
 * delegate drops both lists once the result is set.
 */
package androidx.camera.core.impl.utils.futures;

import androidx.appcompat.widget.v0;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Preconditions;

import com.google.common.util.concurrent.n0;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public final class ListFuture
        implements n0
{
        public final n0 delegate;
        public List futures;
        public CallbackToFutureAdapter.Completer completer;
        public ArrayList values;
        /**
         * When true, the untimed get() stops waiting on later elements after the first element
         * whose get throws.
         */
        public final boolean failFast;
        /**
         * Starts at the element count; an empty input starts at 0.
         */
        public final AtomicInteger remaining;

        public ListFuture(ArrayList arraylist, boolean flag, Executor executor)
        {
            futures = (List)Preconditions.checkNotNull(arraylist);
            values = new ArrayList(arraylist.size());
            failFast = flag;
            remaining = new AtomicInteger(arraylist.size());
            // getFuture calls the resolver's attachCompleter before returning, so completer is
            // already set when it is used below.
            delegate = CallbackToFutureAdapter.getFuture(new ListFutureResolver(this));
            // Registered before any element listener, on a direct executor, so the lists are
            // released on whichever thread completes the delegate.
            addListener(new ActionRunnable(this, 0), CameraXExecutors.directExecutor());
            // An empty input completes at once with a new empty list, and no element listeners are
            // added.
            if(futures.isEmpty())
            {
                completer.set(new ArrayList(values));
                return;
            }
            // The nulls give values the same size as futures, so each listener can write into its
            // own index.
            for(int i1 = 0; i1 < futures.size(); i1++)
                values.add(null);

            List list = futures;
            for(int i = 0; i < list.size(); i++)
            {
                n0 future = (n0)list.get(i);
                future.addListener(new v0(this, i, future, 2), executor);
            }
        }

        public final void addListener(Runnable runnable, Executor executor)
        {
            delegate.addListener(runnable, executor);
        }

        /**
         * Cancels each element while the list is still held, then the delegate; after cleanup only
         * the delegate is cancelled.
         */
        public final boolean cancel(boolean flag)
        {
            List list = futures;
            if(list != null)
            {
                n0 future;
                for(Iterator iterator = list.iterator(); iterator.hasNext(); future.cancel(flag))
                    future = (n0)iterator.next();

            }
            n0 delegateFuture = delegate;
            return delegateFuture.cancel(flag);
        }

        public final Object get()
            throws InterruptedException, ExecutionException
        {
            List list = futures;
            Future future = delegate;
            if(list != null && !future.isDone())
            {
                Iterator iterator = list.iterator();
                // wait for every element; a failed element ends the wait early only when failing fast
label0:
                while(iterator.hasNext())
                {
                    Future element = (n0)iterator.next();
                    while(!element.isDone())
                    {
                        try
                        {
                            element.get();
                        }
                        catch(Error error)
                        {
                            throw error;
                        }
                        catch(InterruptedException interruptedexception)
                        {
                            throw interruptedexception;
                        }
                        catch(Throwable throwable)
                        {
                            // Without failFast the inner loop rechecks isDone, and since a failed
                            // element is done, waiting moves on to the next element.
                            if(failFast)
                                break label0;
                        }
                    }
                }
            }
            return (List)future.get();
        }

        public final boolean isCancelled()
        {
            n0 delegateFuture = delegate;
            return delegateFuture.isCancelled();
        }

        public final boolean isDone()
        {
            n0 delegateFuture = delegate;
            return delegateFuture.isDone();
        }

        /**
         * Waits only on the delegate, so the timeout covers the whole combined result.
         */
        public final Object get(long l, TimeUnit timeunit)
            throws InterruptedException, ExecutionException, TimeoutException
        {
            n0 delegateFuture = delegate;
            List list = (List)delegateFuture.get(l, timeunit);
            return list;
        }
}
