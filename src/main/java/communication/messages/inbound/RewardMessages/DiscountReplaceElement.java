/*
 * One 40-character replacement record; each amount field follows its precision field in wire
 * order.
 */
package communication.messages.inbound.RewardMessages;

public class DiscountReplaceElement
{
	public int 		rewardId;
	public int 		flexNegative;
	public int 		unitDiscountPrecision;
	public long 	unitDiscountAmt;
	public int 		returnsDiscountPrecision;
	public long 	returnsDiscountAmt;
	public int		calculatePrecision;
	public long 	unitCalculateAmt;
}
