package application.rewards;

/**
 * Base class for all objects of type Reward. These vary widely in their attributes,
 * but this object is aimed at providing common ground between them, so they can
 * be passed around in data structures.
 * Every reward references the RewardData element id of which it is an instance.
 * 
 */
public class RewardElement implements Cloneable {

	/**
	 * The RewardData element id implemented by this reward.
	 */
	protected int ueaMessageId;

	/**
	 * Subclasses pass one of these to the constructor; some then overwrite ueaMessageId with a
	 * more specific id.
	 */
	public static final int DISCOUNT = 61;
	public static final int RECEIPT_MESSAGE_PASSTHROUGH = 62;
	public static final int RECEIPT_MESSAGE = 63;
	public static final int FRANKING = 64;
	public static final int CASHIER_NOTIFICATION = 65;
	public static final int CASHIER_NOTIFICATION_IMMEDIATE = 66;
	public static final int DISCOUNT_REPLACE = 67;
	public static final int EARNED_REWARD_REVOKE = 68;
	public static final int REWARD_REVOKE = 69;

	public static final int POINTS = 70;
	public static final int STORED_VALUE = 71;

	public static final int POINTS_SUMMARY = 1001;

	/**
	 * As ints these are -1 and -2, so they never collide with a non-negative entry id.
	 */
	public static final int EID_UNSPECIFIED = 0xFFFFFFFF;
	public static final int EID_TRANSACTIONAL = 0xFFFFFFFE;

	/**
	 * ueaFlags is a bit mask: isRevoked tests this bit, but setUeaFlags replaces the whole word.
	 */
	public static final int UFL_REVOKED = 1;

	/*
	 * The entry-id on the transaction. Initially EID_UNSPECIFIED, until a
	 * particular entry-id is set.
	 */
	private int ueaEntryId;	
	private int ueaFlags;
	
	public RewardElement(int messageId) {
		ueaMessageId = messageId;
		ueaEntryId = EID_UNSPECIFIED;
		ueaFlags = 0;
	}

	/**
	 * Shallow clone. Returns null if cloning fails.
	 * 
	 */
	@Override
	public RewardElement clone() {
		try {
			// This class implements Cloneable, so Object.clone does not throw here. Subclasses
			// cast the result directly.
			return (RewardElement) super.clone();
		}
		catch (Exception e) {
		}
		return null;
	}
	

	public int getUeaMessageId() {
		return ueaMessageId;
	}

	public int getUeaEntryId() {
		return ueaEntryId;
	}

	/**
	 * Package-private, like setUeaFlags, so only code in application.rewards can assign entry ids
	 * and flags.
	 */
	void setUeaEntryId(int posEntryId) {
		ueaEntryId = posEntryId;
	}

    public int getUeaFlags() {
        return ueaFlags;
    }

    public boolean isRevoked() {
		return (ueaFlags & UFL_REVOKED) != 0;
	}

    void setUeaFlags(int posFlags) {
        ueaFlags = posFlags;
    }    
	
}
