/*
 * Carries an item inquiry's result back to its caller: a response flag and the rewards found.
 */
package teldaZa;

import application.rewards.RewardElement;

import communication.UEErrors;

import java.util.List;

public class ItemInquiryReturnClassValue 
{
	public int responseFlag = UEErrors.UEE_INTERNAL_ERROR;
	/**
	 * Stays null when the inquiry returns early on a nonzero flag.
	 */
	public List<RewardElement> rewards = null;
}
