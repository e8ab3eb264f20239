/*
 * Static logging facade that can send each message to two places. A remote logger, when one is
 * set, receives every call. A local logger receives the call only when SMFBase reports debug mode;
 * it is the custom implementation if one is set and otherwise the built-in android.util.Log
 * adapter. Both loggers are handed the raw message and arguments and do their own formatting.
 */
package com.ixnevex.smf.platform.log;

import android.util.Log;

import com.ixnevex.smf.platform.base.SMFBase;

public class SMFLog {
    private static Logger sImp;
    private static Logger sRemoteLog;
    /**
     * Formats only when arguments are present, so v("T", "50%") logs "50%" exactly rather than
     * passing it through String.format.
     */
    private static final Logger debugLog = new Logger() {
        @Override
        public void v(String tag, String msg, Object... args) {
            Log.v(tag, args == null || args.length == 0 ? msg : String.format(msg, args));
        }

        @Override
        public void i(String tag, String msg, Object... args) {
            Log.i(tag, args == null || args.length == 0 ? msg : String.format(msg, args));
        }

        @Override
        public void d(String tag, String msg, Object... args) {
            Log.d(tag, args == null || args.length == 0 ? msg : String.format(msg, args));
        }

        @Override
        public void w(String tag, String msg, Object... args) {
            Log.w(tag, args == null || args.length == 0 ? msg : String.format(msg, args));
        }

        @Override
        public void e(String tag, String msg, Object... args) {
            Log.e(tag, args == null || args.length == 0 ? msg : String.format(msg, args));
        }

        @Override
        public void printErrStackTrace(String tag, Throwable tr, String format,
                                       Object... args) {
            if (args != null && args.length != 0) {
                // The formatted text replaces the format string before the null check.
                format = String.format(format, args);
            }

            if (format == null) {
                // A null format with no arguments logs as empty text, then two spaces, then the
                // stack trace.
                format = "";
            }
            Log.e(tag, format + "  " + Log.getStackTraceString(tr));
        }
    };

    public interface Logger {
        void v(String tag, String msg, Object... args);

        void d(String tag, String msg, Object... args);

        void i(String tag, String msg, Object... args);

        void w(String tag, String msg, Object... args);

        void e(String tag, String msg, Object... args);

        void printErrStackTrace(String tag, Throwable tr, String format,
                                Object... args);
    }

    /**
     * 可以设置一个自定义的日志系统
     *
     * @param imp
     */
    public static void setLogImpl(Logger imp) {
        // Passing null switches back to the built-in debugLog through getLogImp().
        sImp = imp;
    }

    /**
     * 设置远程日志
     *
     * @param logger
     */
    public static void setRemoteLog(Logger logger) {
        // Passing null turns remote logging off, because every method checks for null first.
        sRemoteLog = logger;
    }

    public static Logger getLogImp() {
        return sImp != null ? sImp : debugLog;
    }

    public static void v(String tag, String message, Object... args) {
        // The remote logger receives calls even outside debug mode, and it gets the unformatted
        // message and arguments.
        if (sRemoteLog != null)
            sRemoteLog.v(tag, message, args);
        // Local output happens only in debug builds; each level method below follows this same
        // remote-then-local order.
        if (SMFBase.isDebug()) {
            getLogImp().v(tag, message, args);
        }
    }

    public static void d(String tag, String message, Object... args) {
        if (sRemoteLog != null)
            sRemoteLog.d(tag, message, args);
        if (SMFBase.isDebug()) {
            getLogImp().d(tag, message, args);
        }

    }

    public static void i(String tag, String message, Object... args) {
        if (sRemoteLog != null)
            sRemoteLog.i(tag, message, args);
        if (SMFBase.isDebug()) {
            getLogImp().i(tag, message, args);
        }

    }

    public static void w(String tag, String message, Object... args) {
        if (sRemoteLog != null)
            sRemoteLog.w(tag, message, args);
        if (SMFBase.isDebug()) {
            getLogImp().w(tag, message, args);
        }

    }

    public static void e(String tag, String message, Object... args) {
        if (sRemoteLog != null)
            sRemoteLog.e(tag, message, args);
        if (SMFBase.isDebug()) {
            getLogImp().e(tag, message, args);
        }

    }

    public static void printErrStackTrace(String tag, Throwable tr,
                                          String format, Object... args) {
        // The Throwable goes to both loggers unchanged; the default adapter adds its stack trace
        // after the message.
        if (sRemoteLog != null)
            sRemoteLog.printErrStackTrace(tag, tr, format, args);
        if (SMFBase.isDebug()) {
            getLogImp().printErrStackTrace(tag, tr, format, args);
        }

    }
}
