/*
 * Decodes fixed-width text messages from the server into typed objects. Every message starts with
 * a 22-character header: a four-digit length, an 8-character terminal ID, an 8-character
 * transaction ID and a two-digit message ID. parse reads the header through a throwaway instance,
 * picks the subclass by message ID and builds it from the full string; each subclass then calls
 * preParse, which parses the header into its own fields again, strips it and checks the body
 * length before the subclass reads its fixed-position fields. Malformed input ends in
 * UEExceptionBadInboundMessageFormat.
 */
package communication.messages.inbound;

import communication.UEException;
import communication.messages.inbound.RewardMessages.CashierNotification;
import communication.messages.inbound.RewardMessages.CashierNotificationImmediate;
import communication.messages.inbound.RewardMessages.Discount;
import communication.messages.inbound.RewardMessages.DiscountReplace;
import communication.messages.inbound.RewardMessages.EarnedRewardRevoke;
import communication.messages.inbound.RewardMessages.Franking;
import communication.messages.inbound.RewardMessages.Points;
import communication.messages.inbound.RewardMessages.ReceiptMessage;
import communication.messages.inbound.RewardMessages.ReceiptMessagePassthrough;
import communication.messages.inbound.RewardMessages.RewardRevoke;
import communication.messages.inbound.RewardMessages.StoredValue;

public class InboundMessage {

	/**
	 * Total string length including the header, equal to the length field plus 2.
	 */
	private int messageLength;

	private String termID;

	private String transID;

	private int messageID;

	/**
	 * Subclass constructors implicitly call this one, so their header fields are filled only when
	 * they call preParse.
	 */
	public InboundMessage(){}
	
	protected InboundMessage(String message) throws UEException{
		this.parseHeader(message);
	}

	protected void parseHeader(String message) throws UEExceptionBadInboundMessageFormat{		
		try{ 
			// The length field counts two characters fewer than the whole string: a header plus a
			// two-character body is 24 characters, so the field reads 0022 and 22+2 matches.
			messageLength= Integer.parseInt(message.substring(0, 4))+2;
			termID = message.substring(4, 12);
			transID= message.substring(12, 20); 
			// Input shorter than 22 characters, or numeric fields with non-digits such as a
			// space-padded length, fail here and are wrapped with the exception class name.
			messageID = Integer.parseInt(message.substring(20, 22));
		}catch (Exception e){ 
    		throw new UEExceptionBadInboundMessageFormat( "Exception "+e.getClass().getName()+","+e.getMessage()+
    				" parsing inbound message header "+message);
    	}
		// Compares against the actual string length, so extra trailing characters or a truncated
		// body both fail before any subclass reads the body.
		if(messageLength!=message.length()) throw new UEExceptionBadInboundMessageFormat( "Bad messageLength ("+messageLength+
				") parsing inbound message header, should be "+message.length()+ " : "+message);
	}
 
