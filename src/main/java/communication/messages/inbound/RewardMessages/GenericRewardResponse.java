/*
 * Shared base for the reward message parsers, adding nothing to InboundMessage.
 */
package communication.messages.inbound.RewardMessages;

import communication.messages.inbound.InboundMessage;

public class GenericRewardResponse extends InboundMessage
{

}
