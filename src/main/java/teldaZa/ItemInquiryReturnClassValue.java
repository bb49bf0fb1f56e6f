package teldaZa;

import application.rewards.RewardElement;

import java.util.List;

public class ItemInquiryReturnClassValue 
{
	/**
	 * Starts at 2099 and is overwritten by each call result in itemInquiry.
	 */
	public int responseFlag = 2099;
	public List<RewardElement> rewards = null;
}
