package com.velnenor.events;

final class WorkerLoop implements Runnable {

    final WakeLockExecutor executor;
    final String name;

    WorkerLoop(WakeLockExecutor executor, String name) {
        this.executor = executor;
        this.name = name;
    }

    private void log(String message) {
    }

    @Override
    public void run() {

        log("started.");

        while (!executor.stopped) {
            synchronized (executor.queue) {
                // Waiting happens only when the queue is empty, checked under the same lock
                // execute notifies on, so no wakeup is missed.
                if (executor.queue.isEmpty()) {
                    try {
                        executor.queue.wait();
                    } catch (InterruptedException e) {
                        // An interrupt ends the worker for good; later execute calls only queue
                        // work.
                        log("interrupted.");
                        return;
                    }
                }
            }

            log("executing...");

            // The partial wake lock is held only while draining. Items added mid-drain run in the
            // same batch.
            executor.wakeLock.acquire();

            // Job processing here
            while (!executor.queue.isEmpty()) {
                ((Runnable) executor.queue.poll()).run();
            }

            executor.wakeLock.release();
        }
    }
}
