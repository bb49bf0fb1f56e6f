/*
 * Holds one line-oriented text connection to the server plus a record of the messages sent through
 * send. connect, or connectBackup when it fails, opens the socket and clears that record; after
 * any I/O error an offline flag is set, and from then on send and receive throw at once.
 * writeTransactionLog then saves the record to a file whose extension reflects that flag, which is
 * how Recovery finds offline transactions.
 */
package communication;

import communication.messages.inbound.InboundMessage;
import communication.messages.outbound.OutboundMessage;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Logger;

public class SocketComm {

	/**
	 * Clears the offline flag before trying, so a new connection can follow a failed one; the read
	 * timeout makes a stalled readLine throw rather than block. Any failure sets offline again and
	 * is rethrown as UEExceptionComm.
	 */
	public synchronized void connect() throws UEExceptionComm {
		try {
			isOffline = false;
			
			// retrieve properties
			String host = UEConfigurator.getProperty("host", "127.0.0.1");
			int port = Integer.parseInt(UEConfigurator.getProperty("port", "1900"));
			int connectTimeout = Integer.parseInt(UEConfigurator.getProperty("connectTimeout", "5000"));
			
			// connect to server
			logger.fine("Connecting to MASTER server " + host + ":" + port + " ......");
			socket= new Socket();
			socket.connect(new InetSocketAddress(host, port), connectTimeout); 
			socket.setSoTimeout(Integer.parseInt(UEConfigurator.getProperty("timeout", "5000")));
			
			logger.fine("Connected to MASTER server " + host + ":" + port);
			
			// get streams
			bufferedReader = new BufferedReader (new InputStreamReader (socket.getInputStream()));
			bufferedWriter = new BufferedWriter( new OutputStreamWriter(socket.getOutputStream()));
			
		    outputPackets.clear();
		} 
				catch (Exception e) {
					isOffline = true;
					logger.warning( "Exception connecting to MASTER server " + e.getClass().getName() + " ; " + e.getMessage() );
					throw new UEExceptionComm("connecting to MASTER server");
				}
	}
		
	/**
	 * Same steps as connect, but with the host-backup and port-backup keys; both timeouts use the
	 * primary's keys.
	 */
	public synchronized void connectBackup() throws UEExceptionComm {
		try	{ 
			isOffline = false;

			// retrieve properties
			String host = UEConfigurator.getProperty("host-backup", "127.0.0.1");
			int port = Integer.parseInt(UEConfigurator.getProperty("port-backup", "1900"));
			int connectTimeout = Integer.parseInt(UEConfigurator.getProperty("connectTimeout", "5000"));
			
			// connect to server
			logger.fine("Connecting to BACKUP server " + host + ":" + port + " ......");
			socket= new Socket();
			socket.connect(new InetSocketAddress(host, port), connectTimeout); 
			socket.setSoTimeout(Integer.parseInt(UEConfigurator.getProperty("timeout", "5000")));
			
			logger.fine("Connected to BACKUP server " + host + ":" + port);
			
			// get streams
			bufferedReader = new BufferedReader (new InputStreamReader (socket.getInputStream()));
			bufferedWriter = new BufferedWriter( new OutputStreamWriter(socket.getOutputStream()));
			
		    outputPackets.clear();
		} 
				catch (Exception e) {
					isOffline = true;
					logger.severe( "Exception connecting to BACKUP server " + e.getClass().getName() + " ; " + e.getMessage() );
					throw new UEExceptionComm("connecting to BACKUP server");
				}
	}
	
	/**
	 * Fixed local endpoint with a one-second read timeout; it neither clears the offline flag nor
	 * empties the outbound record, and errors propagate as IOException.
	 */
	public synchronized void connectAux() 	throws IOException {
		socket = new Socket("127.0.0.1", 135);
		socket.setSoTimeout(1000);
		bufferedReader = new BufferedReader (new InputStreamReader (socket.getInputStream()));
		bufferedWriter = new BufferedWriter( new OutputStreamWriter(socket.getOutputStream()));
	}
	
