/*
 * A separate single-thread pool with its own 50-slot queue, so its tasks run one after another
 * among themselves but independently of BackgroundExecutor.
 */
package smst.archive;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class SyncExecutor {
    public static int corePoolSize = 1;
    public static int maxPoolSize = 1;
    public static int keepAliveSeconds = 0;
    public static int queueCapacity = 50;
    public static BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(queueCapacity, true);
    public static ThreadFactory threadFactory = new ThreadFactory() {
        public final AtomicInteger threadNumber = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "myThreadPool thread:" + threadNumber.getAndIncrement());
            return thread;
        }
    };
    /**
     * Core and maximum are both 1, so the lone worker stays alive despite the zero keep-alive.
     */
    public static ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveSeconds, TimeUnit.SECONDS, workQueue, threadFactory);

    public static void execute(Runnable task) {
        try {
            // A full queue with a busy worker makes execute throw; the exception is printed and
            // the task is dropped.
            executor.execute(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
