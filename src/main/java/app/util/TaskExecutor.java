/*
 * Follows the same lazy singleton pool pattern as BackgroundExecutor, but as a separate instance
 * with its own threads and its own lock. Tasks submitted here never share threads or a queue with
 * BackgroundExecutor.
 */
package app.util;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

    public static TaskPool instance;

    public static TaskPool getInstance() {
        synchronized (TaskPool.class) {
            if (instance == null) {
                // The pool uses 3 core threads, a maximum of 6 and a 1000 ms keep-alive. Because
                // execute uses an unbounded queue, tasks beyond the 3 running ones wait rather
                // than starting new threads.
                instance = new TaskPool(3, 6, 1000);
            }
        }

        return instance;
    }

    public static class TaskPool {

        /**
         * 常驻线程池数量
         */
        public int corePoolSize;

        /**
         * 最大线程池数量
         */
        public int maxPoolSize;

        /**
         * 保留时间 单位毫秒
         */
        public long keepAliveTime;

        /**
         * 执行器
         */
        public ThreadPoolExecutor executor;

        public TaskPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        /**
         * 执行器
         */
        public synchronized void execute(Runnable task) {
            // Rebuilding a shut-down executor lets later submissions still run. The synchronized
            // method keeps two concurrent first calls from creating two executors.
            if (executor == null || executor.isShutdown()) {
                executor = new ThreadPoolExecutor(
                        corePoolSize,
                        maxPoolSize,
                        keepAliveTime,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<>(),
                        Executors.defaultThreadFactory());
            }

            executor.execute(task);
        }
    }
}
