package util.log;

/**
 *@Description: 日志配置类
 */
public class LogConfig {

	/**
	 * 输出文件目录 (the system property sql.log.directory, else /home/logsvc/data).
	 */
	private static String directory = System.getProperty("sql.log.directory", "/home/logsvc/data");

	/**
	 * 获取输出文件目录路径.
	 * 
	 * @return 输出文件目录
	 */
	public static String getDirectory() {
		return directory;
	}

	/**
	 * Static, so a new directory applies process-wide to every later getDirectory call.
	 */
	public static void setDirectory(String directory) {
		LogConfig.directory = directory;
	}
}
