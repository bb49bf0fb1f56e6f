package teldaZa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import application.transaction.TriggerCodeData;

import communication.Recovery;
import communication.UEConfigurator;

import java.nio.file.Files;
import java.nio.file.Path;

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
		tcd.triggerCode = "999";
		engine.triggerCode(tcd);
		engine.endTransaction(end());
		serve(port);
		assertFalse(Recovery.recoverAllOflFiles());
		assertEquals(1, dir.toFile().listFiles((d, name) -> name.endsWith(".ofl")).length);
		assertEquals(0, dir.toFile().listFiles((d, name) -> name.endsWith(".rec")).length);
	}

	@Test
	void missingLogDirectoryIsAFailure() throws Exception {
		Path props = dir.resolve("missing.properties");
		Files.writeString(props, "logFilePath=" + dir.resolve("UEInterface.log") + "\ntransactionsLogDirectoryPath=" + dir.resolve("missing") + "\n");
		UEConfigurator.initialize(props.toString());
		assertEquals(-1, Recovery.recoverFirstOflFile());
		assertFalse(Recovery.recoverAllOflFiles());
	}
}
