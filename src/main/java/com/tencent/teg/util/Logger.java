/*
 * Formats log messages with the calling thread and method, sends them to logcat and buffers them
 * for writing to hourly files on external storage. Each level method calls formatMessage, then
 * Log, then writeLog, which splits the text into timestamped lines and passes each through
 * queueLine. When the buffer holds more than 100 lines it is swapped for an empty list and handed
 * to a LogWriteThread, which appends it and then calls removeOldLogFiles. Verbose, debug, warn and
 * tracing do nothing unless ConstantUtil.isLogEnabled() returns true, while error logging always
 * runs.
 */
package com.tencent.teg.util;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Logger {
    public static String tag = "TEG";

    /**
     * SimpleDateFormat is not thread-safe, so writeLog formats under a lock on this instance.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "MM.dd_HH:mm:ss_SSS");
    private static volatile boolean flushing = false;
    /**
     * Guarded by the class lock in queueLine; once handed to a writer thread the old list is
     * replaced rather than reused, so the writer alone touches it.
     */
    private static ArrayList<String> pendingLines = new ArrayList<String>();
    /**
     * Shared by the file names LogWriteThread builds and the fixed-width parse in
     * removeOldLogFiles; its 11 characters set how much of each path is read back as the hour
     * stamp.
     */
    public static String hourPattern = "yyyyMMdd_HH";
    private static String filePrefix = null;

    public static void logVerbose(String message, Object... args) {
        if (ConstantUtil.isLogEnabled()) {
            message = formatMessage(message, args);
            Log.v(tag, message);
            writeLog(tag, message, null);
        }
    }

    public static void logDebug(String message, Object... args) {
        if (ConstantUtil.isLogEnabled()) {
            message = formatMessage(message, args);
            Log.d(tag, message);
            writeLog(tag, message, null);
        }
    }

    public static void logWarn(String message, Object... args) {
        if (ConstantUtil.isLogEnabled()) {
            message = formatMessage(message, args);
            Log.w(tag, message);
            writeLog(tag, message, null);
        }
    }

    /**
     * Unlike the lower levels, errors are logged and queued even when logging is disabled.
     */
    public static void logError(String message, Object... args) {
        message = formatMessage(message, args);
        Log.e(tag, message);
        writeLog(tag, message, null);
    }

    public static void logErrorWithThrowable(Throwable tr, String message,
            Object... args) {
        message = formatMessage(message, args);
        Log.e(tag, message);
        writeLog(tag, message, tr);
    }

    /**
     * With logging disabled the given event is returned untouched, which may be null.
     */
    public static TraceInfo trace(String eventName, TraceInfo event) {
        if (ConstantUtil.isLogEnabled()) {
            if (event == null) {
                event = new TraceInfo();
            }
            event.mark(eventName,
                    Thread.currentThread().getId());
        }
        return event;
    }

    /**
     * Marks a final done step on the current thread before finishing; a null event or disabled
     * logging makes this a no-op.
     */
    public static void endTrace(String eventName, TraceInfo event) {
        if (event != null && ConstantUtil.isLogEnabled()) {
            event.mark("done",
                    Thread.currentThread().getId());
            event.finish(eventName);
        }
    }

    static String formatMessage(String message, Object... args) {
        // An empty message yields an empty string without the thread and caller prefix.
        if (StringUtil.isEmpty(message)) {
            return "";
        }

        // Only a message with arguments goes through String.format, so a plain "%" is kept as is.
        if (args != null && args.length > 0) {
            message = String.format(Locale.US, message, args);
        }

        // Skip the logger's own frames to find the calling method
        StackTraceElement[] stackTrace = new Throwable().fillInStackTrace()
                .getStackTrace();
        String caller = "<unknown>";
        // Frame 0 is this method and frame 1 the Logger entry point, so the search starts at 2;
        // any further Logger or LoggerHelper frames are skipped by name.
        for (int i = 2; i < stackTrace.length; i++) {
            if (!stackTrace[i].getClassName().contains(Logger.class.getName())
                    && !stackTrace[i].getClassName().contains(
                            LoggerHelper.class.getName())) {
                String prettyName = stackTrace[i].getClassName();
                // Keeps only the simple and innermost class name, e.g. com.a.Foo$Bar becomes
                // Foo$Bar and then Bar.
                prettyName = prettyName.substring(prettyName.lastIndexOf('.') + 1);
                prettyName = prettyName.substring(prettyName.lastIndexOf('$') + 1);
                caller = prettyName + "." + stackTrace[i].getMethodName();
                break;
            }
        }

        final long threadId = Thread.currentThread().getId();
        // For thread 12 calling from Bar.run with hello this gives [12] Bar.run: hello.
        message = String.format(Locale.US, "[%d] %s: %s", threadId, caller,
                message);
        return message;
    }

    public static void deleteLogFiles() {
        try {
            String filePreFix = getFilePrefix();
            if (null != filePreFix) {
                File sd = new File(filePreFix);
                if (sd.exists()) {

                    File[] listFiles = sd.listFiles();
                    for (File file : listFiles) {
                        try {
                            // Only plain files are deleted and subdirectories are left; an
                            // exception on one file is logged and the loop moves on.
                            if (file.isFile()) {
                                Log.d(tag, "delete logs file " + file.getAbsolutePath());
                                file.delete();
                            }
                        } catch (Exception e1) {
                            Log.e(tag, "clearLogFiles error", e1);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(tag, "removeOldDebugLogFiles", e);
        }
    }

    /**
     * 将日志文本加入缓存，当缓存的行数过多时，写入文件
     */
    private static synchronized void queueLine(String line) {
        pendingLines.add(line);
        // The line that makes the size 101 triggers the handoff and travels with that batch.
        if (pendingLines.size() > 100 && !flushing) {
            flushing = true;
            final ArrayList<String> linesToFlush = pendingLines;
            pendingLines = new ArrayList<String>();
            try {
                // Started at maximum priority and not joined, so the caller returns while the
                // batch is still being written.
                final Thread flushThread = new LogWriteThread(linesToFlush);
                flushThread.setPriority(Thread.MAX_PRIORITY);
                flushThread.start();
            } catch (Exception e) {
                Log.e(tag, "savelog error", e);
            }
            flushing = false;
        }
    }

    /**
     * 写日志到文件
     */
    public static void writeLog(String label, String message, Throwable tr) {
        if (label == null || label.trim().equals("")) {
            label = tag;
        }
        String timeStr;
        synchronized (dateFormat) {
            timeStr = dateFormat.format(new Date());
        }

        BufferedReader messageReader = new BufferedReader(new StringReader(
                message), 256);

        final String labelStr = StringUtil.formatLabel("[" + label + "]");

        try {
            String line = null;
            // Each line of a multi-line message becomes its own entry with the same timestamp and
            // label, so a message of two lines queues two entries.
            while (null != (line = messageReader.readLine())) {
                queueLine(timeStr + " " + labelStr + " " + line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                messageReader.close();
            } catch (Exception e) {
                Log.e(tag, "close file stream error", e);
            }
        }

        if (tr != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            try {

                tr.printStackTrace(pw);
                final String trStr = sw.toString();
                // The stack trace is queued as one entry, so its internal line breaks stay inside
                // a single list element.
                queueLine(timeStr + " " + trStr);
            } finally {
                try {
                    pw.close();
                    sw.close();
                } catch (Exception e) {
                    Log.e(tag, "close file stream error", e);
                }
            }
        }
    }

    static void removeOldLogFiles() {
        try {
            String filePreFix = getFilePrefix();
            if (null != filePreFix) {
                File file = new File(filePreFix);
                if (file.exists()) {
                    // Hour stamp of the file path, located right after the prefix's separator
                    final int startPos = filePreFix.length() + 1;
                    final int endPos = startPos + hourPattern.length();
                    for (File logFile : file.listFiles()) {
                        try {
                            // A path too short for the stamp, or any parse error, is logged and
                            // only that file is skipped.
                            if (logFile.isFile()) {
                                String path = logFile.getAbsolutePath();
                                long timestamp = DateUtil.parse(path.substring(
                                        startPos, endPos));
                                if (DateUtil
                                        .isExpired(timestamp)) {
                                    Log.d(tag, "delete logs file " + path);
                                    logFile.delete();
                                }
                            }
                        } catch (Exception e) {
                            Log.e(tag, "removeOldDebugLogFiles" + e);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(tag, "removeOldDebugLogFiles error", e);
        }
    }

    private static String getFilePrefix() {
        // Computed once and cached in filePrefix; if building it throws, the error is logged, null
        // is returned and callers skip their file work.
        String filePrefixStr = null;
        try {
            if (filePrefix == null) {
                filePrefixStr = new StringBuilder()
                        .append(Environment.getExternalStorageDirectory().getAbsolutePath())
                        .append(File.separator)
                        .append(Constants.LOG_DIR)
                        .toString();
                filePrefix = filePrefixStr;
            } else {
                filePrefixStr = filePrefix;
            }
        } catch (Throwable e) {
            Logger.logErrorWithThrowable(e, "TLogger ->getFileNamePre");
        }
        return filePrefixStr;
    }
}
