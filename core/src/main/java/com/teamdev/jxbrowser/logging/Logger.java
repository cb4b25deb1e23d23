/*
 * Static facade over one java.util.logging logger. trace, debug, warn and error map to FINEST,
 * FINE, WARNING and SEVERE, and all of them end in log. log builds a LogRecord carrying the
 * pattern, its parameters and an optional throwable.
 */
package com.teamdev.jxbrowser.logging;

import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * The library's log. Messages are {@link java.text.MessageFormat} patterns, such as
 * {@code "Failed to load {0}"}, and go to {@link java.util.logging}.
 */
public final class Logger {

    private static final java.util.logging.Logger LOG =
            java.util.logging.Logger.getLogger("com.teamdev.jxbrowser");

    private Logger() {
    }

    public static void trace(String message, Object... params) {
        log(Level.FINEST, message, null, params);
    }

    public static void debug(String message, Object... params) {
        log(Level.FINE, message, null, params);
    }

    public static void warn(String message, Object... params) {
        log(Level.WARNING, message, null, params);
    }

    public static void warn(String message, Throwable error, Object... params) {
        log(Level.WARNING, message, error, params);
    }

    public static void error(String message, Object... params) {
        log(Level.SEVERE, message, null, params);
    }

    /**
     * Passes no parameters, so the record gets an empty parameter array and the message is logged
     * as written.
     */
    public static void error(String message, Throwable error) {
        log(Level.SEVERE, message, error);
    }

    private static void log(Level level, String message, Throwable error, Object... params) {
        // Testing the level first skips building a record that the logger would drop anyway.
        if (LOG.isLoggable(level)) {
            LogRecord record = new LogRecord(level, message);
            record.setParameters(params);
            record.setThrown(error);
            // A hand-built LogRecord has no logger name of its own, so the name is copied from
            // LOG.
            record.setLoggerName(LOG.getName());
            LOG.log(record);
        }
    }
}
