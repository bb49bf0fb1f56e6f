/*
 * Covers each job of the emulator's panels through UEEngine against PromotionServer, whose data
 * decides the discounts, names and statuses checked here. Most tests start from begun(), an engine
 * with its transaction open, make one call and read the response flag and the reward lists the
 * engine keeps: getRewards with every reward, getRewardsCompacted with merged discount rows.
 * Amounts are at precision 2 throughout. The last two tests leave a port without a listener, so
 * the engine turns to the backup or works offline.
 */
package teldaZa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.rewards.CashierNotificationRewardDataResponse;
import application.rewards.DiscountRewardDataResponse;
import application.rewards.FrankingRewardDataResponse;
import application.rewards.PointsRewardDataResponse;
import application.rewards.PointsSummaryRewardData;
import application.rewards.StoredValueRewardDataResponse;
import application.transaction.AdjustmentData;
import application.transaction.CancelOperationData;
import application.transaction.ItemEntryData;
import application.transaction.ItemPointsData;
import application.transaction.ItemQuantityData;
import application.transaction.ItemSvData;
import application.transaction.MemberIdData;
import application.transaction.MemberIdDataResponse;
import application.transaction.ResumeTransactionData;
import application.transaction.SuspendTransactionData;
import application.transaction.SuspendTransactionDataResponse;
import application.transaction.TenderEntryData;
import application.transaction.TotalDataResponse;
import application.transaction.TriggerCodeData;

import communication.Recovery;

import java.io.File;

import org.junit.jupiter.api.Test;

/**
 * One test a job of the emulator's panels, through UEEngine against the promotion server
 * stand-in (data: stubs/promotion/promotions.properties).
 */
class UEEngineJobsTest extends EngineTestBase {

	/**
	 * Item code that PromotionServer's data discounts; PriceRulesTest uses it too.
	 */
	static final String PROMOTED = "50434183";
	/**
	 * Member id known to PromotionServer's data.
	 */
	static final String MEMBER = "0400000000015";

	static MemberIdDataResponse member(UEEngine engine, String id) {
		MemberIdData mid = new MemberIdData();
		mid.memberId = id;
		return engine.memberId(mid);
	}

	@Test
	void beginAndEndLogTheTransactionOnline() throws Exception {
		UEEngine engine = begun();
		assertEquals(0, engine.endTransaction(end()).responseFlag);
		// A transaction ended online leaves an .onl file.
		assertEquals(1, dir.toFile().listFiles((d, name) -> name.endsWith(".onl")).length);
	}

	@Test
	void memberIdAnswersTheNamesAndAWelcome() throws Exception {
		// The server answers MEMBER's names and a welcome notification whose first line contains
		// the first name.
		UEEngine engine = begun();
		MemberIdDataResponse reply = member(engine, MEMBER);
		assertEquals(0, reply.responseFlag);
		assertEquals("Mario", reply.firstName.trim());
		assertEquals("Rossi", reply.lastName.trim());
		assertEquals(0, reply.memberFlag);
		CashierNotificationRewardDataResponse welcome = first(engine.getRewards(), CashierNotificationRewardDataResponse.class);
		assertTrue(welcome.getDisplayLine(0).description.contains("Mario"));
	}

	@Test
	void itemEntryOfAPromotedItemGetsADiscount() throws Exception {
		UEEngine engine = begun();
		// 100 × 2 with unit discount 10 gives total discount 20, attached to entry 1.
		assertEquals(0, engine.itemEntry(item(1, PROMOTED, 100, 2)).responseFlag);
		DiscountRewardDataResponse discount = first(engine.getRewardsCompacted(), DiscountRewardDataResponse.class);
		assertEquals(1, discount.getUeaEntryId());
		assertEquals(10, discount.getUnitDiscountAmt());
		assertEquals(20, discount.getTotalDiscount());
	}

	@Test
	void itemInquiryAnswersTheRewardsAndLeavesTheTransactionAlone() throws Exception {
		UEEngine engine = begun();
		assertEquals(0, engine.itemEntry(item(1, "12345", 250, 1)).responseFlag);
		// Inquiry returns its rewards in its own result: compacted rows stay empty and the total
		// counts only the 250 item.
		ItemInquiryReturnClassValue inquiry = engine.itemInquiry(item(1, PROMOTED, 100, 1));
		assertEquals(0, inquiry.responseFlag);
		assertEquals(10, first(inquiry.rewards, DiscountRewardDataResponse.class).getUnitDiscountAmt());
		assertTrue(engine.getRewardsCompacted().isEmpty());
		assertEquals(250, total(engine, 250).grossTotal);
	}

