package teldaZa;

import application.UEApplication;
import application.rewards.DiscountRewardDataResponse;
import application.rewards.RewardElement;
import application.transaction.AdjustmentData;
import application.transaction.BeginTransactionData;
import application.transaction.CancelOperationData;
import application.transaction.DefaultDataResponse;
import application.transaction.EndTransactionData;
import application.transaction.ItemEntryData;
import application.transaction.ItemPointsData;
import application.transaction.ItemQuantityData;
import application.transaction.ItemSvData;
import application.transaction.MemberIdData;
import application.transaction.MemberIdDataResponse;
import application.transaction.ResumeTransactionData;
import application.transaction.SuspendTransactionData;
import application.transaction.SuspendTransactionDataResponse;
import application.transaction.TenderEntryData;
import application.transaction.TotalData;
import application.transaction.TotalDataResponse;
import application.transaction.TransactionElement;
import application.transaction.TriggerCodeData;

import communication.UEErrors;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;


/**
 * Forwards every call to UEApplication and records each element of the current transaction. On a
 * comm error (2001) the recorded transaction is replayed once on the backup.
 */
public class UEEngine extends UEApplication
{
	
	public UEEngine (String locationCode, String props)
	{
		super (locationCode, props);
	}

    /**
     * Used only by itemInquiry to get a separate engine with its own transaction list and
     * adjustment ids.
     */
    private UEEngine()
    {
    	// Default constructor.
    	super ();
    }




    /**
     * Elements sent since the last beginTransaction, in send order. retryTransaction replays them.
     */
    protected ArrayList<TransactionElement> transaction = new ArrayList<TransactionElement>();


    /*====================================================================================================
     * start of java engine method
     ====================================================================================================*/

    /**
     * start a transaction - clear prior data and pass on to next layers
     * if the response flag is 2001, retry logic will be applied
     * @param data - beginTransactionData containing required data
     * @return DefaultDataResponse object containing response flag
     */
    @Override
    public synchronized DefaultDataResponse beginTransaction(BeginTransactionData data) 
    {
        // Clearing first makes the begin element the first one recorded, so a replay starts with
        // it. Adjustment ids restart at 1 for the new transaction.
        transaction.clear();
        this.adjustments.reset();
        return genericMethodCall(data);
    }

    /**
     * end a transaction - pass on to next layers
     * if the response flag is 2001, retry logic will be applied
     * @param data - endTransactionData containing required data
     * @return DefaultDataResponse object containing response flag
     */
    @Override
    public DefaultDataResponse endTransaction(EndTransactionData data) 
    {
    	return genericMethodCall(data);
    }

    /**
     * process memberId request - pass on to next layers
     * if the response flag is 2001, retry logic will be applied
     * @param data - MemberIdData containing required data
     * @return MemberIdDataResponse object containing response flag, and if successful it will also include member data
     */
    @Override
    public MemberIdDataResponse memberId(MemberIdData data)
    {
    	// Error paths return a plain DefaultDataResponse, such as 2000 from processGenericData or
    	// 1001 from a failed retry, so only the flag can be passed on.
    	DefaultDataResponse ret = genericMethodCall(data);
    	// since the return of genericMethodCall is a generic type, we need to determine whether or not we can type cast the return object as specific.
    	if (ret instanceof MemberIdDataResponse)
    		return (MemberIdDataResponse) ret;
    	else
    		return new MemberIdDataResponse (ret.responseFlag);
    }

    /**
     * process item entry - pass on to next layers
     * if the response flag is 2001, retry logic will be applied
     * @param data - ItemEntryData containing required data
     * @return DefaultDataResponse object containing response flag, and if successful it will also include item data
     */
    @Override
    public DefaultDataResponse itemEntry(ItemEntryData data)
    {
    	return genericMethodCall(data);
    }

    /**
     * process adjustment entry - pass on to next layers
     * if the response flag is 2001, retry logic will be applied
     * @param data - AdjustmentData containing required data
     * @return DefaultDataResponse object containing response flag
     */
    @Override
    public DefaultDataResponse adjustment(AdjustmentData data)
    {
    	return genericMethodCall(data);
    }

