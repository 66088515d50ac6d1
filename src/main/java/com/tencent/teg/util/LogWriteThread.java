/*
 * Background thread that appends a batch of already formatted log lines to an hourly log file,
 * then empties the batch and asks Logger to prune expired log files. Logger's queueLine starts it
 * once its buffer grows past 100 lines, and hands it a list that Logger no longer touches.
 */
package com.tencent.teg.util;

import android.util.Log;

import com.tencent.teg.storage.StorageDir;
import com.tencent.teg.storage.file.StorageFile;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

final class LogWriteThread extends Thread
{
    private final ArrayList<String> lines;

    LogWriteThread(ArrayList<String> lines)
    {
        this.lines = lines;
    }

    @Override
    public final void run()
    {
        BufferedWriter bufferedwriter = null;
        StorageFile logDir;
        File logFile;
        try {
            logDir = StorageDir.get(AndroidUtil.context, "logs");
            logFile = null;
            // Use the first of up to 30 hourly files that is not larger than 100 KB
            for (int i = 0; i < 30; i++) {
                logFile = logDir.getFile(DateUtil.format(Logger.hourPattern) + "_" + i + ".log");
                // The limit is 102400 bytes and strict, so a file of exactly that size is still
                // chosen.
                if (logFile.length() > 1024 * 100) {
                    continue;
                } else {
                    break;
                }
            }
            // If all 30 candidates are over the limit, the loop ends on index 29 and that file
            // keeps growing.
            Log.v(Logger.tag, "Write log file: " + logFile.getName());
            bufferedwriter = new BufferedWriter(new FileWriter(logFile, true));
            for (String s : lines) {
                bufferedwriter.write(s + "\n");
            }
        } catch (Exception e) {
            Log.e(Logger.tag, "write logs to file error", e);
        } finally {
            if (bufferedwriter != null) {
                try {
                    bufferedwriter.flush();
                    bufferedwriter.close();
                } catch (Exception e) {
                    Log.e(Logger.tag, "close file stream error", e);
                }
            }
        }
        // The batch is emptied even when opening or writing the file failed, so those lines are
        // dropped.
        lines.clear();
        Logger.removeOldLogFiles();
    }
}
