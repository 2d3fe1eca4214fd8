// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: its task executor (a scheduled pool; priority is not used).
package anet.channel.executor;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {

    private static final ScheduledThreadPoolExecutor POOL = new ScheduledThreadPoolExecutor(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "anet-task");
            t.setDaemon(true);
            return t;
        }
    });

    private TaskExecutor() {
    }

    public static Future submit(Runnable task, int priority) {
        return POOL.submit(task);
    }

    public static Future schedule(Runnable task, long delay, TimeUnit unit) {
        return POOL.schedule(task, delay, unit);
    }

    /** Takes a task that has not started out of the queue. */
    public static boolean remove(Runnable task) {
        return task != null && POOL.remove(task);
    }
}
