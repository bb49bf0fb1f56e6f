/*
 * Stand-in for the promotion server, not the server itself: a plain replacement that lets the
 * emulator and the tests run here. It answers each request line with the reply the library's
 * parser expects, computed from what the transaction holds, and grants rewards by the simple
 * rules of its data file (promotions.properties beside it).
 *
 * Start: java stubs/promotion/PromotionServer.java PORT DATAFILE
 */
package promotion;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PromotionServer {

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), args[1]);
	}

	/**
	 * Listens on loopback, one thread a connection, until the returned socket is closed.
	 */
	public static ServerSocket start(int port, String dataFile) throws IOException {
		PromotionServer server = new PromotionServer(dataFile);
		ServerSocket listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		new Thread(() -> {
			try {
				while (true) {
					Thread connection = new Thread(server.new Connection(listener.accept()));
					connection.setDaemon(true);
					connection.start();
				}
			} catch (IOException e) {
				// closed
			}
		}).start();
		return listener;
	}

	/** Tables of the data file by kind (member, promotion, coupon), keyed by bare code. */
	private final Map<String, Map<String, String[]>> tables = new HashMap<>();
	/** Suspended transactions by resume id, for any connection. */
	private final Map<String, Transaction> kept = new ConcurrentHashMap<>();
	/** Points balance of each member in this run. */
	private final Map<String, Long> balances = new ConcurrentHashMap<>();
	private final AtomicInteger resumeIds = new AtomicInteger();

	private PromotionServer(String dataFile) throws IOException {
		Properties data = new Properties();
		try (Reader reader = new FileReader(dataFile)) {
			data.load(reader);
		}
		for (String key : data.stringPropertyNames()) {
			String[] kind = key.split("\\.", 2);
			tables.computeIfAbsent(kind[0], k -> new HashMap<>()).put(bare(kind[1]), data.getProperty(key).split(";"));
		}
	}

	private String[] find(String kind, String code) {
		return tables.getOrDefault(kind, Map.of()).get(bare(code));
	}

	/** Codes arrive zero-filled or space-filled to their width. */
	private static String bare(String code) {
		return code.trim().replaceFirst("^[0 ]+", "");
	}

	/** Rescales an amount from one price precision to another. */
	private static long scale(long amount, int from, int to) {
		for (; from < to; from++)
			amount *= 10;
		for (; from > to; from--)
			amount /= 10;
		return amount;
	}

	private static class Item {
		/** Stands for an entry the transaction does not hold. */
		static final Item NONE = new Item(0, 0, 0);
		final long price;
		final int precision;
		int quantity;

		Item(long price, int precision, int quantity) {
			this.price = price;
			this.precision = precision;
			this.quantity = quantity;
		}
	}

	/** A discount granted: to an item entry with its promotion, or to the transaction. */
	private static class Grant {
		int rewardId;
		int entryId;
		String[] promotion;
		long base;
		long unit;
		int precision;
		int quantity;
		boolean revoked;
	}

	private static class Transaction {
		final Map<Integer, Item> items = new LinkedHashMap<>();
		/** Adjustment amount (unit x quantity) and its precision, by adjustment entry id. */
		final Map<Integer, long[]> adjustments = new HashMap<>();
		final List<Grant> discounts = new ArrayList<>();
		String member;
		long earned;
		int rewardIds;

		long gross(int precision) {
			long gross = 0;
			for (Item item : items.values())
				gross += scale(item.price * item.quantity, item.precision, precision);
			return gross;
		}
	}

	private class Connection implements Runnable {
		private final Socket socket;
		private Writer out;
		/** Term id and trans id of the request being answered. */
		private String ids;
		private Transaction transaction = new Transaction();

		Connection(Socket socket) {
			this.socket = socket;
		}

		@Override
		public void run() {
			try (socket) {
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
				out = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
				for (String line; (line = in.readLine()) != null; out.flush()) {
					ids = line.substring(4, 20);
					answer(Integer.parseInt(line.substring(20, 22)), line.substring(22));
				}
			} catch (IOException | RuntimeException e) {
				// the client went away, or sent a line this stand-in cannot read
			}
		}

		private void send(int messageId, String body) throws IOException {
			out.write(String.format("%04d%s%02d%s\r\n", body.length() + 20, ids, messageId, body));
		}

		private int nextReward() {
			return ++transaction.rewardIds;
		}

		private void answer(int messageId, String body) throws IOException {
			switch (messageId) {
			case 91: // ConnectionInitialization
				send(92, "00" + body.substring(0, 12) + String.format("%8s%4s", "1.0", "20"));
				break;
			case 1: // BeginTransaction
				transaction = new Transaction();
				send(31, "00");
				break;
			case 2:
				memberId(body.substring(0, 20));
				break;
			case 3:
				itemEntry(body);
				break;
			case 4:
				adjustment(body);
				break;
			case 5:
				total(body);
				break;
			case 6: // TenderEntry
				int reward = nextReward();
				String amount = BigDecimal.valueOf(Long.parseLong(body.substring(20, 30)), body.charAt(19) - '0').toPlainString();
				send(64, String.format("%06d%06d0000%-38.38s", reward, reward, "TENDER " + body.substring(7, 9) + " AMOUNT " + amount));
				send(36, "00");
				break;
			case 7: // EndTransaction
				if (transaction.member != null)
					balances.merge(transaction.member, transaction.earned, Long::sum);
				transaction = new Transaction();
				send(37, "00");
				break;
			case 8:
				suspend(body);
				break;
			case 9: // ResumeTransaction
				Transaction resumed = kept.remove(body.substring(1).trim());
				if (resumed != null)
					transaction = resumed;
				send(39, resumed != null ? "00" : "10");
				break;
			case 10:
				itemQuantity(body);
				break;
			case 11:
				triggerCode(body);
				break;
			case 12: // ItemPoints
				points(70, body.substring(0, 6), body.substring(6, 12), body.substring(12, 18), body.substring(18, 24), "");
				send(42, "00");
				break;
			case 13: // ItemSv: no item quantity on the wire, the entry's own is sent
				points(71, body.substring(0, 6), null, body.substring(6, 12), body.substring(12, 18), body.substring(18, 34));
				send(43, "00");
				break;
			case 30: // CancelOperation
				send(60, "00");
				break;
			default:
				send(90, "");
				break;
			}
		}

		private void memberId(String received) throws IOException {
			String[] member = find("member", received);
			if (member == null) {
				notification(66, "UNKNOWN CARD " + received.trim());
				send(32, String.format("00%-20.20s%20s00%15s%25s%03d", received, "", "", "", 16));
				return;
			}
			transaction.member = bare(received);
			notification(65, "WELCOME " + member[0] + " " + member[1]);
			for (Grant grant : transaction.discounts) {
				if (grant.promotion != null && !grant.revoked) {
					grant.unit = grant.base * Integer.parseInt(grant.promotion[1]) / 100;
					send(67, String.format("%06d0%1d%010d%1d%010d%1d%010d", grant.rewardId, grant.precision, grant.unit,
							grant.precision, grant.unit, grant.precision, grant.base));
				}
			}
			send(32, String.format("00%-20.20s%20s00%-15.15s%-25.25s%03d", received, "", member[0], member[1], 0));
		}

		private void notification(int messageId, String text) throws IOException {
			int reward = nextReward();
			send(messageId, String.format("%06d%06d0105%02d%s00", reward, reward, text.length(), text));
		}

		private void itemEntry(String body) throws IOException {
			int entryId = Integer.parseInt(body.substring(0, 6));
			Item item = new Item(Long.parseLong(body.substring(33, 43)), body.charAt(32) - '0', Integer.parseInt(body.substring(47, 53)));
			transaction.items.put(entryId, item);
			String[] promotion = find("promotion", body.substring(8, 24));
			if (promotion != null && body.charAt(53) == '1') {
				Grant grant = new Grant();
				grant.entryId = entryId;
				grant.promotion = promotion;
				grant.base = item.price;
				grant.unit = item.price * Integer.parseInt(promotion[transaction.member != null ? 1 : 0]) / 100;
				grant.precision = item.precision;
				grant.quantity = item.quantity;
				discount(grant, 0, entryId, bare(body.substring(8, 24)), promotion[2]);
			}
			send(33, "0" + body.charAt(6));
		}

		private void discount(Grant grant, int level, int entryId, String code, String description) throws IOException {
			grant.rewardId = nextReward();
			transaction.discounts.add(grant);
			String element = String.format("%06d%06d00%1d000%06d0000%1d%010d%1d%010d%1d%010d%1d%010d000%1d%06d%-10.10s%4s%06d%20s%-18.18s00",
					grant.rewardId, grant.rewardId, level, entryId, grant.precision, grant.base, grant.precision, grant.unit,
					grant.precision, grant.unit, grant.precision, grant.base, 0, grant.quantity, code, "", 0, "", description);
			send(61, String.format("%03d", element.length()) + element);
		}

		private void adjustment(String body) throws IOException {
			int entryId = Integer.parseInt(body.substring(0, 6));
			if (body.charAt(6) == '1') {
				send(34, transaction.adjustments.remove(entryId) != null ? "01" : "10");
				return;
			}
			long amount = Long.parseLong(body.substring(32, 42)) * Long.parseLong(body.substring(46, 52));
			transaction.adjustments.put(entryId, new long[] { amount, body.charAt(31) - '0' });
			send(34, "00");
		}

		private void total(String body) throws IOException {
			int precision = body.charAt(0) - '0';
			long gross = transaction.gross(precision);
			long saved = 0;
			for (Grant grant : transaction.discounts)
				if (!grant.revoked)
					saved += scale(grant.unit * grant.quantity, grant.precision, precision);
			for (long[] adjustment : transaction.adjustments.values())
				saved += scale(adjustment[0], (int) adjustment[1], precision);
			long net = gross - saved;
			if (saved != 0) {
				String text = "YOU SAVED " + BigDecimal.valueOf(saved, precision).toPlainString();
				int reward = nextReward();
				send(62, String.format("%06d%06d3000%08d%s", reward, reward, text.length(), text));
			}
			if (transaction.member != null) {
				transaction.earned = scale(net, precision, 0);
				long balance = balances.getOrDefault(transaction.member, 0L) + transaction.earned;
				int reward = nextReward();
				StringBuilder summary = new StringBuilder(String.format("%06d%06d02000", reward, reward));
				for (String line : new String[] { "_PNT_SUMMARY;POINTS;" + transaction.member, "_PNT_EARNED;" + transaction.earned,
						"_PNT_BALANCE;" + balance })
					summary.append(String.format("0000001%02d%s00", line.length(), line));
				send(63, summary.toString());
			}
			int flag = Long.parseLong(body.substring(1, 11)) != gross ? 10 : 0;
			send(35, String.format("%02d%1d%010d%010d", flag, precision, net, gross));
		}

		private void suspend(String body) throws IOException {
			String resumeId = body.substring(1).trim();
			if (resumeId.isEmpty() || body.charAt(0) == '0')
				resumeId = "R" + resumeIds.incrementAndGet();
			if (kept.putIfAbsent(resumeId, transaction) != null) {
				send(38, String.format("11%-30s", resumeId));
				return;
			}
			transaction = new Transaction();
			send(38, String.format("00%-30s", resumeId));
		}

		private void itemQuantity(String body) throws IOException {
			int entryFlag = body.charAt(0) - '0';
			int entryId = Integer.parseInt(body.substring(1, 7));
			int quantity = Integer.parseInt(body.substring(39, 45));
			Item item = transaction.items.get(entryId);
			if (item == null) {
				send(40, "10");
				return;
			}
			if (entryFlag == 2) {
				item.quantity += quantity;
			} else if (quantity >= 999 || quantity >= item.quantity) {
				for (Grant grant : transaction.discounts) {
					if (grant.promotion != null && grant.entryId == entryId && !grant.revoked) {
						grant.revoked = true;
						send(entryFlag == 0 ? 68 : 69, String.format("%06d", grant.rewardId));
					}
				}
				transaction.items.remove(entryId);
			} else {
				item.quantity -= quantity;
			}
			send(40, "00");
		}

		private void triggerCode(String body) throws IOException {
			String[] coupon = find("coupon", body.substring(7, 23));
			if (coupon == null) {
				send(41, "10");
				return;
			}
			Grant grant = new Grant();
			grant.precision = 2;
			grant.base = transaction.gross(grant.precision);
			grant.unit = grant.base * Integer.parseInt(coupon[0]) / 100;
			grant.quantity = 1;
			discount(grant, 2, Integer.parseInt(body.substring(0, 6)), bare(body.substring(7, 23)), coupon[1]);
			send(41, "00");
		}

		/** A POINTS or STORED_VALUE record; with no item quantity given, the entry's own is sent. */
		private void points(int messageId, String entryId, String itemQuantity, String programId, String quantity, String expiration)
				throws IOException {
			Item item = transaction.items.getOrDefault(Integer.parseInt(entryId), Item.NONE);
			int items = itemQuantity == null ? item.quantity : Integer.parseInt(itemQuantity.trim());
			send(messageId, String.format("%s%1d%010d%06d%06d%06d%s", entryId, item.precision, item.price,
					items, Integer.parseInt(programId.trim()), Integer.parseInt(quantity.trim()), expiration));
		}
	}
}
