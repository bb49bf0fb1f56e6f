/*
 * Parses a member ID response with an 87-character body, so 109 characters in all with length
 * field 0107. Fields sit at fixed offsets: flag 2, member ID 20, secondary ID 20, secondary ID
 * type 2, first name 15, last name 25 and member flag 3 characters.
 */
package communication.messages.inbound;

import communication.UEException;

/**
 * Since all these objects are never instantiated outside the InboundMessage 
 * class itself, the constructors are all protected
 */
public class MemberIdResponse extends InboundMessage {

	private int responseFlag;
	private String memberId;
	private String secondaryId;
	private int secondaryIdType;
	private String firstName;
	private String lastName;
	private int memberFlag;

	protected MemberIdResponse(String message) throws UEException {
		message=preParse(message, 87);
		try{ 
		    responseFlag= Integer.parseInt(message.substring(0, 2));
		    // String fields keep their padding; callers trim if they need bare values.
		    memberId = message.substring(2, 22);  
		    secondaryId = message.substring(22, 42);
		    secondaryIdType = Integer.parseInt(message.substring(42, 44));
		    firstName = message.substring(44, 59);
		    lastName = message.substring(59, 84);
		    // Three digits, unlike the two-digit flags, so values up to 999 fit.
		    memberFlag = Integer.parseInt(message.substring(84, 87));
		}catch (Exception e){ 
    		throw new UEExceptionBadInboundMessageFormat("Exception "+e.getMessage()+"in "+getClass().getName()+" response message "+ message);
    	}
	}

	public int getResponseFlag() {
		return responseFlag;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getSecondaryId() {
		return secondaryId;
	}

	public int getSecondaryIdType() {
		return secondaryIdType;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public int getMemberFlag() {
		return memberFlag;
	}
}
