/*
 * Runs a transaction with nothing listening on either configured port and checks that begin and
 * end answer 1001 and the messages land in an .ofl file in the log directory. The file name starts
 * with the two ids, and it holds three lines: message 91, a message 01 compared whole, and message
 * 07.
 */
package teldaZa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class OfflineTransactionTest extends EngineTestBase {

	@Test
	void transactionWithNoServerIsLoggedOfflineInTheLogDirectory() throws Exception {
		// freePort closes its socket before returning, so both ports refuse connections.
		UEEngine engine = engine(freePort(), freePort());

		assertEquals(1001, engine.beginTransaction(begin("00001111", "00000001")).responseFlag);
		assertEquals(1001, engine.endTransaction(end()).responseFlag);

		File[] logs = dir.toFile().listFiles((d, name) -> name.endsWith(".ofl"));
		assertEquals(1, logs.length);
		assertTrue(logs[0].getName().startsWith("0000111100000001"));
		List<String> lines = Files.readAllLines(logs[0].toPath());
		assertEquals(3, lines.size());
		assertEquals("91", lines.get(0).substring(20, 22));
		assertEquals("0044000011110000000101001010101010100000000100", lines.get(1));
		assertEquals("07", lines.get(2).substring(20, 22));
	}
}
