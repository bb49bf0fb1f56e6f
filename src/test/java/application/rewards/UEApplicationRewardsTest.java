/*
 * Drives UEApplicationRewards.receiveWithRewards with hand-built inbound lines and checks how its
 * reward lists come out. The Lines subclass of SocketComm replays a queue of strings through
 * InboundMessage.parse. The static builders produce discount (61), receipt (62, 63), replace (67)
 * and revoke (68, 69) lines in the wire layout, and receive appends a closing message 33 to each
 * batch. One UEApplicationRewards instance lives per test and keeps its lists across receive
 * calls, so later assertions index into rows left by earlier batches.
 */
package application.rewards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.PriceConverter;

import communication.SocketComm;
import communication.UEException;
import communication.UEExceptionComm;
import communication.messages.inbound.InboundMessage;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The reward rules of UEApplicationRewards, fed the inbound lines a server would send.
 */
class UEApplicationRewardsTest {

	/** A SocketComm whose receive parses the given lines instead of reading a socket. */
	static class Lines extends SocketComm {
		/**
		 * Lines still to hand out, in the order given; receive takes them from the front.
		 */
		private final Deque<String> lines;

		Lines(String... lines) {
			this.lines = new ArrayDeque<String>(Arrays.asList(lines));
		}

		@Override
		public InboundMessage receive() throws UEExceptionComm {
			try {
				// Once the queue is drained, poll yields null, which goes to parse like any other
				// line.
				return InboundMessage.parse(lines.poll());
			} catch (UEException e) {
				// Parse failures are rethrown as the exception type receive declares, keeping only
				// the message text.
				throw new UEExceptionComm(e.getMessage());
			}
		}
	}

	/**
	 * Header of every test line: a four-digit length holding the body length plus 20 (a body of
	 * "00" gives 0022), the fixed ids 00001111 and 00000001, then the two-digit message id before
	 * the body.
	 */
	static String line(int messageId, String body) {
		return String.format("%04d0000111100000001%02d%s", body.length() + 20, messageId, body);
	}

	/**
	 * A message 61 carrying one element; the single-digit level decides where the discount
	 * attaches, and unit fills two of the amount fields.
	 */
	static String discount(int rewardId, int earnedRewardId, int level, int entryId, long unit, int quantity) {
		String element = String.format("%06d%06d00%1d000%06d00002%010d2%010d2%010d2%010d0000%06d%-10.10s%4s%06d%20s%-18.18s00",
				rewardId, earnedRewardId, level, entryId, 0, unit, unit, 1000, quantity, "", "", 0, "", "");
		// The element is preceded by its own length in three digits.
		return line(61, String.format("%03d", element.length()) + element);
	}

	/**
	 * Message 62 writes the text length as eight digits after the header; message 63 wraps the
	 * text as one record with a seven-digit prefix, a two-digit length and a trailing 00.
	 */
	static String receipt(int messageId, int messageType, String text) {
		String header = messageId == 62 ? String.format("%06d%06d%1d000%08d", 1, 1, messageType, text.length())
				: String.format("%06d%06d0%1d000", 1, 1, messageType) + String.format("0000001%02d", text.length());
		return line(messageId, header + text + (messageId == 63 ? "00" : ""));
	}

	static final String REPLY = line(33, "00");

	UEApplicationRewards rewards = new UEApplicationRewards();

	/**
	 * defaultPricePrecision is static and shared, so every test starts from precision 2 whatever
	 * ran before.
	 */
	@BeforeEach
	void precision() {
		PriceConverter.defaultPricePrecision = 2;
	}

	/**
	 * Feeds the lines followed by REPLY; getting message 33 back shows the lines before it were
	 * all taken up by receiveWithRewards.
	 */
	void receive(int type, int posEntryId, String... lines) throws Exception {
		String[] all = Arrays.copyOf(lines, lines.length + 1);
		all[lines.length] = REPLY;
		assertEquals(33, rewards.receiveWithRewards(new Lines(all), type, posEntryId).get_h_MessageID());
	}

	List<RewardElement> compacted() {
		return rewards.getRewardsCompacted();
	}

	/**
	 * Level 0 and 1 discounts keep their own entry id and level 2 becomes transactional; in a
	 * batch of type 36 the level 2 discount takes the POS entry id 4 instead.
	 */
	@Test
	void discountsAttachToTheirEntryOrToTheTransactionByLevel() throws Exception {
		receive(33, 9, discount(1, 1, 0, 5, 10, 1), discount(2, 2, 1, 6, 10, 1), discount(3, 3, 2, 7, 10, 1));
		assertEquals(5, compacted().get(0).getUeaEntryId());
		assertEquals(6, compacted().get(1).getUeaEntryId());
		assertEquals(RewardElement.EID_TRANSACTIONAL, compacted().get(2).getUeaEntryId());
		receive(36, 4, discount(4, 4, 2, 7, 10, 1));
		// Rows accumulate across receive calls, so this is the fourth.
		assertEquals(4, compacted().get(3).getUeaEntryId());
	}

