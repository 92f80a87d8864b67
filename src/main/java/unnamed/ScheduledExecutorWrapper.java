/*
 * Wraps a ScheduledExecutorService so that each scheduled task is first placed in a task object,
 * that object is handed to the delegate, and the delegate's future is returned inside a
 * ScheduledFutureWrapper together with the task. The superclass receives the same delegate in the
 * constructor.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledExecutorWrapper extends ForwardingExecutorService implements ScheduledExecutorService {
	public final ScheduledExecutorService delegate;

	public ScheduledExecutorWrapper(ScheduledExecutorService paramScheduledExecutorService) {
		super(paramScheduledExecutorService);
		delegate = paramScheduledExecutorService;
	}

	public final ScheduledFuture schedule(Runnable paramRunnable, long paramLong, TimeUnit paramTimeUnit) {
		// Turns the Runnable into a Callable that returns null, so one CallableTask type serves
		// both schedule overloads.
		CallableTask callableTask = new CallableTask(Executors.callable(paramRunnable, null));
		return new ScheduledFutureWrapper(callableTask, delegate.schedule(callableTask, paramLong, paramTimeUnit));
	}

	public final ScheduledFuture scheduleAtFixedRate(Runnable paramRunnable, long paramLong1, long paramLong2, TimeUnit paramTimeUnit) {
		// Periodic tasks produce no result, so they are wrapped in a RunnableAdapter instead of a
		// CallableTask and paired with the delegate's repeating future.
		RunnableAdapter runnableAdapter = new RunnableAdapter(paramRunnable);
		return new ScheduledFutureWrapper(runnableAdapter, delegate.scheduleAtFixedRate(runnableAdapter, paramLong1, paramLong2, paramTimeUnit));
	}

	public final ScheduledFuture scheduleWithFixedDelay(Runnable paramRunnable, long paramLong1, long paramLong2, TimeUnit paramTimeUnit) {
		RunnableAdapter runnableAdapter = new RunnableAdapter(paramRunnable);
		return new ScheduledFutureWrapper(runnableAdapter, delegate.scheduleWithFixedDelay(runnableAdapter, paramLong1, paramLong2, paramTimeUnit));
	}

	public final ScheduledFuture schedule(Callable callable, long timeout, TimeUnit pTimeUnit) {
		var callableTask = new CallableTask(callable);
		return new ScheduledFutureWrapper(callableTask, this.delegate.schedule(callableTask, timeout, pTimeUnit));
	}
}
