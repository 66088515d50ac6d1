/*
 * Collects timed marks for one trace and, on finish, logs them as one debug line. The line lists
 * each mark's thread and event with the milliseconds since the mark before, then the total. mark
 * appends in call order, and finish reads the marks without clearing them.
 */
package com.tencent.teg.util;

import java.util.ArrayList;

/**
 * The marks of one trace, each with its thread and time; finish logs them with the time elapsed
 * since the mark before.
 */
public class TraceInfo {

    private static class Mark {
        final String eventName;
        final long threadId;
        final long time;

        Mark(String eventName, long threadId, long time) {
            this.eventName = eventName;
            this.threadId = threadId;
            this.time = time;
        }
    }

    private final ArrayList<Mark> marks = new ArrayList<Mark>();

    public void mark(String eventName, long threadId) {
        marks.add(new Mark(eventName, threadId, System.currentTimeMillis()));
    }

    public void finish(String eventName) {
        StringBuilder trace = new StringBuilder("trace ").append(eventName).append(':');
        // finish needs at least one mark, because it reads the first one here. The first mark
        // always shows +0ms. Example: marks at 100, 130 and 180 give +0ms, +30ms and +50ms, with a
        // total of 80ms.
        long start = marks.get(0).time;
        long last = start;
        for (Mark mark : marks) {
            trace.append(" [").append(mark.threadId).append("] ").append(mark.eventName)
                    .append(" +").append(mark.time - last).append("ms");
            last = mark.time;
        }
        trace.append(", total ").append(last - start).append("ms");
        Logger.logDebug("%s", trace);
    }
}
