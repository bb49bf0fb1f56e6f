/*
 * Exercises Recovery's replay of .ofl files against PromotionServer and against a raw socket. An
 * offline transaction that the server answers with a non-zero status stays as .ofl and no .rec
 * appears. A log directory that does not exist makes both recovery calls report failure. A replay
 * stopped by a non-zero reply must close both its connection and the file, which the last test
 * checks through the process's open descriptors.
 */
package teldaZa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import application.transaction.TriggerCodeData;

import communication.Recovery;
import communication.UEConfigurator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/**
 * When Recovery stops and what it leaves behind.
 */
class RecoveryRulesTest extends EngineTestBase {

	@Test
	void nonZeroStatusStopsTheReplayAndKeepsTheOfl() throws Exception {
		int port = freePort();
		UEEngine engine = engine(port, freePort());
		engine.beginTransaction(begin("00001111", "00000001"));
		TriggerCodeData tcd = new TriggerCodeData();
		// Trigger code 999 is answered online with status 10, so the replay stops on it.
		tcd.triggerCode = "999";
		engine.triggerCode(tcd);
		engine.endTransaction(end());
		// PromotionServer now listens on the primary port the transaction could not reach.
		serve(port);
		assertFalse(Recovery.recoverAllOflFiles());
		assertEquals(1, dir.toFile().listFiles((d, name) -> name.endsWith(".ofl")).length);
		assertEquals(0, dir.toFile().listFiles((d, name) -> name.endsWith(".rec")).length);
	}

	@Test
	void missingLogDirectoryIsAFailure() throws Exception {
		Path props = dir.resolve("missing.properties");
		// No host or port settings, and a log directory path that does not exist.
		Files.writeString(props, "logFilePath=" + dir.resolve("UEInterface.log") + "\ntransactionsLogDirectoryPath=" + dir.resolve("missing") + "\n");
		UEConfigurator.initialize(props.toString());
		assertEquals(-1, Recovery.recoverFirstOflFile());
		assertFalse(Recovery.recoverAllOflFiles());
	}

	@Test
	void stoppedReplayClosesItsConnectionAndFile() throws Exception {
		Path ofl = dir.resolve("T1.ofl");
		// One line in the replay file layout, ended with CR LF.
		Files.writeString(ofl, TransactionStateTest.line(1, "0") + "\r\n");
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			UEConfigurator.initialize(props(server.getLocalPort(), freePort()));
			// Runs on another thread because the test itself plays the server.
			CompletableFuture<Boolean> replay = CompletableFuture.supplyAsync(() -> Recovery.recoverOflFile("T1"));
			try (Socket socket = server.accept()) {
				// Bounds each read so a replay that never sends or closes fails the test instead
				// of hanging.
				socket.setSoTimeout(5000);
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
				in.readLine();
				// Answers the replayed line with message 31 carrying 10, a non-zero status.
				socket.getOutputStream().write((TransactionStateTest.line(31, "10") + "\r\n").getBytes());
				assertFalse(replay.get());
				// null means the replay closed its end of the connection.
				assertNull(in.readLine());
			}
		}
		// Real path because /proc/self/fd entries are links to resolved paths; this check relies
		// on Linux's /proc.
		Path file = ofl.toRealPath();
		try (Stream<Path> fds = Files.list(Path.of("/proc/self/fd"))) {
			assertFalse(fds.anyMatch(fd -> {
				try {
					return Files.readSymbolicLink(fd).equals(file);
				} catch (IOException e) {
					return false;
				}
			}));
		}
	}
}