    /**
     * process total request - pass on to next layers
     * if the response flag is 2001, retry logic will be applied
     * @param data - TotalData containing required data
     * @return TotalDataResponse object containing response flag
     */
    @Override
    public TotalDataResponse total(TotalData data)
    {
    	DefaultDataResponse ret = genericMethodCall(data);
    	// since the return of genericMethodCall is a generic type, we need to determine whether or not we can type cast the return object as specific.
    	if (ret instanceof TotalDataResponse)
    		return (TotalDataResponse) ret;
    	else
    		return new TotalDataResponse (ret.responseFlag);
    }

    /**
     * process tender entry - pass on to next layers
     * if the response flag is 2001, retry logic will be applied
     * @param data - TenderEntryData containing required data
     * @return DefaultDataResponse object containing response flag
     */
    @Override
    public DefaultDataResponse tenderEntry(TenderEntryData data)
    {
    	return genericMethodCall(data);
    }

    /**
     * process suspend transaction request - pass on to next layers
     * if the response flag is 2001, retry logic will be applied
     * @param data - SuspendTransactionData containing required data
     * @return SuspendTransactionDataResponse object containing response flag, and if successful it will also include suspendNumber data
     */
    @Override
    public SuspendTransactionDataResponse suspendTransaction(SuspendTransactionData data)
    {
    	DefaultDataResponse ret = genericMethodCall(data);
    	// since the return of genericMethodCall is a generic type, we need to determine whether or not we can type cast the return object as specific.
    	if (ret instanceof SuspendTransactionDataResponse)
    		return (SuspendTransactionDataResponse) ret;
    	else
    		return new SuspendTransactionDataResponse (ret.responseFlag);
    }

    /**
     * process resume transaction request - pass on to next layers
     * if the response flag is 2001, retry logic will be applied
     * @param data - ResumeTransactionData containing required data
     * @return DefaultDataResponse object containing response flag
     */
    @Override
    public DefaultDataResponse resumeTransaction(ResumeTransactionData data)
    {
    	return genericMethodCall(data);
    }

    /**
     * process item quantity entry - pass on to next layers
     * if the response flag is 2001, retry logic will be applied
     * @param data - ItemQuantityData containing required data
     * @return DefaultDataResponse object containing response flag
     */
    @Override
    public DefaultDataResponse itemQuantity(ItemQuantityData data)
    {
    	return genericMethodCall(data);
    }

    /**
     * process trigger code entry - pass on to next layers
     * if the response flag is 2001, retry logic will be applied
     * @param data - TriggerCodeData containing required data
     * @return DefaultDataResponse object containing response flag
     */
    @Override
    public DefaultDataResponse triggerCode(TriggerCodeData data)
    {
    	return genericMethodCall(data);
    }

    /**
     * process item entry points - pass on to next layers
     * if the response flag is 2001, retry logic will be applied
     * @param data - ItemPointsData containing required data
     * @return DefaultDataResponse object containing response flag
     */
    @Override
    public DefaultDataResponse itemPoints(ItemPointsData data)
    {
    	return genericMethodCall(data);
    }

    /**
     * process item SV entry - pass on to next layers
     * if the response flag is 2001, retry logic will be applied
     * @param data - ItemSvData containing required data
     * @return DefaultDataResponse object containing response flag
     */
    @Override
    public DefaultDataResponse itemSv(ItemSvData data)
    {
    	return genericMethodCall(data);
    }

    /**
     * process cancel operation request - pass on to next layers
     * if the response flag is 2001, retry logic will be applied
     * @param data - CancelOperationData containing required data
     * @return DefaultDataResponse object containing response flag
     */
    @Override
    public DefaultDataResponse cancelOperation(CancelOperationData data)
    {
    	return genericMethodCall(data);
    }

