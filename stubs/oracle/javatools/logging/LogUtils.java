// Stand-in for the host IDE's LogUtils: logging with a parameter and a cause.
package oracle.javatools.logging;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public final class LogUtils
{
  public static void log(Logger logger, Level level, String message, Object param, Throwable cause)
  {
    LogRecord record = new LogRecord(level, message);
    record.setLoggerName(logger.getName());
    record.setParameters(new Object[] { param });
    record.setThrown(cause);
    logger.log(record);
  }
}
