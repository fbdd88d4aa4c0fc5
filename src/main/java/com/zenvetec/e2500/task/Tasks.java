package com.zenvetec.e2500.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background tasks, run one at a time on one thread. The status panel shows how many are pending,
 * the loading bar while there are any, and the description of the running one, then "Listo".
 */
public enum Tasks {

	INSTANCE;

	public final TaskStatus status = new TaskStatus();

	private final ExecutorService executor = Executors.newSingleThreadExecutor(work -> {
		Thread thread = new Thread(work, "tareas");
		thread.setDaemon(true);
		return thread;
	});

	private int pending;

	public void submit(final String descripcion, final Runnable trabajo) {
		change(1, null);
		executor.execute(() -> {
			change(0, descripcion);
			try {
				trabajo.run();
			} catch (RuntimeException e) {
				servicios.ErrorLog.INSTANCE.log(e);
			} finally {
				change(-1, null);
			}
		});
	}

	/** Synchronized, so the panel receives the counts in the order they change. */
	private synchronized void change(final int delta, final String estado) {
		pending += delta;
		status.show(pending, pending == 0 ? "Listo" : estado);
	}
}