    /**
    * Implements the retryLogic.
    *
    * Call the method defined by the TransactionElement type,
    * On a comm error, switch to the backup and replay all previous transaction elements.
    *
    * @param data The transaction element.
    * @return The responseflag to decide what to do.
    */
    private synchronized DefaultDataResponse genericMethodCall(TransactionElement data)
    {
        // The element is recorded before the call, so a replay after 2001 resends this element
        // too.
        transaction.add(data.clone());
        logger.fine("processing packet type " + data.getClass().getName() );
        DefaultDataResponse ret = processGenericData(data);

        // Flags other than 2001 are only logged and returned unchanged. Only 2001 triggers the
        // replay.
        switch(ret.responseFlag)
        {
            case UEErrors.UEE_OK:
                break; // Nominal case.

            case UEErrors.UEE_OFFLINE:
            case UEErrors.UEE_ERROR:
            case UEErrors.UEE_NOT_IN_TRANSACTION:
            case UEErrors.UEE_IN_TRANSACTION:
            case UEErrors.UEE_QUANTITY_OVERFLOW:
            case UEErrors.UEE_BAD_PRICE:
            case UEErrors.UEE_INTERNAL_ERROR: // Invalid case but not strictly comm error.
                logger.severe("Error " +
                        getLastError() + " processing class " + data.getClass().getName() + ", return " + ret.responseFlag);
                break;

            case UEErrors.UEE_COMM_ERROR: // Comm error, retry transaction
                logger.severe("Comm Error " +
                        getLastError() + " processing class " + data.getClass().getName());
                // The 2001 is replaced by the replay outcome: the last replayed flag when all
                // elements pass, otherwise 1001.
                ret = retryTransaction();
                break;

            default:
                logger.warning("Processing class " + data.getClass().getName() + " returned " + ret.responseFlag);
                break;
        }

        return ret;
    }

    /*====================================================================================================
	 *end of java engine method
	 =====================================================================================================*/


    /**
     * process engine method call
     * @param data the data containing the transaction element to be written
     * @return the DefaultDataResponse object
     */
    private DefaultDataResponse processGenericData(TransactionElement data)
    {
        // Classes are compared exactly, so a subclass of a listed type is not dispatched and gets
        // 2000.
        Class<? extends TransactionElement> c = data.getClass();
        logger.finer(data.getClass().getCanonicalName());

        if (c == BeginTransactionData.class)
        {
            // The super methods are called directly, so a replay does not record the element again
            // or change the list while it is being iterated.
            return super.beginTransaction((BeginTransactionData)data);
        } else
        if (c == MemberIdData.class)
        {
            return super.memberId((MemberIdData)data);
        } else
        if (c == ItemEntryData.class)
        {
            return super.itemEntry((ItemEntryData)data);
        } else
        if (c == AdjustmentData.class)
        {
            return super.adjustment((AdjustmentData)data);
        } else
        if (c == TotalData.class)
        {
            return super.total((TotalData)data);
        } else
        if (c == TenderEntryData.class)
        {
            return super.tenderEntry((TenderEntryData)data);
        } else
        if (c == EndTransactionData.class)
        {
            return super.endTransaction((EndTransactionData)data);
        }
        else
        if (c == SuspendTransactionData.class)
        {
            return super.suspendTransaction ((SuspendTransactionData)data);
        } else
        if (c == ResumeTransactionData.class)
        {
            return super.resumeTransaction ((ResumeTransactionData)data);
        }
        else
        if (c == ItemQuantityData.class)
        {
            return super.itemQuantity ((ItemQuantityData)data);
        } else
        if (c == TriggerCodeData.class)
        {
            return super.triggerCode ((TriggerCodeData)data);
        } else
        if (c == ItemPointsData.class)
        {
            return super.itemPoints ((ItemPointsData)data);
        } else
        if (c == ItemSvData.class)
        {
            return super.itemSv ((ItemSvData)data);
        } else
        if (c == CancelOperationData.class)
        {
            return super.cancelOperation ((CancelOperationData)data);
        }

        // Unknown element types get 2000, which genericMethodCall logs as an error.
        return new DefaultDataResponse(UEErrors.UEE_ERROR);
    }

    /*
     * Pass-through to the Backup server.
     */
    private DefaultDataResponse retryTransaction()
    {

        // With an empty list the replay reports 0.
        DefaultDataResponse ret = new DefaultDataResponse(UEErrors.UEE_OK);
        logger.entering("UEEngine", "retryTransaction");
        // Only one switch to the backup is allowed. A second comm error after it ends with 1001
        // and no replay.
        if (this.connectOnBackup)
        {

            logger.warning(" backup server failed ... going offline");
            return new DefaultDataResponse(UEErrors.UEE_OFFLINE); // Self Destroy.
        }

        // Set before replaying, so a failure during the replay is not retried again.
        this.connectOnBackup = true;


        for (TransactionElement tel: transaction)
        {
            // Both reward lists are fetched before each resent element and their results are
            // dropped. The compacted call also fills in empty descriptions.
            this.getRewardsLast();
            this.getRewardsCompactedLast();
            ret = processGenericData(tel);

            // Any flag of 2000 or more, including 2001 and 2099, stops the replay and reports
            // 1001. Flags below 2000 let it continue.
            if (ret.responseFlag >= UEErrors.UEE_ERROR) // IF probleme
            {
                logger.severe(" backup server failed ... going offline");
                ret.responseFlag = UEErrors.UEE_OFFLINE;
                break;
            }
        }

        logger.exiting("UEEngine", "retryTransaction",ret);
        return ret;
    }


