/*
 * Sends each log record to a handler for the current day. One shared instance, created lazily
 * through a holder class, keeps a map of handlers keyed by the formatted date and one queue that
 * every handler writes into. The constructor starts a LogTask on that queue before any handler
 * exists. When the date string changes, the first caller builds the new handler and closes the
 * others, and each close message joins the queue behind that handler's earlier writes.
 */
package util.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 *@Description: 日志上下文
 */
public class LogContext {

    /**
     * Fair read-write lock guarding the handlers map: lookups share the read lock, and creation
     * takes the write lock.
     */
    ReadWriteLock lock = new ReentrantReadWriteLock(true);
    Map<String, LogHandler> handlers = new HashMap<>();
    private final LinkedBlockingQueue<LogMsg> queue = new LinkedBlockingQueue<LogMsg>();

    public static LogContext instance() {
        return LogContextHolder.INSTANCE;
    }

    static class LogContextHolder {

        static final LogContext INSTANCE = new LogContext();
    }

    private LogContext() {
        LogTask task = new LogTask(queue);
        task.start();
    }

    public void log(LogInfo log) {

        LogHandler handler = getHandler();
        handler.write(log);
    }

    private LogHandler getHandler() {

        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String name = sdf.format(now);

        try {
            lock.readLock().lock();
            if (handlers.containsKey(name)) {
                return handlers.get(name);
            }
        } finally {
            lock.readLock().unlock();
        }
        try {
            lock.writeLock().lock();
            // Checked again because another thread may have added today's handler between the
            // release of the read lock and the taking of the write lock.
            if (!handlers.containsKey(name)) {
                LogHandler newHandler = new LogHandler(name, queue);

                // 关闭并移除其他日期的处理器
                for (String other : handlers.keySet()) {
                    if (!name.equals(other)) {
                        LogHandler timeOutHandler = handlers.get(other);
                        timeOutHandler.close();
                        handlers.remove(other);
                    }
                }

                handlers.put(name, newHandler);
                return newHandler;
            } else {
                return handlers.get(name);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }
}
