package com.velnenor.hostapp.bsp60.accessory;

final class TimeoutTask implements Runnable {

    final BadStateMonitor monitor;

    TimeoutTask(BadStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        // This has no effect if a reply has already cleared the callback.
        monitor.notifyResult(StateCheckResult.BAD_STATE_DETECTED);
    }
}
