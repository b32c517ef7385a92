/*
 * Process-wide singleton that posts Runnables either to the main looper or to one background
 * HandlerThread named "sm-sdk", started when the instance is built. All worker tasks run one at a
 * time on that single thread.
 */
package smwl.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.Random;

public class ThreadDispatcher
{
    private static volatile ThreadDispatcher instance = null;

    private Handler mainHandler;
    /**
     * Started in the constructor and never quit by this class, so it lives as long as the process.
     */
    private HandlerThread workerThread = new HandlerThread("sm-sdk");
    private Handler workerHandler;

    private ThreadDispatcher()
    {
        workerThread.start();
        mainHandler = new Handler(Looper.getMainLooper());
        // getLooper() waits until the started thread has made its looper, which is why start() has
        // to come first.
        workerHandler = new Handler(workerThread.getLooper());
    }


    public static ThreadDispatcher getInstance()
    {
        if (instance == null)
        {
            synchronized (ThreadDispatcher.class)
            {
                if (instance == null)
                {
                    instance = new ThreadDispatcher();
                }
            }
        }
        return instance;
    }

    public void postToMain(Runnable task)
    {
        // No delay, so tasks posted this way run in the order they were posted.
        postToMainDelayed(task, 0);
    }

    public void postToMainDelayed(Runnable task, long delay)
    {
        mainHandler.postDelayed(task, delay);
    }

    public void postToWorker(Runnable task)
    {
        // Adds a random delay of 0 to 99 ms per task, so two tasks posted back to back here may
        // run in either order. postToWorkerDelayed with equal delays keeps posting order.
        postToWorkerDelayed(task, new Random().nextInt(100));
    }

    public void postToWorkerDelayed(Runnable task, long delay)
    {
        workerHandler.postDelayed(task, delay);
    }
}
