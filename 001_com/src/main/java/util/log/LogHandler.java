/*
 * Turns log records into LogMsg entries on a queue shared with other handlers, all bound to one
 * LogWriter for the file sql_<name>.log, so the name X writes to sql_X.log. write enqueues the
 * record's bytes with state true, and close enqueues a message with no data and state false.
 */
package util.log;

import java.util.concurrent.LinkedBlockingQueue;

/**
 *@Description: 日志处理类
 */
public class LogHandler {

    private LinkedBlockingQueue<LogMsg> queue;
    private final LogWriter writer;
    private final String name;

    public LogHandler(String name, LinkedBlockingQueue<LogMsg> queue) {

        this.name = name;
        this.queue = queue;
        String logfile = "sql_" + name + ".log";
        writer = new LogWriter(logfile);
    }

    public boolean write(LogInfo data) {

        // Returns false without enqueuing when the writer does not open or the record yields null
        // bytes.
        if (writer.open()) {

            byte[] bytes = data.buffer();
            if (bytes == null)
                return false;

            LogMsg msg = new LogMsg();
            msg.data = bytes;
            msg.writer = writer;
            msg.name = name;
            msg.state = true;
            queue.add(msg);
            return true;
        }

        return false;
    }

    public void close() {

        LogMsg msg = new LogMsg();
        msg.data = null;
        msg.writer = writer;
        msg.name = name;
        msg.state = false;

        queue.add(msg);
    }
}
