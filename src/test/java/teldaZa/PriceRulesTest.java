/*
 * Checks PriceConverter's limits through UEEngine. A negative amount or a precision out of range
 * is answered 2005 before anything reaches PromotionServer, and amounts coming back are expressed
 * at the default precision 2.
 */
package teldaZa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.rewards.DiscountRewardDataResponse;
import application.transaction.AdjustmentData;
import application.transaction.ItemEntryData;
import application.transaction.TenderEntryData;
import application.transaction.TotalData;
import application.transaction.TotalDataResponse;

import org.junit.jupiter.api.Test;

/**
 * PriceConverter's rules as the engine applies them on the way out and on the way back.
 */
class PriceRulesTest extends EngineTestBase {

	@Test
	void negativePriceOrPrecisionOutsideTheRangeAnswers2005AndSendsNothing() throws Exception {
		UEEngine engine = begun();
		assertEquals(2005, engine.itemEntry(item(1, "12345", -1, 1)).responseFlag);
		ItemEntryData precision = item(2, "12345", 100, 1);
		precision.pricePrecision = -2;
		assertEquals(2005, engine.itemEntry(precision).responseFlag);
		// The only valid item, so the later total sees just its 250.
		engine.itemEntry(item(3, "12345", 250, 1));
		AdjustmentData ad = new AdjustmentData();
		ad.adjustmentFlag = 2;
		ad.unitAdjustment = -5;
		ad.quantity = 1;
		assertEquals(2005, engine.adjustment(ad).responseFlag);
		TenderEntryData ted = new TenderEntryData();
		ted.bin = "";
		ted.tenderAmount = -100;
		assertEquals(2005, engine.tenderEntry(ted).responseFlag);
		TotalData td = new TotalData();
		// Precision 6 is outside the accepted range, as is -2 above.
		td.totalPrecision = 6;
		assertEquals(2005, engine.total(td).responseFlag);

		// Gross and net both 250 and no rewards: none of the refused calls reached the server.
		TotalDataResponse reply = total(engine, 250);
		assertEquals(250, reply.grossTotal);
		assertEquals(250, reply.netTotal);
		assertTrue(engine.getRewards().isEmpty());
	}

	@Test
	void amountsComingBackAreRescaledToTheDefaultPrecision() throws Exception {
		UEEngine engine = begun();
		// 1500 at precision 3 is 1.500, and the promoted item's discount comes back as 15 at
		// precision 2.
		ItemEntryData ied = item(1, UEEngineJobsTest.PROMOTED, 1500, 1);
		ied.pricePrecision = 3;
		engine.itemEntry(ied);
		assertEquals(15, first(engine.getRewardsCompacted(), DiscountRewardDataResponse.class).getUnitDiscountAmt());
		TotalData td = new TotalData();
		td.totalPrecision = 0;
		td.total = 1;
		td.date = "010101";
		td.time = "010101";
		// A total of 1 at precision 0 equals 100 at precision 2, while the reply still reports
		// precision 0.
		TotalDataResponse reply = engine.total(td);
		assertEquals(0, reply.responseFlag);
		assertEquals(0, reply.totalPrecision);
		assertEquals(100, reply.grossTotal);
	}
}
