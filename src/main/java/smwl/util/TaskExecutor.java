package smwl.util;

import smst.archive.BackgroundExecutor;

/**
 * Runs tasks off the main thread, on smst.archive.BackgroundExecutor's worker.
 */
public class TaskExecutor {
    private static final TaskExecutor instance = new TaskExecutor();

    public static TaskExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        BackgroundExecutor.execute(task);
    }
}