	@Test
	void adjustmentIsTakenOffTheNet() throws Exception {
		UEEngine engine = begun();
		engine.itemEntry(item(1, "12345", 250, 1));
		AdjustmentData ad = new AdjustmentData();
		ad.entryId = 10;
		ad.adjustmentFlag = 2;
		ad.itemEntryId = 1;
		// 250 minus the unit adjustment 14 leaves net 236.
		ad.unitAdjustment = 14;
		ad.quantity = 1;
		assertEquals(0, engine.adjustment(ad).responseFlag);
		assertEquals(236, total(engine, 250).netTotal);
	}

	@Test
	void itemQuantityRemovingADiscountedEntryRevokesItsDiscount() throws Exception {
		UEEngine engine = begun();
		engine.itemEntry(item(1, PROMOTED, 100, 1));
		DiscountRewardDataResponse discount = first(engine.getRewardsCompacted(), DiscountRewardDataResponse.class);
		ItemQuantityData iqd = new ItemQuantityData();
		iqd.itemEntryId = 1;
		iqd.rewardChecksum = "";
		iqd.quantity = 1;
		// The discount fetched before the quantity change is changed in place: revoked, with unit
		// 0.
		assertEquals(0, engine.itemQuantity(iqd).responseFlag);
		assertTrue(discount.isRevoked());
		assertEquals(0, discount.getUnitDiscountAmt());
	}

	@Test
	void itemPointsAnswersAPointsRecord() throws Exception {
		UEEngine engine = begun();
		engine.itemEntry(item(1, "12345", 250, 1));
		ItemPointsData ipd = new ItemPointsData();
		ipd.itemEntryId = 1;
		ipd.itemQuantity = 1;
		ipd.programId = 7;
		ipd.quantity = 30;
		assertEquals(0, engine.itemPoints(ipd).responseFlag);
		PointsRewardDataResponse points = first(engine.getRewards(), PointsRewardDataResponse.class);
		assertEquals(1, points.getItemEntryId());
		// matchNetPrice is the entry's 250.
		assertEquals(250, points.getMatchNetPrice());
		assertEquals(7, points.getProgramId());
		assertEquals(30, points.getQuantity());
	}

	@Test
	void itemSvAnswersAStoredValueRecord() throws Exception {
		UEEngine engine = begun();
		engine.itemEntry(item(1, "12345", 250, 3));
		ItemSvData isd = new ItemSvData();
		isd.itemEntryId = 1;
		isd.programId = 5;
		isd.quantity = 500;
		isd.expiration = "20271231";
		assertEquals(0, engine.itemSv(isd).responseFlag);
		StoredValueRewardDataResponse sv = first(engine.getRewards(), StoredValueRewardDataResponse.class);
		// Item quantity comes from entry 1's quantity 3, since the request carries none.
		assertEquals(3, sv.getItemQuantity());
		assertEquals(500, sv.getQuantity());
		assertEquals("20271231", sv.getExpiration().trim());
	}

	@Test
	void triggerCodeOfACouponGetsATransactionDiscount() throws Exception {
		UEEngine engine = begun();
		engine.itemEntry(item(1, "12345", 1000, 1));
		TriggerCodeData tcd = new TriggerCodeData();
		tcd.entryId = 2;
		tcd.triggerCode = "1000";
		assertEquals(0, engine.triggerCode(tcd).responseFlag);
		// The coupon's discount is transactional (entry -2), 50 on a 1000 sale.
		DiscountRewardDataResponse coupon = first(engine.getRewardsCompacted(), DiscountRewardDataResponse.class);
		assertEquals(-2, coupon.getUeaEntryId());
		assertEquals(50, coupon.getUnitDiscountAmt());
		tcd.triggerCode = "999";
		// Code 999 is answered with status 10.
		assertEquals(10, engine.triggerCode(tcd).responseFlag);
	}

	@Test
	void cancelOperationIsAnswered() throws Exception {
		assertEquals(0, begun().cancelOperation(new CancelOperationData()).responseFlag);
	}

