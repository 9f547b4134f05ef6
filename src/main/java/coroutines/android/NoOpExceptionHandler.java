/*
 * A coroutine exception handler that registers under CoroutineExceptionHandler.Key and does
 * nothing with the exceptions it receives, so failures routed to it are dropped without logging.
 */
package coroutines.android;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.Nullable;

public final class NoOpExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
  @Nullable
  private volatile Object _preHandler = this;

  public NoOpExceptionHandler() {
    super(CoroutineExceptionHandler.Key);
  }

  @Override
  public void handleException(CoroutineContext context, Throwable exception) {
  }
}
