/*
 * Runs submitted tasks one at a time, in submission order, on the single worker of a shared
 * ThreadPoolExecutor, with at most 50 tasks waiting. Core and maximum sizes are both 1, so that
 * worker does not time out despite the zero keep-alive.
 */
package smst.archive;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class BackgroundExecutor {

    /** 核心线程池数量 */
    public static int corePoolSize = 1;
    /** 最大线程池数量 */
    public static int maxPoolSize = 1;
    /** 存活时间 */
    public static int keepAliveSeconds = 0;
    /** 等待队列长度 */
    public static int queueCapacity = 50;

    /**
     * Static fields initialize in textual order, so queueCapacity is read here only once. Changing
     * it later does not resize the queue.
     */
    public static BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(queueCapacity, true);
    public static ThreadFactory threadFactory = new ThreadFactory() {
        public final AtomicInteger threadNumber = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            // Thread names carry a counter starting at 0, incremented for each thread the pool
            // creates.
            Thread thread = new Thread(r, "SDKUserAction thread:" + threadNumber.getAndIncrement());
            return thread;
        }
    };
    // 线程池
    public static ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveSeconds, TimeUnit.SECONDS, workQueue, threadFactory);

    /**
     * 执行线程任务
     *
     * @param task
     */
    public static void execute(Runnable task) {
        try {
            // When the worker is busy and 50 tasks already wait, execute throws
            // RejectedExecutionException. It is printed and the task is dropped, so callers never
            // see the failure.
            executor.execute(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
