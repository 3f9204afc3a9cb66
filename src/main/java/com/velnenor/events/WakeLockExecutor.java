package com.velnenor.events;

import android.content.Context;
import android.os.PowerManager;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

/**
 * Executes queued work on a single background thread while holding a partial wake lock.
 */
public class WakeLockExecutor implements Executor {

    final static Class ownerClass = WakeLockExecutor.class;
    final PowerManager.WakeLock wakeLock;
    /**
     * Shared with WorkerLoop. Its monitor also serves as the wait/notify lock.
     */
    final Queue queue;

    private final Thread thread;
    boolean stopped;

    /**
     * Starts the single worker thread immediately. The thread is named after tag, and so is the
     * wake lock.
     */
    private WakeLockExecutor(String tag, PowerManager.WakeLock wakeLock) {
        this.wakeLock = wakeLock;
        queue = new ConcurrentLinkedQueue();

        WorkerLoop worker = new WorkerLoop(this, tag);
        Thread thread = new Thread(worker);

        thread.setName(tag);

        this.thread = thread;
        this.thread.start();
    }


    public static WakeLockExecutor create(Context context, String tag) {
        PowerManager.WakeLock wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);

        return new WakeLockExecutor(tag, wakeLock);
    }


    @Override
    public void execute(Runnable runnable) {
        // Work offered after stop is dropped silently.
        if(stopped) {
            return;
        }

        // Wake up the worker thread so it starts processing the new work
        queue.offer(runnable);

        // The notify happens under the queue lock, and the worker checks for emptiness under the
        // same lock, so a new item cannot slip in between its check and its wait.
        synchronized (queue) {
            queue.notify();
        }
    }
}