	/**
	 * The raw line is kept in lastInboundLine before parsing so callers such as Recovery can read
	 * fixed character positions; a read timeout or parse failure puts the connection offline.
	 */
	public synchronized InboundMessage receive() throws UEExceptionOffline, UEExceptionComm { 
		if (isOffline)
			throw new UEExceptionOffline("Transaction offline");
		try {
			String line = bufferedReader.readLine();
			logger.fine("Inbound : '" + line + "'");
			lastInboundLine = line;
			return InboundMessage.parse(line);
		}
			catch (Exception e) {
				logger.severe( "Exception receiving data " + e.getClass().getName() + " ; " + e.getMessage() );
				logger.severe("Going offline");
				isOffline = true;
				throw new UEExceptionComm("Receiving data");
			}
	}

	public synchronized void send(OutboundMessage msg) throws UEExceptionOffline, UEExceptionComm {
		String message = msg.getMessage();
		// Recorded before the offline check, so a message that can't be sent still reaches the
		// transaction log for later replay.
		outputPackets.add(message);
	    logger.fine( "Outbound: '" + ( message.replaceAll("\n", "").replaceAll("\r", "") ) + "'");
		if (isOffline)
			throw new UEExceptionOffline("Transaction offline");
		try {
			bufferedWriter.write(message);
			bufferedWriter.flush();
		}
			catch (Exception e) {
				logger.severe( "Exception sending data " + e.getClass().getName() + " ; " + e.getMessage() );
				logger.severe("Going offline");
				isOffline = true;
				throw new UEExceptionComm("Sending data");
			}
	}
 
	/**
	 * Used for replay: it adds nothing to the outbound record and reports offline as
	 * UEExceptionComm instead of UEExceptionOffline.
	 */
	public synchronized void sendString(String message) throws UEExceptionOffline, UEExceptionComm {
		logger.fine("Sending message");
		if (isOffline)
			throw new UEExceptionComm("Offline flag raised");
		try {
			bufferedWriter.write(message);
			bufferedWriter.flush();
		}
			catch (Exception e) {
				logger.severe( "Exception sending message " + e.getClass().getName() + " ; " + e.getMessage() );		
				isOffline = true;
				throw new UEExceptionComm("Sending data");
			}
	}
 
	public synchronized void close() {
		try {
			if (socket != null)
				socket.close();
		}
			catch (IOException e) {
				logger.warning("Exception closing connection");
			}
	}
	
	public synchronized boolean writeTransactionLog() {
		
		// No message has traveled
		if (outputPackets.size() < 3) return false;
		
		// Create Filename
		String filename = UEConfigurator.getProperty("transactionsLogDirectoryPath", "ueetrans");
		filename += File.separator;
		// The name is characters 4 through 19 of the second recorded message followed by a
		// 12-digit yyMMddHHmmss stamp and the extension.
		filename += outputPackets.get(1).substring(4, 20);
		filename += formatter.format(new Date());
		// Offline transactions get .ofl, which Recovery replays; online ones get .onl, which
		// Recovery ignores.
		if (isOffline) {
			filename += ".ofl"; 
			logger.warning("Logging OFFLINE transaction to " + filename);
		}
		else  { 
			filename += ".onl";
			logger.fine("Logging online transaction to " + filename);
		}
		
		// Create the file
		try (FileWriter file = new FileWriter(filename)) {

			// Write the packages
			for (String packet : outputPackets)
				file.write(packet);
		} 
				catch (IOException e) {
					logger.severe("Logging transaction exception");
					logger.severe(e.getMessage());
					return false;
				}
		return true;
	}

	public boolean isOffline() {
		return isOffline;
	}
	public String getLastInboundLine() {
		return lastInboundLine;
	}

	/*
	 * Variables
	 */
	private SimpleDateFormat 	formatter = new SimpleDateFormat("yyMMddHHmmss");
	/**
	 * Messages passed to send since the last connect or connectBackup, in order.
	 */
	private ArrayList<String> 	outputPackets = new ArrayList<String>();
	private BufferedReader 		bufferedReader;
	private BufferedWriter 		bufferedWriter;
	private Logger 				logger = UELogger.getLogger();
	private Socket 				socket;
	/**
	 * Set by any failed connect, read or write; cleared only at the start of connect or
	 * connectBackup.
	 */
	private boolean				isOffline = false;
	private String				lastInboundLine = null;

 };
