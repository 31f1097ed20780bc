/*
 * Queue entry; state false with null data asks to close the writer.
 */
package util.log;

/**
 *@Description: 日志信息
 */
public class LogMsg {

    public String name;
    public byte[] data;
    public LogWriter writer;
    public boolean state;
}
