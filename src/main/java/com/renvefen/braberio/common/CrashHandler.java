/*
 * A lazily created singleton. init installs it as the default uncaught-exception handler and keeps
 * the one it replaces, so each crash is logged to a file before that earlier handler sees it.
 */
package com.renvefen.braberio.common;

import android.app.Application;

import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * 捕获异常: writes an uncaught exception's stack trace to a file in PATH.getCrashLog(), then hands
 * it on to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Application application) {
        // Without this check, a second init would save this handler as its own predecessor, and
        // uncaughtException would then call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            FILE.createDir(PATH.getCrashLog());
            // The file name carries the current time in milliseconds, so crashes at different
            // milliseconds get separate files.
            PrintWriter writer = new PrintWriter(new FileWriter(PATH.getCrashLog() + "crash-" + System.currentTimeMillis() + ".log"));
            ex.printStackTrace(writer);
            writer.close();
        } catch (Exception e) {
            LOG.E("CrashHandler", e.toString());
        }
        // When there was no handler before init, the exception goes no further than the log file.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