    private Adjustments        adjustments = new Adjustments();


    /**
     * Holds the description from the last manualDiscount call that had one. beginTransaction does
     * not clear it.
     */
    private String manualDiscountDescription="";

    @Override
    public List<RewardElement> getRewardsCompactedLast() {
    	List<RewardElement> rewards=super.getRewardsCompactedLast();
        
    	// Discounts without a description get the last manual discount description.
    	for (RewardElement rewardElement : rewards) {
			// Whitespace-only descriptions count as empty. The elements returned by super are
			// changed in place.
			if ((rewardElement instanceof DiscountRewardDataResponse) && ((DiscountRewardDataResponse)rewardElement).getDiscountDescription().trim().length()==0)
			{
				((DiscountRewardDataResponse)rewardElement).setDiscountDescription(manualDiscountDescription);
			}
		}
    	
    	return rewards;
    }


    /*
     * This Method allows to call system method for Item lookup with rewards calculation
     *
     */
    public ItemInquiryReturnClassValue itemInquiry(ItemEntryData data)
    {

        // Runs a begin/item/end sequence on a separate engine, so this engine's recorded
        // transaction and adjustment ids stay untouched. It stops at the first nonzero flag and
        // leaves rewards null.
        logger.fine(">>>itemInquiry entry , data="+data);
        // Create a new instance

        UEEngine engine = new UEEngine();

        // allocate space for returned value
        ItemInquiryReturnClassValue returnValue = new ItemInquiryReturnClassValue();

        DefaultDataResponse ret;
        // do a full transaction to get item lookup and rewards calculations and then return
        BeginTransactionData btd = new BeginTransactionData();
        EndTransactionData etd = new EndTransactionData();

        Date date;
        SimpleDateFormat formatterDate;
        SimpleDateFormat formatterTime;
        // Six digits each, for example 14:07:09 becomes "140709" with the time pattern.
        formatterDate = new SimpleDateFormat("MMddyy");
        formatterTime = new SimpleDateFormat("HHmmss");
        date = new Date ();

        // Fixed values, the same for every inquiry.
        btd.transactionMode=BeginTransactionData.TRANSACTION_MODE_NORMAL;
        btd.startDate = formatterDate.format(date);
        btd.startTime = formatterTime.format(date);
        btd.fuelFlag = BeginTransactionData.FUEL_FLAG_NONFUELTRANSACTION;
        btd.posOperatorNumber = 99999999L;
        btd.operatorLanguageOverride = "00";	// have to send some value but won't matter for now
        btd.termId = "TEST9999";
        btd.transId = "TEST9999";

        ret = engine.beginTransaction(btd);
        returnValue.responseFlag = ret.responseFlag;
        if (returnValue.responseFlag != 0)
            return returnValue;

        // process item entry passed in
        ret = engine.itemEntry(data);
        returnValue.responseFlag = ret.responseFlag;
        if (returnValue.responseFlag != 0)
            return returnValue;

        // A fresh Date, so the end time is taken after the item entry.
        date = new Date ();
        etd.status = EndTransactionData.STATUS_COMPLETE;	// doesn't matter
        etd.endDate = formatterDate.format(date);
        etd.endTime = formatterTime.format(date);

        ret = engine.endTransaction(etd);
        // Rewards are read even when the end flag is not 0.
        returnValue.responseFlag = ret.responseFlag;

        returnValue.rewards = engine.getRewardsCompacted();

        logger.fine(">>>itemInquiry exit , data="+data);

        return returnValue;

    }


