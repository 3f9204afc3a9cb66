package com.velnenor.logging;

import android.util.Log;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Simple logger helper class that will use the normal logcat log by the {@link Log} class and thereafter if enabled log
 * to a text file in the file system.
 *
 */
public final class Logger {

    /**
     * Tag to be used for logging.
     */
    static String tag;

    /**
     * File to write logs to.
     */
    static File logFile;

    /**
     * Date instance that will be reused instead of create new objects for each log entry.
     */
    final static Date entryDate = new Date();

    /**
     * Date format for the log entries.
     */
    final static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.UK);

    /**
     * The executor used for writing to the log file, working on the background instead of blocking the the callers
     * thread.
     */
    private static Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Logs an error message and error level. File logging if enabled.
     *
     * @param cls
     *            log source
     * @param message
     *            message string to log
     */
    public static synchronized void logError(Class<?> cls, String message) {
        // The simple class name is prefixed to every entry, so a null cls throws before anything
        // is logged.
        message = cls.getSimpleName() + ": " + message;
        Log.e(tag, message);
        enqueueLog(message, "E");
    }

    /**
     * Logs an error message and error level. File logging if enabled.
     *
     * @param cls
     *            log source
     * @param message
     *            message string to log
     * @param throwable
     *            The Throwable object to log
     */
    public static synchronized void logErrorThrowable(Class<?> cls, String message, Throwable throwable) {
        // Logcat gets the throwable itself. The file gets the rendered stack trace.
        message = cls.getSimpleName() + ": " + message;
        Log.e(tag, message, throwable);
        enqueueLogWithStack(message, "E", throwable);
    }

    /**
     * Log an error message with formatting on the message string. Logging will be performed on error level. File
     * logging will be invoked if enabled.
     *
     * @param cls
     *            log source
     * @param message
     *            log string to format
     * @param args
     *            arguments to be used for formatting the message
     */
    public static synchronized void logErrorFormatted(Class<?> cls, String message, Object... args) {
        // A format string that does not match args throws before either logcat or the file is
        // written.
        message = cls.getSimpleName() + ": " + String.format(message, args);
        Log.e(tag, message);
        enqueueLog(message, "E");
    }

    /**
     * Log an error message with Throwable stack trace, using formatted message string. Logging will be performed on
     * error level. File logging will be invoked if enabled.
     *
     * @param cls
     *            log source
     * @param throwable
     *            The Throwable object to log
     * @param message
     *            log string to format
     * @param args
     *            arguments to be used for formatting the message
     */
    public static synchronized void logErrorFormattedThrowable(Class<?> cls, Throwable throwable, String message,
            Object... args) {
        message = cls.getSimpleName() + ": " + String.format(message, args);
        Log.e(tag, message, throwable);
        enqueueLogWithStack(message, "E", throwable);
    }

    /**
     * Enqueues a log task to be performed on it's idle thread.
     *
     * @param message
     *            log message string
     * @param level
     *            log level
     */
    private static synchronized void enqueueLog(String message, String level) {
        // File logging is off while logFile is null. FileLogTask reads Logger.logFile again when
        // it runs, so it uses the value current at that time.
        if (logFile != null) {
            // The single-thread executor writes entries in submission order. It is also the only
            // thread that touches the shared entryDate and dateFormat, which are mutable.
            executor.execute(new FileLogTask(level, message));
        }
    }

    /**
     * Enqueues a log task to be performed on it's idle thread.
     *
     * @param message
     *            log message string
     * @param level
     *            log level
     * @param throwable
     *            The stack trace to log
     */
    private static synchronized void enqueueLogWithStack(String message, String level, Throwable throwable) {
        // The trace is rendered on the caller's thread even when logFile is null. All methods lock
        // on Logger.class, so concurrent callers enqueue one at a time.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        pw.flush();
        pw.close();
        // The message and trace are joined by one space. The trace itself spans several lines.
        message = String.format("%s %s", message, sw.toString());
        enqueueLog(message, level);
    }
}
