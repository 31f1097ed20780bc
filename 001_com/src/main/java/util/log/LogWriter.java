package util.log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 *@Description: 日志文件: appends to fileName in LogConfig's directory. Callers open it, the
 * LogTask writes and closes it.
 */
public class LogWriter {

    private final File file;
    private OutputStream out;

    public LogWriter(String fileName) {
        this.file = new File(LogConfig.getDirectory(), fileName);
    }

    /**
     * Opens the file for appending, making its directory, unless it is open. False when it can't.
     */
    public synchronized boolean open() {
        if (out == null) {
            try {
                file.getParentFile().mkdirs();
                out = new FileOutputStream(file, true);
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }

    public synchronized void write(byte[] data) throws IOException {
        if (open()) {
            out.write(data);
            out.flush();
        }
    }

    public synchronized void close() throws IOException {
        if (out != null) {
            out.close();
            out = null;
        }
    }
}
