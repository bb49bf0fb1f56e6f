/*
 * Carries one discount reward from an inbound DiscountElement, converting its price amounts with
 * PriceConverter and deriving totalDiscount as unit amount times quantity. After construction the
 * element is updated in place: applyReplace takes new amounts from a
 * DiscountReplaceRewardDataResponse, collapse merges another discount into a quantity-weighted
 * average, mangleTransactionalRewardId rebuilds rewardId from earnedRewardId and the entry id held
 * in RewardElement, and makeRevoked zeroes it and marks it revoked. Each method that changes
 * amounts also updates totalDiscount.
 */
package application.rewards;

import application.PriceConverter;

import communication.messages.inbound.RewardMessages.DiscountElement;

/**
 * ResponseRewardData wrapper for DiscountElement.
 * 
 */
public class DiscountRewardDataResponse extends RewardElement {

	private int rewardId;
	private int earnedRewardId;
	private int rewardFlag;
	private int discountType;
	private int discountLevel;
	private int calculationType;
	private int flexNegative;
	private int itemEntryId;
	private int discountDepartment;
	private int MNUPPrecision;
	private long matchNetUnitPrice;
	private int unitDiscountPrecision;
	private long unitDiscountAmt;
	private int returnsDiscountPrecision;
	private long returnsDiscountAmt;
	private long calculatePrecision;
	private long unitCalculateAmt;
	private int quantityType;
	private int quantitySubType;
	private int quantityPrecision;
	private int quantity;
	private String promotionCode;
	private String discountDescription;
	private String discountData;
	private int posReferenceId;
	private String vendorCouponCode;

	private long totalDiscount; // Calculated field

	/**
	 * Constructor for reward data element.
	 * 
	 * @param src
	 */
	DiscountRewardDataResponse(DiscountElement src) {
		// The constructor is package-private, so only code in application.rewards builds
		// discounts. totalDiscount is derived last, after unitDiscountAmt has been converted, so
		// the total is in converted units.
		super(RewardElement.DISCOUNT);
		rewardId = src.rewardId;
		earnedRewardId = src.earnedRewardId;
		rewardFlag = src.rewardFlag;
		discountType = src.discountType;
		discountLevel = src.discountLevel;
		calculationType = src.calculationType;
		flexNegative = src.flexNegative;
		itemEntryId = src.itemEntryId;
		discountDepartment = src.discountDepartment;
		MNUPPrecision = src.MNUPPrecision;
		matchNetUnitPrice = PriceConverter.convertPriceFromEngine(src.matchNetUnitPrice,src.MNUPPrecision);

		unitDiscountPrecision = src.unitDiscountPrecision;
		unitDiscountAmt = PriceConverter.convertPriceFromEngine(src.unitDiscountAmt,src.unitDiscountPrecision);
		
		returnsDiscountPrecision = src.returnsDiscountPrecision;
		returnsDiscountAmt = PriceConverter.convertPriceFromEngine(src.returnsDiscountAmt,src.returnsDiscountPrecision);
		
		calculatePrecision = src.calculatePrecision;
		unitCalculateAmt = PriceConverter.convertPriceFromEngine(src.unitCalculateAmt,src.calculatePrecision);
		
		quantityType = src.quantityType;
		quantitySubType = src.quantitySubType;
		quantityPrecision = src.quantityPrecision;
		quantity = src.quantity;
		promotionCode = src.promotionCode;
		// The description comes from src.getOldDiscountDescription() rather than a field, and
		// setDiscountDescription can replace it later.
		discountDescription = src.getOldDiscountDescription();
		discountData = src.discountData;
		posReferenceId = src.posReferenceId;
		vendorCouponCode = src.vendorCouponCode;

		// A long times an int is computed in long: unit 150 and quantity 3 give 450.
		totalDiscount = unitDiscountAmt * quantity;
	}

	/**
	 * Shallow clone
	 * 
	 */
	@Override
	public DiscountRewardDataResponse clone() {
		return (DiscountRewardDataResponse) (super.clone());
	}

	/**
	 * Copy some elements from src into this element as part of a replace operation.
	 * 
	 * @param src
	 */
	void applyReplace(DiscountReplaceRewardDataResponse src) {
		// Only the flex flag and the three amounts are replaced, while ids, precisions, quantity
		// and description stay. The replacement amounts were already converted by the
		// DiscountReplace constructor, so they are not converted again, and the total is then
		// recomputed: quantity 2 moving from unit 100 to 80 gives 160.
		flexNegative = src.getFlexNegative();
		unitDiscountAmt = src.getUnitDiscountAmt();
		returnsDiscountAmt = src.getReturnsDiscountAmt();
		unitCalculateAmt = src.getUnitCalculateAmt();

		// Update derived values we may need later on
		totalDiscount = unitDiscountAmt * quantity;
	}

	/**
	 * Collapse src into this. That is to say, compute weighted average amounts,
	 * add quantities and totals.
	 * 
	 * @param src
	 */
	void collapse(DiscountRewardDataResponse src) {
		// Turns each per-unit amount into an extended amount before adding src's, so the later
		// division yields a weighted average: this 100 x 2 and src 130 x 1 give 200 + 130 = 330,
		// quantity 3, average 110.
		unitDiscountAmt *= quantity;
		returnsDiscountAmt *= quantity;
		unitCalculateAmt *= quantity;

		unitDiscountAmt += (src.getUnitDiscountAmt() * src.getQuantity());
		returnsDiscountAmt += (src.getReturnsDiscountAmt() * src.getQuantity());
		unitCalculateAmt += (src.getUnitCalculateAmt() * src.getQuantity());

		// The combined quantity must be non-zero, or the divisions below throw
		// ArithmeticException.
		quantity += src.getQuantity();

		// Integer division truncates: 100 x 1 plus 101 x 1 gives 201 / 2 = 100.
		unitDiscountAmt /= quantity;
		returnsDiscountAmt /= quantity;
		unitCalculateAmt /= quantity;

		// The total is summed, not recomputed from the averaged amount, so it keeps the exact sum:
		// 201 in the case above, not 100 x 2 = 200.
		totalDiscount += src.getTotalDiscount();

		isCollapsed = true;
	}

