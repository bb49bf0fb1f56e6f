/*
 * Feeds InboundMessage.parse lines built with the same header layout as the reward tests and
 * expects UEExceptionBadInboundMessageFormat for each malformed one, checking first the header and
 * flags, then that record lists hold whole records.
 */
package communication.messages.inbound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import communication.messages.inbound.RewardMessages.Points;

import org.junit.jupiter.api.Test;

/**
 * Lines that InboundMessage.parse and the reward messages refuse.
 */
class InboundMessageParseTest {

	static String line(int messageId, String body) {
		return String.format("%04d0000111100000001%02d%s", body.length() + 20, messageId, body);
	}

	/**
	 * Passes only if parse throws the format exception for this line.
	 */
	static void refused(String line) {
		assertThrows(UEExceptionBadInboundMessageFormat.class, () -> InboundMessage.parse(line));
	}

	@Test
	void headerAndFlagsAreChecked() throws Exception {
		assertEquals(33, InboundMessage.parse(line(33, "00")).get_h_MessageID());
		refused(null);
		// Length field 0021 where a body of 00 needs 0022.
		refused("0021" + line(33, "00").substring(4));
		// Header is well formed but message id 50 is refused.
		refused(line(50, "00"));
		refused(line(33, "0x"));
	}

	@Test
	void recordListsMustHoldWholeRecords() throws Exception {
		// Message 70 with one points record parses; dropping one character, a nine-digit last
		// amount in message 67, fifteen trailing characters in message 71, or a message 63 with no
		// text records all break the record layout.
		String points = String.format("%06d2%010d%06d%06d%06d", 1, 100, 1, 7, 30);
		assertEquals(1, ((Points) InboundMessage.parse(line(70, points))).getPointsCount());
		refused(line(70, points.substring(1)));
		refused(line(67, String.format("%06d02%010d2%010d2%09d", 1, 50, 50, 50)));
		refused(line(71, points + String.format("%15s", "")));
		refused(line(63, String.format("%06d%06d02000", 1, 1)));
	}
}
