/*
 * Wraps an executor so that, once shutdown is called, new tasks are dropped and queued tasks skip
 * running; shutdown cannot be undone.
 */
package com.av.ol.kitchenapp.modules.barcodescanner.fast;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class ScopedExecutor implements Executor {

  private Executor executor;
  /**
   * Atomic so a flag set on one thread is seen by tasks running on the executor's threads.
   */
  private AtomicBoolean shutdown = new AtomicBoolean();

  public ScopedExecutor(@NonNull Executor executor) {
    this.executor = executor;
  }

  @Override
  public void execute(@NonNull Runnable command) {
    // Return early if we're shutdown.
    if (shutdown.get()) {
      return;
    }

    executor.execute(
        () -> {
          // Check again in case it has been shutdown.
          if (shutdown.get()) {
            return;
          }
          command.run();
        });
  }

  public void shutdown() {
    shutdown.set(true);
  }
}
