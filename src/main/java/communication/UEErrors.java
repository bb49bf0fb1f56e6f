/*
 * Numeric response codes: 0 means success, 90 to 99 and 1001 form the first group, and 2000 to
 * 2099 the second.
 */
package communication;

public class UEErrors {

	// A
	static public final int  UEE_OK                                            	=0;
	/**
	 * 90 marks where the AMS standard range starts; 91 has no constant here.
	 */
	static public final int  UEE_AMS_FIRST_STANDARD_ERROR                    	=90;
	static public final int  UEE_AMS_SOCKET_MISMATCH                         	=92;
	static public final int  UEE_AMS_DUPLICATE_ENTRY                           	=93;
	static public final int  UEE_AMS_INVALID_CONTENT                           	=94;
	static public final int  UEE_AMS_MALFORMED_MESSAGE                         	=95;
	static public final int  UEE_AMS_NO_MATCHING_TRANSACTION                   	=96;
	static public final int  UEE_AMS_GENERAL_EXCEPTION                         	=97;
	static public final int  UEE_AMS_CONNECTION_NOT_PROPERLY_INITIALIZED 	   	=98;
	static public final int  UEE_AMS_OPERATION_CANCELED                        	=99;
	/**
	 * 1001 lies outside both numbered ranges.
	 */
	static public final int  UEE_OFFLINE											=1001;
	
	// B
	static public final int UEE_ERROR                                        	=2000;       
	static public final int UEE_COMM_ERROR                                   	=2001;
	static public final int UEE_NOT_IN_TRANSACTION						 	 	=2002;
	static public final int UEE_IN_TRANSACTION					 	 			=2003;
	static public final int	UEE_QUANTITY_OVERFLOW					   			=2004;
	static public final int UEE_BAD_PRICE						 	 			=2005;
	/**
	 * The no-argument DefaultDataResponse constructor starts with this code, so a response never
	 * given a code reports it.
	 */
	static public final int UEE_INTERNAL_ERROR                               	=2099;       
}
