package application.transaction;

//B
//Return codes
//2003     Can't totalize because not in transaction
//2005     Bad price

//framecuser1_pay_balance  numeric18 precision 6     User"s total
//framecuser1_manteraccept numeric18 precision 6     User"s total
//acceptato_foramvm        smallint                  =1 transation accepted
                                                   //=0 se rifiutato
//AMS package Infrastructure (framec) 
	//pkg_framec_net_total           numeric(16,2) precision 6   PayBalanceDue
	//pkg_framec_gross_total         numeric(16,2) precision 6   TotalToPayBalance
	//pkg_framec_total_precision     numeric(2) none             Deafult -1
	//pkg_framec_pay_balance_tendered  numeric(16,2) precision 6   
	//pkg_framec_tranzaction_mode      varchar(20)   none
	//pkg_framec_system_type           SystemType_t  none
//AMS package Infrastructure (cons) 
	//framec_client_id   int      none default   449   
	//group_id           numeric  none default   1 
	//def_language_id    numeric  none default   0 
//AMS package Infrastructure (var) 
	//framec_tranzaction_id  numeric18 precision 6  interface_config.setdefault('Transaction', transaction_id)

// Virtuals in framec.cfg
// BROADCAST_TRANID
// MULTISTORE
public class TotalDataResponse extends DefaultDataResponse { 

	/**
	 * Built with a response flag such as 2003 or 2005 from the return codes above.
	 */
	public TotalDataResponse (int responseFlag) {
		super(responseFlag);
	}
	/**
	 * Both totals start at 0; totalPrecision starts at -1, the default named in the package notes
	 * above.
	 */
	public long grossTotal;
	public long netTotal;
	public int  totalPrecision =-1;
}
