package util.log;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

/**
 *@Description: 日志写线程: takes the queued messages in order, writing each one's data or closing
 * its writer.
 */
public class LogTask extends Thread {

    private final LinkedBlockingQueue<LogMsg> queue;

    public LogTask(LinkedBlockingQueue<LogMsg> queue) {
        super("sql-log");
        this.queue = queue;
        // The host's JVM does not wait for the log.
        setDaemon(true);
    }

    @Override
    public void run() {
        while (true) {
            try {
                LogMsg msg = queue.take();
                if (msg.state) {
                    msg.writer.write(msg.data);
                } else {
                    msg.writer.close();
                }
            } catch (InterruptedException e) {
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
