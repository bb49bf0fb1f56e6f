package application.transaction;

// B
public class MemberIdDataResponse extends DefaultDataResponse {

	/**
	 * Every response of this type needs an explicit flag; there is no 2099 fallback here, unlike
	 * DefaultDataResponse.
	 */
	public MemberIdDataResponse (int responseFlag) {
		super(responseFlag);
	}
	
	/**
	 * String fields start empty and int fields start at 0, so an unfilled response reads as blanks
	 * rather than nulls.
	 */
	public String memberId           ="";
	public String secondaryId        ="";
	public int    secondaryIdType    =0;    
	public String firstName          ="";    
	public String lastName           ="";      
	public int    memberFlag         =0;
    // AMS package Infrastructure (const) 
    // AMS_pkg_authorizer (var)
	// ####Code###                                                                           
	// None                     0x00000000                                                
	// UnlockedPreScanPrompt    0x00000001                 
	// UnlockedPostScanPrompt   0x00000002                 
	// ManualEntryRequest       0x00000004                 
	// HouseholdRequest         0x00000008                 
	// InvalidID                0x00000010                 
	// ReusedID                 0x00000020                  
	// AlternateID              0x00000040                 
}