	/**
	 * For transaction level application of discounts, the entryId is irrelevant.
	 */
	void mangleTransactionalRewardId() {
		// The earned reward id goes into the upper 16 bits: earnedRewardId 3 gives 0x30000
		// (196608) for a transactional entry.
		if (getUeaEntryId() == RewardElement.EID_TRANSACTIONAL) {
			rewardId = 0x10000 * earnedRewardId;
		} else { // Apply at item level
			// Item-level ids add the entry id into the low bits: earnedRewardId 3 and entry 5 give
			// 0x30005 (196613). Any entry id other than EID_TRANSACTIONAL takes this branch,
			// including EID_UNSPECIFIED, and the int product wraps once earnedRewardId reaches
			// 0x8000.
			rewardId = 0x10000 * earnedRewardId  + getUeaEntryId();
		}
	}

	/**
	 * Zero the discount amounts and mark the discount as revoked.
	 */
	void makeRevoked() {
		unitDiscountAmt = 0;
		returnsDiscountAmt = 0;
		unitCalculateAmt = 0;
		totalDiscount = 0;
		// setUeaFlags replaces the whole flag word with UFL_REVOKED instead of adding the bit, so
		// isRevoked() then returns true and any other flag is cleared. Quantity, ids and
		// description are kept.
		setUeaFlags(UFL_REVOKED);
	}

	/**
	 * Something which is, in some sense, unique about this object. This diagnostic information
	 * may(!) link logs together.
	 */
	@Override
	public String toString() {
		// The prefix is always three characters: D, then t for a transactional entry or a for an
		// item entry, then c if collapsed or a space. An unspecified entry gives D followed by two
		// spaces.
		String prefix = "D";
		if (getUeaEntryId() != RewardElement.EID_UNSPECIFIED) {
			if (getUeaEntryId() == RewardElement.EID_TRANSACTIONAL) {
				prefix += "t";
			}
			else {
				prefix += "a";
			}
			if (isCollapsed) {
				prefix += "c";
			}
			else {
				prefix += " ";
			}
		}
		else {
			prefix += "  ";
		}
		return prefix + " : erId=" + earnedRewardId 
				+ ",rId=" + rewardId
				+ ",eId=" + itemEntryId
		        + ",prId=" + getPosReferenceId()
				+ ",Tdsc=" + totalDiscount
				+ ",dsc=" + unitDiscountAmt + "(" + unitCalculateAmt + ") "
				+ quantity+ "X " + discountDescription
				+ ",retXunit=" + returnsDiscountAmt + "[" + flexNegative + "]"
		        + " Peid=" + getUeaEntryId() + " Pfl=" + getUeaFlags()
		        + " lvl=" + discountLevel;
	}

	public int getRewardId() {
		return rewardId;
	}

	public int getEarnedRewardId() {
		return earnedRewardId;
	}

	public int getRewardFlag() {
		return rewardFlag;
	}

	public int getDiscountType() {
		return discountType;
	}

	public int getDiscountLevel() {
		return discountLevel;
	}

	public int getCalculationType() {
		return calculationType;
	}

	public int getFlexNegative() {
		return flexNegative;
	}

	public int getItemEntryId() {
		return itemEntryId;
	}

	public int getDiscountDepartment() {
		return discountDepartment;
	}

	public long getMatchNetUnitPrice() {
		return matchNetUnitPrice;
	}

	public long getUnitDiscountAmt() {
		return unitDiscountAmt;
	}

	public long getReturnsDiscountAmt() {
		return returnsDiscountAmt;
	}

	public long getUnitCalculateAmt() {
		return unitCalculateAmt;
	}

	public int getQuantityType() {
		return quantityType;
	}

	public int getQuantity() {
		return quantity;
	}

	public String getPromotionCode() {
		return promotionCode;
	}

	public String getDiscountDescription() {
		return discountDescription;
	}

	public String getDiscountData() {
		return discountData;
	}

	public int getPosReferenceId() {
		return posReferenceId;
	}

	public long getTotalDiscount() {
		return totalDiscount;
	}

	/**
	 * Replace the description for this object.
	 * 
	 * @param manualDiscountDescription - the manual, maybe localized, description.
	 */
	public void setDiscountDescription(String manualDiscountDescription) {
		discountDescription = manualDiscountDescription;
		
	}

	public int getMNUPPrecision() {
		return MNUPPrecision;
	}

	public void setMNUPPrecision(int mNUPPrecision) {
		MNUPPrecision = mNUPPrecision;
	}
	public int getUnitDiscountPrecision() {
		return unitDiscountPrecision;
	}
	public int getReturnsDiscountPrecision() {
		return returnsDiscountPrecision;
	}
	public long getCalculatePrecision() {
		return calculatePrecision;
	}

	public int getQuantitySubType() {
		return quantitySubType;
	}

	int getQuantityPrecision() {
		return quantityPrecision;
	}

	public String getVendorCouponCode() {
		return vendorCouponCode;
	}

	/**
	 * Set by collapse and read by toString, and a clone copies its current value.
	 */
	private boolean isCollapsed = false;
}
