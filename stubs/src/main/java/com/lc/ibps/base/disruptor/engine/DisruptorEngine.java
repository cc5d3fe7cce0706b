// Replacement of the outside event engine: runs published jobs in order on one background thread.
package com.lc.ibps.base.disruptor.engine;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.stereotype.Component;

import com.lc.ibps.base.disruptor.model.DisruptorModel;

@Component
public class DisruptorEngine {
	private static final Logger LOG = LoggerFactory.getLogger(DisruptorEngine.class);

	private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "ibps-disruptor");
		t.setDaemon(true);
		return t;
	});

	public void publishEvent(DisruptorModel<?> model) {
		executor.execute(() -> {
			if (model.getContext() != null) {
				MDC.setContextMap(model.getContext());
			}
			try {
				run(model);
			} catch (RuntimeException e) {
				LOG.error("disruptor job failed", e);
			} finally {
				MDC.clear();
			}
		});
	}

	private static <T> void run(DisruptorModel<T> model) {
		model.getExecution().apply(model.getExecutionInput());
	}

	@PreDestroy
	public void shutdown() {
		executor.shutdown();
	}
}