	/**
	 * Message 62 of type 1 attaches to POS entry 9 and types 2 and 3 to -2; message 63 follows the
	 * same rule for types 1 and 3, and its row is marked RECEIPT_MESSAGE.
	 */
	@Test
	void receiptMessagesAttachByMessageType() throws Exception {
		receive(33, 9, receipt(62, 1, "A"), receipt(62, 2, "B"), receipt(62, 3, "C"), receipt(63, 1, "D"), receipt(63, 3, "E"));
		int[] entries = { 9, -2, -2, 9, -2 };
		for (int i = 0; i < entries.length; i++)
			assertEquals(entries[i], compacted().get(i).getUeaEntryId());
		assertEquals(RewardElement.RECEIPT_MESSAGE, compacted().get(3).getUeaMessageId());
	}

	/**
	 * Three tagged records in one message 63 merge into a single points summary: program and
	 * customer from the summary record, earned and balance from the other two.
	 */
	@Test
	void receiptMessageTaggedAsPointsSummaryIsRead() throws Exception {
		String body = String.format("%06d%06d02000", 1, 1);
		for (String text : new String[] { "_PNT_SUMMARY;GOLD;12345", "_PNT_EARNED;25", "_PNT_BALANCE;300" })
			body += String.format("0000001%02d%s00", text.length(), text);
		receive(35, -2, line(63, body));
		PointsSummaryRewardData summary = (PointsSummaryRewardData) compacted().get(0);
		assertEquals(RewardElement.POINTS_SUMMARY, summary.getUeaMessageId());
		assertEquals("GOLD", summary.getProgram());
		assertEquals("12345", summary.getCustomerId());
		assertEquals(25, summary.getEarned());
		assertEquals(300, summary.getBalance());
	}

	/**
	 * Two discounts of earned reward 3 on entry 5 become one row: totals 100×3 + 200×1 = 500 over
	 * quantity 4 give a unit of 125, and the row id packs the earned reward above the entry,
	 * 3×65536 + 5.
	 */
	@Test
	void discountsOfOneEarnedRewardAndEntryCollapseIntoOneRow() throws Exception {
		receive(33, 9, discount(1, 3, 0, 5, 100, 3), discount(2, 3, 0, 5, 200, 1));
		List<RewardElement> last = rewards.getRewardsCompactedLast();
		assertEquals(1, last.size());
		DiscountRewardDataResponse row = (DiscountRewardDataResponse) last.get(0);
		assertEquals(125, row.getUnitDiscountAmt());
		assertEquals(4, row.getQuantity());
		assertEquals(500, row.getTotalDiscount());
		assertEquals(0x10000 * 3 + 5, row.getRewardId());
	}

	@Test
	void discountReplaceChangesTheCompactedDiscountOfItsRewardId() throws Exception {
		receive(33, 9, discount(1, 1, 0, 5, 100, 2), discount(2, 2, 0, 6, 100, 1));
		// A replace for reward 1 with amounts 50 and 50 at precision 2 and 12340 at precision 3.
		receive(33, 9, line(67, String.format("%06d0%1d%010d%1d%010d%1d%010d", 1, 2, 50, 2, 50, 3, 12340)));
		// Reward 1's row takes unit 50, total 100 (50 times its quantity 2) and 12340 rescaled
		// from precision 3 to 2, which is 1234; reward 2's row keeps 100.
		DiscountRewardDataResponse replaced = (DiscountRewardDataResponse) compacted().get(0);
		assertEquals(50, replaced.getUnitDiscountAmt());
		assertEquals(100, replaced.getTotalDiscount());
		assertEquals(1234, replaced.getUnitCalculateAmt());
		assertEquals(100, ((DiscountRewardDataResponse) compacted().get(1)).getUnitDiscountAmt());
		DiscountReplaceRewardDataResponse replace = (DiscountReplaceRewardDataResponse) rewards.getRewards().get(2);
		assertEquals(3, replace.getCalculatePrecision());
	}

	@Test
	void revokesMarkEveryDiscountOfTheEarnedRewardButOnlyTheFirstOfTheRewardId() throws Exception {
		receive(33, 9, discount(1, 7, 0, 5, 10, 1), discount(2, 7, 0, 6, 10, 1), discount(3, 8, 0, 5, 10, 1), discount(3, 9, 0, 6, 10, 1));
		// A copy, because compacted() is read again after the revokes and revoked rows leave it.
		List<RewardElement> rows = List.copyOf(compacted());
		// Earned reward 7 covers rows 0 and 1; reward id 3 appears in rows 2 and 3 but only row 2
		// is revoked.
		receive(40, 5, line(68, "000007"), line(69, "000003"));
		assertTrue(rows.get(0).isRevoked());
		assertEquals(0, ((DiscountRewardDataResponse) rows.get(0)).getTotalDiscount());
		assertTrue(rows.get(1).isRevoked());
		assertTrue(rows.get(2).isRevoked());
		assertFalse(rows.get(3).isRevoked());
		assertEquals(List.of(rows.get(3)), compacted());
	}

	/**
	 * getRewardsLast empties on each read, while getRewards keeps both rewards.
	 */
	@Test
	void rewardsLastHandsOutWhatCameSinceTheLastCallOnce() throws Exception {
		receive(33, 9, discount(1, 1, 0, 5, 10, 1));
		assertEquals(1, rewards.getRewardsLast().size());
		assertTrue(rewards.getRewardsLast().isEmpty());
		receive(33, 9, receipt(62, 3, "A"));
		assertEquals(RewardElement.RECEIPT_MESSAGE_PASSTHROUGH, rewards.getRewardsLast().get(0).getUeaMessageId());
		assertEquals(2, rewards.getRewards().size());
	}
}