	@Test
	void totalAnswersNetAndGrossAndAPointsSummary() throws Exception {
		UEEngine engine = begun();
		member(engine, MEMBER);
		engine.itemEntry(item(1, PROMOTED, 100, 3));
		// Gross 300 and net 240 with the member present; the summary shows earned 2 and MEMBER
		// without its first character as customer id.
		TotalDataResponse reply = total(engine, 300);
		assertEquals(0, reply.responseFlag);
		assertEquals(300, reply.grossTotal);
		assertEquals(240, reply.netTotal);
		PointsSummaryRewardData summary = first(engine.getRewards(), PointsSummaryRewardData.class);
		assertEquals(2, summary.getEarned());
		assertEquals(MEMBER.substring(1), summary.getCustomerId());
	}

	@Test
	void tenderEntryIsFranked() throws Exception {
		UEEngine engine = begun();
		TenderEntryData ted = new TenderEntryData();
		ted.bin = "";
		ted.tenderAmount = 100;
		assertEquals(0, engine.tenderEntry(ted).responseFlag);
		// Tender of 100 at precision 2 shows as 1.00 in the franking text.
		assertTrue(first(engine.getRewards(), FrankingRewardDataResponse.class).getFrankingText().contains("1.00"));
	}

	@Test
	void suspendedTransactionIsResumed() throws Exception {
		UEEngine engine = begun();
		engine.itemEntry(item(1, "12345", 250, 1));
		SuspendTransactionData std = new SuspendTransactionData();
		std.resumeId = "";
		SuspendTransactionDataResponse suspended = engine.suspendTransaction(std);
		assertEquals(0, suspended.responseFlag);
		ResumeTransactionData rtd = new ResumeTransactionData();
		// The returned resume id is padded, so it is trimmed before being sent back.
		rtd.resumeId = suspended.resumeId.trim();
		assertEquals(0, engine.resumeTransaction(rtd).responseFlag);
		// Gross 250 shows the suspended entry was restored.
		assertEquals(250, total(engine, 250).grossTotal);
	}

	@Test
	void itemSaleEditsAndVoidsAnEntry() throws Exception {
		UEEngine engine = begun();
		ItemEntryData ied = item(1, "12345", 250, 1);
		// itemSale adds with both flags false, edits with the first set and voids with the second
		// set.
		engine.itemSale(ied, false, false);
		ied.quantity = 2;
		assertEquals(0, engine.itemSale(ied, true, false).responseFlag);
		assertEquals(500, total(engine, 500).grossTotal);
		assertEquals(0, engine.itemSale(ied, false, true).responseFlag);
		assertEquals(0, total(engine, 0).grossTotal);
	}

	@Test
	void manualDiscountGivenTwiceReplacesTheFirst() throws Exception {
		UEEngine engine = begun();
		ItemEntryData ied = item(1, "12345", 250, 1);
		engine.itemEntry(ied);
		assertEquals(0, engine.manualDiscount(ied, "MD1", 1, 10, "MANUAL").responseFlag);
		// Same id MD1: 30 replaces 10, so net is 250 − 30 = 220 rather than 210.
		assertEquals(0, engine.manualDiscount(ied, "MD1", 1, 30, "MANUAL").responseFlag);
		assertEquals(220, total(engine, 250).netTotal);
	}

	@Test
	void beginFailsOverToTheBackup() throws Exception {
		// Primary port has no listener; PromotionServer is on the backup.
		UEEngine engine = engine(freePort(), serve(0));
		assertEquals(0, engine.beginTransaction(begin("00001111", "00000001")).responseFlag);
		assertTrue(engine.onBackup());
	}

	@Test
	void recoveryReplaysAnOfflineTransaction() throws Exception {
		// Offline first, then PromotionServer starts on the same port and Recovery replays the
		// .ofl.
		int port = freePort();
		UEEngine engine = engine(port, freePort());
		engine.beginTransaction(begin("00001111", "00000001"));
		engine.endTransaction(end());
		serve(port);
		assertTrue(Recovery.recoverAllOflFiles());
		// One file left for the ids and it ends in .rec, so the .ofl did not stay beside it.
		File[] files = dir.toFile().listFiles((d, name) -> name.startsWith("0000111100000001"));
		assertEquals(1, files.length);
		assertTrue(files[0].getName().endsWith(".rec"));
	}
}
