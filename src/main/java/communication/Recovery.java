/*
 * Replays transactions that were logged to disk while offline. Each .ofl file in the configured
 * log directory is sent line by line to the server, and each line needs a zero-status reply before
 * the next is sent. A fully replayed file is renamed to .rec, which drops it from the next
 * directory scan, so repeated calls work through the backlog one file at a time. The .ofl files
 * are the ones SocketComm.writeTransactionLog writes while its offline flag is set.
 */
package communication;

import communication.messages.inbound.InboundMessage;
import communication.messages.inbound.InboundMessageTypes;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.util.logging.Logger;

public class Recovery {
	
	/**
	 * Keeps taking the first remaining .ofl file while each one succeeds (1); a 0 means none are
	 * left and gives true, while -1 or an exception gives false.
	 */
	public static boolean recoverAllOflFiles() {
		logger.fine("Recovering all ofl files");
		int ret = -1;
		try {
			do {
				logger.fine("recovering FirstOflFile ....");
				ret = Recovery.recoverFirstOflFile();
				logger.fine("recoverFirstOflFile returning=" + ret);
			}
			while (ret==1);
		}
		catch (Exception e) {
			logger.severe( "Exception " + e.getClass().getName() + " " + e.getMessage() );
			logger.severe("Error Recovering first ofl file");
			return false;
		}
		logger.fine("Done recovering");
		if (ret == -1) {
			logger.warning("Cannot fully recovering ofl transactions");
			return false;
		}
		else {
			return true;
		}
	}

	public static int  recoverFirstOflFile() {
		logger.fine("Recovering first ofl file");
		try {
			/*
			 * Create a file object with the path
			 */
			String pathname = UEConfigurator.getProperty("transactionsLogDirectoryPath", "ueetrans");
			File dir = new File(pathname + File.separator);
	 
			// Only names ending in .ofl are kept, so .onl and already replayed .rec files are
			// skipped.
			File [] oflFiles = dir.listFiles(
			        new FileFilter() {
			                @Override
			                public boolean accept(File file) {
			            		logger.finest("\t\tchecking " + file.getName());
			                    return file.getName().endsWith(".ofl");
			                }
			            }
			        );
			if (oflFiles.length > 0) {
				logger.fine("Found " + oflFiles.length + " ofl fils");
				String filename=oflFiles[0].getName();
				logger.fine("Processing " + filename + " file");
				// Strips the four-character extension, e.g. "T0001.ofl" becomes "T0001", because
				// recoverOflFile appends ".ofl" again.
				filename = filename.substring(0, filename.length() - 4);	
				return (recoverOflFile(filename) ? 1 : -1);
			}
			else {
				logger.fine("Cannot found any ofl file");
				return 0;
			}
		}
		catch (Exception e) {
			logger.severe( "Exception " + e.getClass().getName() + " " + e.getMessage() );
			logger.severe("Error Recovering first ofl file");
			return -1;
		}
	}
	
	public static boolean  recoverOflFile(String filename) { 
		logger.fine("Recovering file " + filename);
		try {
			String pathname = UEConfigurator.getProperty("transactionsLogDirectoryPath", "ueetrans");
			pathname += File.separator; 
			pathname += filename; 
			pathname += ".ofl"; 
			logger.fine("\tcomplete pathname " + pathname);
			
			// Open socket
			logger.fine("\tconnecting....");
			SocketComm sc = new SocketComm();
			BufferedReader reader = null;
			try {
			try {
				// If the primary server can't be reached the backup is tried; a backup failure
				// reaches the outer catch and the file keeps its .ofl name.
				sc.connect();
			} 
					catch (Exception e) {
						sc.connectBackup();
					}
			logger.fine("\tconnected");
	       
			FileReader file = new FileReader(pathname);
			reader = new BufferedReader(file);
			String line;
	        
			// read and send all lines
			while ((line=reader.readLine())!=null) {
				logger.finest("\tprocessing line " + line);
				// Each stored line goes back out with a CRLF terminator, and its reply must show
				// status 0 before the next line is sent.
				sc.sendString(line + terminator);
				int status;
				if ((status = receiveMessages(sc)) != 0) {
					logger.severe("Last message fault, status=" + status);
					logger.severe("Cannot countinue");
					logger.severe("Error Recovering file" + filename);
					return false;
				}
			}
			} finally {
			// close file (the reader closes the FileReader under it) and socket, whether the replay
			// ended, stopped or failed
			if (reader != null) reader.close();
			sc.close();
			}
			
			// rename file
			logger.fine("\tRecovery ok. Renaming .ofl in .rec");
			String newpathname = UEConfigurator.getProperty("transactionsLogDirectoryPath", "ueetrans");
			newpathname += File.separator; 
			newpathname += filename; 
			newpathname += ".rec"; 
			File src = new File(pathname);
			File dst = new File(newpathname);
			// Renaming is what marks the file as done, and it runs only after every line was
			// accepted.
			src.renameTo(dst);
		}catch (Exception e) {
			logger.severe( "Exception " + e.getClass().getName() + " " + e.getMessage() );
			logger.severe("Error Recovering file" + filename);
		return false;
		}
		logger.fine("Done recovering file " + filename);
		return true;
	}
		

	// Skips messages with IDs 61..71 and returns the status of the first other reply
	private static int receiveMessages(SocketComm sc) throws Exception  {
		InboundMessage reply = null;
		do {
			reply = sc.receive();
		} 
				while (reply.get_h_MessageID()>=InboundMessageTypes.DISCOUNT && 
						reply.get_h_MessageID()<=InboundMessageTypes.STORED_VALUE);
		// The status is the two characters at offsets 22 and 23 of the raw reply line, e.g. "00"
		// gives 0 and "05" gives 5, which halts the replay.
		String status = sc.getLastInboundLine().substring(22, 24);
		logger.finest("Status = " + status);
		return Integer.parseInt(status);
	}

	/*
	 * Variables
	 */
	protected static Logger logger = UELogger.getLogger();
	
	private static final String terminator = "\r\n";


}