    /*
     * This method allows to call UE in a transaction to register an item sale ...
     *
     */
    public DefaultDataResponse itemSale(ItemEntryData ied,boolean isEdit,boolean isVoid)
    {
        // This value is always replaced: a void takes the itemQuantity result, anything else takes
        // the itemEntry result.
        DefaultDataResponse ret = new DefaultDataResponse (UEErrors.UEE_ERROR);

        // An edit or void first sends a quantity record with 999 for the same entry id. A void
        // stops there, and an edit then re-enters the item.
        if (isEdit || isVoid)
        {
            ItemQuantityData itemQuantityData = new ItemQuantityData ();
            itemQuantityData.entryFlag =0;
            itemQuantityData.itemEntryId=ied.itemEntryId;
            itemQuantityData.rewardChecksum="";
            itemQuantityData.quantity=999;

            ret=itemQuantity(itemQuantityData);
        }

        if (!isVoid)
            ret=itemEntry(ied);

        return ret;
    }


    public DefaultDataResponse manualDiscount(ItemEntryData ied, String manualDiscountId, int discountType, long amount,
            String description)
    {
        // The description also applies to every later discount whose description is empty, not
        // just this one.
        manualDiscountDescription = description;
        return manualDiscount(ied,manualDiscountId,discountType, amount);
    }


    /*
     * Applies a manual discount to the given item, or to the transaction when no item is given.
     * A discount already registered with the same id is removed first.
     */
    public DefaultDataResponse manualDiscount(ItemEntryData ied, String manualDiscountId, int discountType, long amount)
    {
    	// With no item the discount uses entry 0, department 0 and level 3.
    	int entryId=0; // if no item discount mimics a transaction discount.
    	int level=3; // transaction discount level

    	int dept=0;
    	if (ied!=null)
    	{
    		entryId=ied.itemEntryId;
    		level=0; // Item discount
    		dept=ied.dept;
    	}

    	// Looks up by item entry and discount id. 0 means nothing is registered yet.
    	int adjustmentId=adjustments.contains(entryId, manualDiscountId);
    	AdjustmentData adjustmentData = new AdjustmentData ();

    	// When the discount is already registered, its header is sent with flag 1 before the new
    	// insert.
    	if (adjustmentId!=0)
    	{
	    	adjustmentData.entryId=adjustmentId;
	    	adjustmentData.adjustmentFlag=1;
	    	adjustmentData.adjustmentType=discountType;
	    	adjustmentData.adjustmentLevel=level;
	    	adjustmentData.calculationType=1;
	    	adjustmentData.itemEntryId=entryId;
	    	adjustmentData.matchNetUnitPrice=0;
	    	adjustmentData.dept=dept;
	    	adjustmentData.unitAdjustment=0;
	    	adjustmentData.quantityType=0;
	    	adjustmentData.quantity=1;
	    	adjustmentData.tlqFlag=0; //TLQ Scanning not supported.
	    	adjustmentData.discountableFlag=0;
	    	adjustmentData.rewardCalculation=1;
	    	adjustmentData.priority=1;

    		DefaultDataResponse ret;

    		ret= adjustment(adjustmentData);

    		// The removal must answer 1 to continue. Any other flag returns 2000 without
    		// inserting.
    		if (ret.responseFlag!=1)
    			return new DefaultDataResponse (UEErrors.UEE_ERROR);
    	}

    	// The same AdjustmentData object is reused, so every field is set again. The new id
    	// replaces the stored one for this entry and discount, and it is used up even if the
    	// insert fails.
    	adjustmentData.entryId=adjustments.add(entryId, manualDiscountId);
    	adjustmentData.adjustmentFlag=2; // Insert
    	adjustmentData.adjustmentType=1;
    	adjustmentData.adjustmentLevel=level;
    	adjustmentData.calculationType=discountType;
    	adjustmentData.itemEntryId=entryId; // For item Discounts
    	adjustmentData.matchNetUnitPrice=0;
    	adjustmentData.dept=dept;
    	adjustmentData.unitAdjustment=amount; // The $ amount to discount.
    	adjustmentData.quantityType=0;
    	adjustmentData.quantity=1;
    	adjustmentData.tlqFlag=0; //TLQ Scanning not supported.
    	adjustmentData.discountableFlag=0;
    	adjustmentData.rewardCalculation=1;
    	adjustmentData.priority=1;

    	return adjustment(adjustmentData);

    }



}
