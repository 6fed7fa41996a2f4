package com.renvenix.diagnose.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background workers by name: the tasks given to one name run one after another, off the main
 * thread.
 */
public class TaskExecutor {
    private static final Map<String, TaskExecutor> executors = new HashMap<>();
    private final ExecutorService service = Executors.newSingleThreadExecutor();

    public static synchronized TaskExecutor getInstance(String name) {
        TaskExecutor executor = executors.get(name);
        if (executor == null) {
            executor = new TaskExecutor();
            executors.put(name, executor);
        }
        return executor;
    }

    public void execute(Runnable task) {
        service.execute(task);
    }
}
