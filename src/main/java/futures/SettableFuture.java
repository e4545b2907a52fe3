/*
 * Makes the protected set, setException and setFuture of the androidx AbstractFuture public, so
 * any code holding this future can complete it; instances come only from create.
 */
package futures;

import androidx.work.impl.utils.futures.AbstractFuture;

import com.google.common.util.concurrent.ListenableFuture;

public final class SettableFuture<V> extends AbstractFuture<V> {
  private SettableFuture() {
  }

  public static <V> SettableFuture<V> create() {
    return new SettableFuture<>();
  }

  @Override
  public boolean set(V value) {
    return super.set(value);
  }

  @Override
  public boolean setException(Throwable throwable) {
    return super.setException(throwable);
  }

  @Override
  public boolean setFuture(ListenableFuture<? extends V> future) {
    return super.setFuture(future);
  }
}