	/**
	 * This is the only visible Factory function.
	 */
	public static InboundMessage parse(String message) throws UEException{
		// Without this check the header parse would wrap a NullPointerException instead.
		if(message==null) throw new UEExceptionBadInboundMessageFormat("Message is null in InboundMessage.parse");
		// Built only to read messageID; the returned subclass instance parses the header again
		// itself.
		InboundMessage helper = new InboundMessage(message);
		
		switch (helper.messageID){
		case InboundMessageTypes.STATUS_RESPONSE:
			return new StatusResponse(message);
		case InboundMessageTypes.BEGIN_TRANSACTION_RESPONSE:
			return new BeginTransactionResponse(message);
		case InboundMessageTypes.MEMBER_ID_RESPONSE:
			return new MemberIdResponse(message);
		case InboundMessageTypes.ITEM_ENTRY_RESPONSE:
			return new ItemEntryResponse(message);
		case InboundMessageTypes.ADJUSTMENT_RESPONSE:
			return new AdjustmentResponse(message);
		case InboundMessageTypes.TOTAL_RESPONSE:
			return new TotalResponse(message);
		case InboundMessageTypes.TENDER_ENTRY_RESPONSE:
			return new TenderEntryResponse(message);
		case InboundMessageTypes.END_TRANSACTION_RESPONSE:
			return new EndTransactionResponse(message);
		case InboundMessageTypes.SUSPEND_TRANSACTION_RESPONSE:
			return new SuspendTransactionResponse(message);
		case InboundMessageTypes.RESUME_TRANSACTION_RESPONSE:
			return new ResumeTransactionResponse(message);
		case InboundMessageTypes.ITEM_QUANTITY_RESPONSE:
			return new ItemQuantityResponse(message);
		case InboundMessageTypes.TRIGGER_CODE_RESPONSE:
			return new TriggerCodeResponse(message);
		case InboundMessageTypes.ITEM_POINTS_RESPONSE:
			return new ItemPointsResponse(message);
		case InboundMessageTypes.ITEM_SV_RESPONSE:
			return new ItemSvResponse(message);
		case InboundMessageTypes.GS1_COUPON_RESPONSE:
			return new Gs1CouponResponse(message);
		case InboundMessageTypes.CANCEL_OPERATION_RESPONSE:
			return new CancelOperationResponse(message);
		case InboundMessageTypes.RECEIPT_MESSAGE_PASSTHROUGH:
			return new ReceiptMessagePassthrough(message);
		case InboundMessageTypes.DISCOUNT_REPLACE:
			return new DiscountReplace(message);
		case InboundMessageTypes.EARNED_REWARD_REVOKE:
			return new EarnedRewardRevoke(message);
		case InboundMessageTypes.REWARD_REVOKE:
			return new RewardRevoke(message);
		case InboundMessageTypes.DISCOUNT:
			return new Discount(message);
		case InboundMessageTypes.STORED_VALUE:
			return new StoredValue(message);
		case InboundMessageTypes.POINTS:
			return new Points(message);
		case InboundMessageTypes.RECEIPT_MESSAGE:
			return new ReceiptMessage(message);
		case InboundMessageTypes.FRANKING:
			return new Franking(message);
		case InboundMessageTypes.CASHIER_NOTIFICATION:
			return new CashierNotification(message);
		case InboundMessageTypes.CASHIER_NOTIFICATION_IMMEDIATE:
			return new CashierNotificationImmediate(message);
		case InboundMessageTypes.CONNECTION_INITIALIZATION_RESPONSE:
			return new ConnectionInitializationResponse(message);
		case InboundMessageTypes.UNSUPPORTED_RESPONSE:
			return new UnsupportedResponse(message);
		default:
			// Any two-digit code not listed in InboundMessageTypes, for example 50, lands here.
			throw new UEExceptionBadInboundMessageFormat( "Bad messageID ("+helper.messageID+") parsing inbound message header "+message);
		}
	}

	/**
	 * Returns the body after the 22-character header and requires it to be exactly len characters;
	 * with len 2 a valid message is 24 characters long.
	 */
	protected String preParse(String message, int len) throws UEExceptionBadInboundMessageFormat{
		this.parseHeader(message);
		message= message.substring(22);
		if(message.length()!=len) throw new UEExceptionBadInboundMessageFormat(" bad "+getClass().getName()+" message length : expected("+len+"), received("+message.length()+")  : "+message);
		return message;
	}
	/**
	 * Same header parse and strip as preParse but with no body length check, so any body the
	 * header length field agrees with is accepted.
	 */
	protected String preParseVariableLength(String message) throws UEExceptionBadInboundMessageFormat{
		this.parseHeader(message);
		message= message.substring(22);
		return message;
	}


	public int get_h_MessageLength() {
		return messageLength;
	}

	public String get_h_TermID() {
		return termID;
	}

	public String get_h_TransID() {
		return transID;
	}

	public int get_h_MessageID() {
		return messageID;
	}
}
