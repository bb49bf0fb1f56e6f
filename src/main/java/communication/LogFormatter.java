package communication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * One line per record for the log file opened by UELogger.toFile: time, level, source class and
 * method, then the message.
 */
public class LogFormatter extends Formatter {

	@Override
	public String format(LogRecord record) {
		return formatter.format(new Date(record.getMillis())) + " " + record.getLevel() + " "
				+ record.getSourceClassName() + "." + record.getSourceMethodName() + " : "
				+ formatMessage(record) + System.lineSeparator();
	}

	private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
}
