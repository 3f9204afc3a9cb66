package com.velnenor.hostapp.bsp60.extension;

/**
 * Task that unbinds the given connection.
 */
final class UnbindTask implements Runnable {
    final ExtensionConnection connection;

    UnbindTask(ExtensionConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        // Does nothing unless a bind of the connection is outstanding.
        connection.unbind();
    }
}
