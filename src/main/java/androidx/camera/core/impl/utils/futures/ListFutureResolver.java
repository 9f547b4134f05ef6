/*
 * Hands the completer that CallbackToFutureAdapter creates to the ListFuture it was built with,
 * accepting only the first one. The returned string becomes the adapter's label for the future.
 */
package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Preconditions;

public final class ListFutureResolver
        implements CallbackToFutureAdapter.Resolver
{
        public final ListFuture listFuture;

        public ListFutureResolver(ListFuture listfuture)
        {
            listFuture = listfuture;
        }

        public final Object attachCompleter(CallbackToFutureAdapter.Completer completer)
        {
            ListFuture listfuture = listFuture;
            boolean flag;
            if(listfuture.completer == null)
                flag = true;
            else
                flag = false;
            // A second call fails this check, so a ListFuture can receive only one completer.
            Preconditions.checkState(flag, "The result can only set once!");
            listfuture.completer = completer;
            return (new StringBuilder("ListFuture[")).append(this).append("]").toString();
        }
}
