package com.velnenor.metrics;

/**
 * Checks if IDD is available in the system.
 */
public final class IddDetector {

    /**
     * Checks if IDD is in the system.
     *
     * @return true if IDD is in the system, false otherwise.
     */
    static boolean isIddAvailable() {
        // A class lookup avoids linking against Idd. If the class is absent, this returns false
        // instead of raising an error.
        try {
            Class.forName("com.sonyericsson.idd.api.Idd");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
