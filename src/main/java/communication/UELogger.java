/*
 * Routes the shared "UEInterface" java.util.logging logger to a file and hands that logger out to
 * callers. toFile attaches a FileHandler, opens the logger to every level and writes a version
 * banner; getLogger returns the same static instance whether or not toFile succeeded.
 */
package communication;

import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class UELogger
{
	
    private static Logger logger = Logger.getLogger("UEInterface");
    
    public static boolean toFile()
    {
        final String fileName=UEConfigurator.getProperty("logFilePath", "UEInterface.log");
        try{
        	// This block configure the logger with handler and formatter  
        	FileHandler  fh = new FileHandler(fileName);  
        	fh.setFormatter(new LogFormatter()); 
        	// Each successful call adds one more handler, so records then go to every file handler
        	// attached so far.
        	logger.addHandler(fh);
        }catch (IOException e){
        	logger.severe("IOException opening log file " + fileName);
        	logger.severe("Can't redirect log to file "+fileName);
        	return false;
        }
        logger.setLevel(Level.ALL);
        logger.fine("Now logging to file "+fileName);
        // write the version infos
        logger.fine("---------------------------------------");
        logger.fine(UEVersion.name);
        logger.fine("Version :" +UEVersion.version+ " " + UEVersion.date);
        logger.fine("---------------------------------------");
        return true;
    }
    
    public static Logger getLogger()
    {
    	return logger;
    }

}
