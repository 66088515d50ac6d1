/*
 * Tests the logging utilities under Robolectric. Error lines must reach an hourly file in the
 * library's logs folder, and debug output and traces must appear only while Logger.tag is loggable
 * at DEBUG. MessageHandler must pass a message sent on its Looper to the caller's callback.
 */
package com.tencent.teg.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.tencent.teg.storage.StorageDir;
import com.tencent.teg.storage.file.StorageFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Test
    public void errorLinesReachAnHourlyFileThatPrunesExpiredOnesAndAreDeleted() throws Exception {
        // Logger needs AndroidUtil.context set before it logs. StorageDir.get creates the logs
        // folder if it is missing, so the expired file can be made inside it.
        AndroidUtil.context = RuntimeEnvironment.getApplication();
        StorageFile logDir = StorageDir.get(AndroidUtil.context, "logs");
        // The name follows the pattern of an hour stamp plus _0.log, with a stamp older than the
        // seven days DateUtil keeps.
        File expired = logDir.getFile("20150101_08_0.log");
        assertTrue(expired.createNewFile());

        // The loop runs from 0 to 100 inclusive, which gives the 101 lines read back below.
        for (int i = 0; i <= 100; i++) {
            Logger.logError("step %d", i);
        }

        File hourly = logDir.getFile(DateUtil.format(Logger.hourPattern) + "_0.log");
        // The loop polls up to 100 times, 50 ms apart (5 s in all), for the expired file to
        // disappear instead of expecting it gone when logError returns.
        for (int wait = 0; wait < 100 && expired.exists(); wait++) {
            Thread.sleep(50);
        }
        assertFalse(expired.exists());
        assertEquals(101, Files.readAllLines(hourly.toPath()).size());

        Logger.deleteLogFiles();
        // deleteLogFiles must leave the logs folder with no files at all.
        assertEquals(0, hourly.getParentFile().listFiles().length);
    }

    @Test
    public void debugOutputAndTracesOnlyWhileLoggingIsEnabled() {
        // Nothing is loggable yet, so trace returns null and no line is logged.
        Logger.logDebug("hidden");
        assertNull(Logger.trace("start", null));
        assertTrue(ShadowLog.getLogsForTag(Logger.tag).isEmpty());

        // Making the tag loggable at DEBUG turns ConstantUtil.isLogEnabled on.
        ShadowLog.setLoggable(Logger.tag, Log.DEBUG);
        Logger.logDebug("shown 100%");
        TraceInfo trace = Logger.trace("start", null);
        Logger.endTrace("load", trace);
        ArrayList<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Logger.tag)) {
            messages.add(item.msg);
        }
        assertEquals(2, messages.size());
        assertTrue(messages.get(0).endsWith(": shown 100%"));
        assertTrue(messages.get(1), messages.get(1).contains("trace load: ["));
        // The trace line must hold a thread id in brackets and a mark named done.
        assertTrue(messages.get(1), messages.get(1).contains("] done +"));
    }

    @Test
    public void messageSentThroughMessageHandlerReachesTheCallersCallback() {
        final ArrayList<Integer> received = new ArrayList<Integer>();
        MessageHandler handler = new MessageHandler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                received.add(message.what);
                return true;
            }
        });

        // Sends a message whose what is 7. The idle delivers it on the main looper before the
        // asserts.
        handler.sendMessage(Message.obtain(null, 7));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals(7, (int) received.get(0));
    }
}
