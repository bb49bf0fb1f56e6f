/*
 * Loads settings into one shared static Properties object and serves them with caller-supplied
 * defaults. initialize tries props as a classpath resource, then as a plain file path, and on
 * success returns whatever switching logging to a file returns. SocketComm and Recovery read their
 * host, ports, timeouts and log directory through getProperty.
 */
package communication;

import java.io.FileInputStream;
import java.util.Properties;
import java.util.logging.Logger;

public class UEConfigurator {

	public static boolean initialize(String props) {

		// Load Properties
		try {
			logger.fine("UE properties file = " + props);
			logger.fine("Thread.currentThread().getContextClassLoader().getResource(props).getFile() = " + Thread.currentThread().getContextClassLoader().getResource(props).getFile());
			// When the resource isn't on the classpath, getResource gives null, the call chain
			// throws, and control falls to the file-path retry.
			try (FileInputStream in = new FileInputStream(Thread.currentThread().getContextClassLoader().getResource(props).getFile())) { prop.load(in); }
			logger.fine("UE properties file load : ok (Server mode)");
		}
		catch (Exception e) {
			logger.warning( "Properties Loading error: " + e.getClass().getName() + " " + e.getMessage() );
			logger.warning("Retry Properties Loading (not in server mode ...)"); 
			try {
				try (FileInputStream in = new FileInputStream(props)) { prop.load(in); }
				logger.fine("UE properties file load : ok (Local mode)");
			}
			catch (Exception  ee) {
				logger.severe( "Properties Loading error: " + ee.getClass().getName() + " " + ee.getMessage() );
				// When neither load works, logging is not redirected to a file.
				return false;
			}
		}

		// Initialize Logger
		return UELogger.toFile();
	}

	public static String getProperty(String key, String def) {
		logger.fine("getProperty - string : " + key);
		String value = prop.getProperty(key, def);
		logger.fine("getProperty = " + value);
		return value;
	}

	public static int getProperty(String key, int def) {
		logger.fine("getProperty - integer : " + key);
		int value = def;
		try {
			// A missing key parses the default's own text; a non-number such as "5s" leaves value
			// at def and only logs a warning.
			value = Integer.parseInt(prop.getProperty(key, "" + def));
		} 
				catch (NumberFormatException e) {
					logger.warning("Cannot read INTEGER property " + key + ", value=" + value);
				}
		logger.fine("getProperty = " + value);
		return value;
	}

	/*
	 * Variables
	 */
	private static Properties 	prop = new Properties(); 
	private static Logger		logger = UELogger.getLogger();

};
