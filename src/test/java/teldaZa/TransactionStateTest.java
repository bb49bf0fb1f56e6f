/*
 * Checks the transaction state UEApplication keeps: which calls need an open transaction, how ids
 * are cut to eight characters, and how begin and item entry replies map to response flags. Besides
 * PromotionServer, peer starts a scripted loopback server that answers each line with the next
 * reply, so a test chooses the exact status or message type the engine receives.
 */
package teldaZa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import application.UEApplication;
import application.transaction.MemberIdData;
import application.transaction.ResumeTransactionData;
import application.transaction.TotalData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

/**
 * The transaction state that UEApplication keeps under UEEngine.
 */
class TransactionStateTest extends EngineTestBase {

	/** A peer on a free loopback port that answers each line it reads with the next reply. */
	static int peer(String... replies) throws IOException {
		// Backlog 1: the peer serves a single connection.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		Thread thread = new Thread(() -> {
			// try also closes the server socket, so the port is used only once.
			try (server; Socket socket = server.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
				Writer out = new OutputStreamWriter(socket.getOutputStream());
				for (String reply : replies) {
					// Reads one request before each reply, keeping replies in step with requests.
					in.readLine();
					out.write(reply + "\r\n");
					out.flush();
				}
				// After the script, reads until the engine closes the connection.
				while (in.readLine() != null)
					;
			} catch (IOException e) {
				// the engine closed the connection
			}
		});
		// Daemon, so a peer still waiting does not keep the JVM alive.
		thread.setDaemon(true);
		thread.start();
		return server.getLocalPort();
	}

	static String line(int messageId, String body) {
		return String.format("%04d0000111100000001%02d%s", body.length() + 20, messageId, body);
	}

	/**
	 * Message 92 whose first two digits are the status under test, followed by the operator name
	 * padded to twelve.
	 */
	static String initialization(int status) {
		return line(92, String.format("%02d%-12s%8s%4s", status, "Operator01", "1.0", "20"));
	}

	/**
	 * Before begin these calls answer 2002, a resume inside a transaction answers 2003, and after
	 * end item entry is back to 2002.
	 */
	@Test
	void callsOutOfTransactionAnswer2002AndResumeInTransaction2003() throws Exception {
		UEEngine engine = engine(serve(0), freePort());
		assertEquals(2002, engine.itemEntry(item(1, "12345", 100, 1)).responseFlag);
		assertEquals(2002, engine.memberId(new MemberIdData()).responseFlag);
		assertEquals(2002, engine.total(new TotalData()).responseFlag);
		assertEquals(2002, engine.endTransaction(end()).responseFlag);
		assertEquals(0, engine.beginTransaction(begin("00001111", "00000001")).responseFlag);
		assertEquals(2003, engine.resumeTransaction(new ResumeTransactionData()).responseFlag);
		assertEquals(0, engine.endTransaction(end()).responseFlag);
		assertEquals(2002, engine.itemEntry(item(1, "12345", 100, 1)).responseFlag);
	}

	@Test
	void idsLongerThanEightKeepTheirLastEight() throws Exception {
		UEEngine engine = engine(serve(0), freePort());
		// Eleven-character ids keep 00001111 and 00000001, as the .onl file name shows.
		assertEquals(0, engine.beginTransaction(begin("99900001111", "12300000001")).responseFlag);
		assertEquals(0, engine.endTransaction(end()).responseFlag);
		assertEquals(1, dir.toFile().listFiles((d, name) -> name.startsWith("0000111100000001") && name.endsWith(".onl")).length);
	}

	@Test
	void beginRepliesDecideTheOutcome() throws Exception {
		// Initialization succeeds but message 31 carries 02, which becomes the flag and leaves no
		// transaction open.
		UEEngine engine = engine(peer(initialization(0), line(31, "02")), freePort());
		assertEquals(2, engine.beginTransaction(begin("00001111", "00000001")).responseFlag);
		assertEquals(2002, engine.itemEntry(item(1, "12345", 100, 1)).responseFlag);

		engine = engine(peer(initialization(3)), freePort());
		// Initialization status 3 comes back as 103.
		assertEquals(103, engine.beginTransaction(begin("00001111", "00000001")).responseFlag);
	}

	@Test
	void replyOfAnotherTypeThanAwaitedAnswers2001() throws Exception {
		UEApplication application = new UEApplication("Operator01",
				props(peer(initialization(0), line(31, "00"), line(37, "00")), freePort()));
		assertEquals(0, application.beginTransaction(begin("00001111", "00000001")).responseFlag);
		assertEquals(2001, application.itemEntry(item(1, "12345", 100, 1)).responseFlag);
	}
}
