package com.velnenor.hostapp.bsp60.accessory;

import java.util.concurrent.CountDownLatch;

/**
 * Result listener that a caller can wait on: the latch opens once the result is set.
 */
public final class BlockingCallback implements UpdateResultListener {

    public final CountDownLatch latch = new CountDownLatch(1);
    public volatile UpdateResult result;

    @Override
    public void onEvent(Object event) {
        result = (UpdateResult) event;
        latch.countDown();
    }
}
