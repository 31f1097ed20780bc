/*
 * Reads a file line by line as an Iterator of SQL strings, where hasNext does the reading and next
 * only returns the line it stored. init must be called first to open the stream, and each hasNext
 * call consumes one line, so calling it twice skips a line.
 */
package util.sqlparse.visitor.mysql.test;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;

public class SqlCollection implements Iterator<String> {
    FileInputStream in = null;
    String path;
    String current = null;

    public SqlCollection(String path) {
        this.path = path;
    }

    public void init() throws FileNotFoundException {
        in = new FileInputStream(path);
    }

    @Override
    public boolean hasNext() {
        int c = 0;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            while (true) {
                c = in.read();
                // end of stream: nothing left, or a last line without a newline
                if (c == -1) {
                    if (buffer.size() == 0) {
                        in.close();
                        return false;
                    }
                    break;
                }
                if (c == '\n') {
                    break;
                }
                buffer.write(c);
            }
            // Bytes are decoded with the platform default charset; an empty line gives an empty
            // string, and hasNext still returns true.
            current = new String(buffer.toByteArray());
            if (current.length() > 0) {
                int cc = current.charAt(current.length() - 1);
                // A trailing NUL character is dropped.
                if(cc == 0) {
                    current = current.substring(0, current.length() - 1);
                }
            }
            // A line starting with 2021 and at least as long as the sample header literal loses
            // that many leading characters, which leaves the text after the log prefix.
            if (current.startsWith("2021")
                    && current.length() >= "2021-11-29T21:14:01.080775+08:00\t2484214 Query".length()) {
                current = current.substring("2021-11-29T21:14:01.080775+08:00\t2484214 Query".length());
            }

        } catch (IOException e) {
            // A read error ends the iteration the same way as end of file.
            e.printStackTrace();
            return false;
        } finally {
            try {
                buffer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return true;
    }

    @Override
    public String next() {
        return current;
    }

    @Override
    public void remove() {

    }
}
