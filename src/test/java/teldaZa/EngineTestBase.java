package teldaZa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import application.rewards.RewardElement;
import application.transaction.BeginTransactionData;
import application.transaction.EndTransactionData;
import application.transaction.ItemEntryData;
import application.transaction.TotalData;
import application.transaction.TotalDataResponse;

import communication.UELogger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Logger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import promotion.PromotionServer;

/**
 * Builds engines the way the emulator does, from a properties file, here written per test with
 * loopback ports and a temporary log directory.
 */
abstract class EngineTestBase {

	@TempDir
	Path dir;

	private final List<ServerSocket> servers = new ArrayList<ServerSocket>();

	/** Starts the promotion server stand-in on the port (0: a free one) and returns the port. */
	int serve(int port) throws IOException {
		ServerSocket server = PromotionServer.start(port, "stubs/promotion/promotions.properties");
		servers.add(server);
		return server.getLocalPort();
	}

	/** The first reward of the type in the list; fails the test when there is none. */
	static <T> T first(List<RewardElement> rewards, Class<T> type) {
		for (RewardElement reward : rewards)
			if (type.isInstance(reward))
				return type.cast(reward);
		throw new AssertionError("no " + type.getSimpleName() + " in " + rewards);
	}

	static int freePort() throws IOException {
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return s.getLocalPort();
		}
	}

	/** Writes the library's settings for the two ports and returns the file's path. */
	String props(int port, int backupPort) throws IOException {
		Path props = dir.resolve("UEInterface.properties");
		Files.writeString(props, "host=localhost\nport=" + port + "\nhost-backup=localhost\nport-backup=" + backupPort
				+ "\nconnectTimeout=2000\ntimeout=5000\nlogFilePath=" + dir.resolve("UEInterface.log")
				+ "\ntransactionsLogDirectoryPath=" + dir + "\ndefaultPricePrecision=2\n");
		return props.toString();
	}

	UEEngine engine(int port, int backupPort) throws IOException {
		return new UEEngine("Operator01", props(port, backupPort));
	}

	/** An engine with a transaction begun on the stand-in. */
	UEEngine begun() throws Exception {
		UEEngine engine = engine(serve(0), freePort());
		assertEquals(0, engine.beginTransaction(begin("00001111", "00000001")).responseFlag);
		return engine;
	}

	static TotalDataResponse total(UEEngine engine, long total) {
		TotalData td = new TotalData();
		td.total = total;
		td.date = "010101";
		td.time = "010101";
		return engine.total(td);
	}

	static BeginTransactionData begin(String termId, String transId) {
		BeginTransactionData btd = new BeginTransactionData();
		btd.startDate = "010101";
		btd.startTime = "010101";
		btd.posOperatorNumber = 1;
		btd.operatorLanguageOverride = "00";
		btd.termId = termId;
		btd.transId = transId;
		return btd;
	}

	/** An item at precision 2 that asks for discounts, as the emulator's defaults do. */
	static ItemEntryData item(int entryId, String code, long unitPrice, int quantity) {
		ItemEntryData ied = new ItemEntryData();
		ied.itemEntryId = entryId;
		ied.itemCode = code;
		ied.dept = 1;
		ied.pricePrecision = 2;
		ied.unitPrice = unitPrice;
		ied.quantity = quantity;
		ied.discountFlag = 1;
		return ied;
	}

	static EndTransactionData end() {
		EndTransactionData etd = new EndTransactionData();
		etd.endDate = "010101";
		etd.endTime = "020101";
		return etd;
	}

	/** Each engine adds a file handler; they are closed so the next test starts with none. */
	@AfterEach
	void close() throws IOException {
		for (ServerSocket server : servers)
			server.close();
		Logger logger = UELogger.getLogger();
		for (Handler h : logger.getHandlers()) {
			logger.removeHandler(h);
			h.close();
		}
	}
}
