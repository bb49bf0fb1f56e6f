/*
 * Turns each POS transaction call into one outbound protocol message on a SocketComm and one
 * checked reply, then maps the reply flag or a caught failure into a response object with an error
 * code. beginTransaction opens a fresh connection, sends connection initialization and
 * BeginTransaction, and stores the terminal and transaction ids that every later message reuses.
 * An inTransaction flag gates the calls: the item, total, tender, member and suspend calls need an
 * open transaction, while resumeTransaction needs none. Every reply passes through the reward
 * collector, and caught failures are recorded in lastError and returned as codes.
 */
package application;

import application.rewards.RewardElement;
import application.rewards.UEApplicationRewards;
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
import application.transaction.TriggerCodeData;

import communication.MessageVersions;
import communication.SocketComm;
import communication.UEConfigurator;
import communication.UEErrors;
import communication.UEExceptionComm;
import communication.UEExceptionOffline;
import communication.UEExceptionWrongBuild;
import communication.UEExceptionWrongVersion;
import communication.UELogger;
import communication.messages.inbound.AdjustmentResponse;
import communication.messages.inbound.BeginTransactionResponse;
import communication.messages.inbound.CancelOperationResponse;
import communication.messages.inbound.ConnectionInitializationResponse;
import communication.messages.inbound.EndTransactionResponse;
import communication.messages.inbound.InboundMessage;
import communication.messages.inbound.InboundMessageTypes;
import communication.messages.inbound.ItemEntryResponse;
import communication.messages.inbound.ItemPointsResponse;
import communication.messages.inbound.ItemQuantityResponse;
import communication.messages.inbound.ItemSvResponse;
import communication.messages.inbound.MemberIdResponse;
import communication.messages.inbound.ResumeTransactionResponse;
import communication.messages.inbound.SuspendTransactionResponse;
import communication.messages.inbound.TenderEntryResponse;
import communication.messages.inbound.TotalResponse;
import communication.messages.inbound.TriggerCodeResponse;
import communication.messages.outbound.Adjustment;
import communication.messages.outbound.BeginTransaction;
import communication.messages.outbound.CancelOperation;
import communication.messages.outbound.ConnectionInitialization;
import communication.messages.outbound.EndTransaction;
import communication.messages.outbound.ItemEntry;
import communication.messages.outbound.ItemPoints;
import communication.messages.outbound.ItemQuantity;
import communication.messages.outbound.ItemSv;
import communication.messages.outbound.MemberId;
import communication.messages.outbound.ResumeTransaction;
import communication.messages.outbound.SuspendTransaction;
import communication.messages.outbound.TenderEntry;
import communication.messages.outbound.Total;
import communication.messages.outbound.TriggerCode;

import java.util.List;
import java.util.logging.Logger;

/*****************************************************
 * Integration layer between the POS application and the engine:
 * wraps the transaction messages exchanged over the socket
 *****************************************************
 */
public class UEApplication {
	

	/*****************************************   
	 * Constructor for standalone, i.e initializing the configuration
	 * @param props
	 *****************************************
	 */
	public UEApplication(String locationCode, String props){
		// locationCode is static, so it is shared by every instance and goes into each
		// ConnectionInitialization that beginTransaction sends.
		UEApplication.locationCode = locationCode;
		inTransaction = false;
		// Configuration is initialized before the default price precision is read from it, with 2
		// passed as the fallback; the result goes into the static field that every PriceConverter
		// call shares.
		UEConfigurator.initialize(props);
		PriceConverter.defaultPricePrecision = UEConfigurator.getProperty("defaultPricePrecision", 2);
	}
	
	/*****************************************
	 * Protected constructor for integration
	 *****************************************
	 */
	protected UEApplication() {
		// Unlike the public constructor, this one neither initializes the configuration nor sets
		// locationCode or the default price precision, leaving them as they are.
		inTransaction = false;
	}
	
	/*****************************************
	 * Return the full string for version and releases
	 * @return verionString 
	 *****************************************
	 */
	public String getVersionString(){
		return "Acme UEEngine library for Retailco - protocol Spec. V1.0b20 R:2.032.092 09/mag/2012";
	}

	/*****************************************
	 * Return the last caught exception as a string, preformatted with the class name
	 * @return errorString
	 *****************************************
	 */
	public synchronized String getLastError(){
		// Each caught failure and each rejected state check overwrites lastError, so it describes
		// only the most recent problem; it is never cleared on success.
		return lastError;
	}
	
	/*******************************************
	 * Connect on socket
	 * @throws UEExceptionComm
	 *******************************************
	 */
	protected void connect() throws UEExceptionComm {
		// The previous SocketComm is closed and replaced on every connect, so each
		// beginTransaction starts on a new connection; connectOnBackup picks connectBackup instead
		// of connect.
		sc.close();
		sc = new SocketComm();
		if ( connectOnBackup ) sc.connectBackup();
		else sc.connect();
	}
	
	/*******************************************
	 * Gestione Eccezioni
	 * @param data
	 * @return DataResponse
	 *******************************************
	 */
	public synchronized DefaultDataResponse beginTransaction( BeginTransactionData data ) {
		// Opening a transaction takes three steps on one new connection: normalising the ids,
		// connection initialization, then BeginTransaction; the transaction opens when the begin
		// reply flag is ALL_IS_WELL or PROMOTION_DATA_UNAVAILABLE, or when the connection fails.
		try{
			ConnectionInitializationResponse cir = null;
			boolean error = false;
			// check fields length
			if ( data.transId.length() > 8 ){ 
				transId = zeroFillLeft( data.transId.substring(data.transId.length() -8 ), 8 );
				logger.warning("Transaction id adjusted from " + data.transId + " to " + transId );
			}
			else {
				transId = zeroFillLeft( data.transId, 8 );
				logger.fine("Using transId =" + transId );
			}
			// Same rule as the transaction id; the stored value is reused by every later message
			// of this transaction, including a resume.
			if ( data.termId.length() > 8 ){ 
				termId = zeroFillLeft( data.termId.substring(data.termId.length() -8 ), 8 );
				logger.warning("Terminal id adjusted from " + data.termId + " to " + termId );
			}
			else {
				termId = zeroFillLeft( data.termId, 8 );
				logger.fine("Using termId =" + termId );
			}
			// Reset before the first reply of the new transaction reaches the reward collector,
			// since every checkedReceive goes through it.
			appRewards.reset();
			// A connect failure is only flagged here; the messages below are still attempted and
			// the failure is raised at the error check after them.
			try{
				connect();
			} catch ( UEExceptionComm e ){
				error = true;
			}
			try{
				// The initialization reply is read before BeginTransaction is sent; a
				// communication or offline failure here only sets the error flag and leaves cir
				// null.
				sc.send(new ConnectionInitialization( locationCode, MessageVersions.v1_0, MessageVersions.b20 ));
				// EID_TRANSACTIONAL is the entry id passed for replies not tied to an item entry.
				cir = (ConnectionInitializationResponse)checkedReceive( InboundMessageTypes.CONNECTION_INITIALIZATION_RESPONSE, RewardElement.EID_TRANSACTIONAL );
			} catch ( UEExceptionComm e ){
				error = true;
			} catch ( UEExceptionOffline e ){
				error = true;
			}
			// BeginTransaction goes out before the error flag and the initialization status are
			// examined, carrying the normalised ids and the caller's fields unchanged.
			sc.send(new BeginTransaction( termId, 
					transId, 
					data.transactionMode, 
					data.startDate, 
					data.startTime, 
					data.fuelFlag, 
					data.posOperatorNumber,
					data.operatorLanguageOverride ));	
			// Throwing here lands in the UEExceptionComm handler, which returns UEE_COMM_ERROR yet
			// marks the transaction open; it also keeps a null cir from being read.
			if ( error ) throw new UEExceptionComm("Error in connecting in begin transaction");
			// A bad initialization status is returned offset by 100, so status 3 becomes code 103;
			// no begin reply is read and inTransaction keeps its previous value.
			if ( cir.getStatusIndicator() != ConnectionInitializationResponse.ALL_IS_WELL ) {
				lastError = "Bad status from initialization" + cir.getStatusIndicator();
				return new DefaultDataResponse(  100+cir.getStatusIndicator() );
			}
			BeginTransactionResponse btr = (BeginTransactionResponse)checkedReceive( InboundMessageTypes.BEGIN_TRANSACTION_RESPONSE, RewardElement.EID_TRANSACTIONAL );
			int ret = btr.getResponseFlag();
			// Both accepted flags open the transaction; any other flag closes the socket and
			// leaves the instance out of transaction, and in every case the raw flag is returned.
			switch(ret){
			case BeginTransactionResponse.ALL_IS_WELL:
			case BeginTransactionResponse.PROMOTION_DATA_UNAVAILABLE: inTransaction = true; break;
			default: inTransaction = false;
			sc.close();
			break;
			}
			return new DefaultDataResponse( ret );
		} catch ( UEExceptionOffline e ){
			// Offline and communication failures still mark the transaction open, so later calls
			// pass checkIfInTransaction and report their own offline or communication errors
			// instead of UEE_NOT_IN_TRANSACTION.
			inTransaction = true; 
			lastError = e.getClass().getName() + "," + e.getMessage();
			logger.severe( lastError );
			return new DefaultDataResponse( UEErrors.UEE_COMM_ERROR );
		} catch ( UEExceptionComm e ){
			inTransaction = true; 
			lastError = e.getClass().getName() + "," + e.getMessage();
			logger.severe( lastError );
			return new DefaultDataResponse( UEErrors.UEE_COMM_ERROR );
		} catch ( UEExceptionWrongBuild e ){
			// A wrong build or protocol version leaves the transaction closed and is reported as
			// the generic UEE_ERROR.
			inTransaction = false; 
			lastError = e.getClass().getName() + "," + e.getMessage();
			logger.severe( lastError );
			return new DefaultDataResponse( UEErrors.UEE_ERROR );
		} catch ( UEExceptionWrongVersion e ){
			inTransaction = false; 
			lastError = e.getClass().getName() + "," + e.getMessage();
			logger.severe( lastError );
			return new DefaultDataResponse( UEErrors.UEE_ERROR );
		}
	} // beginTransaction
	
	public synchronized DefaultDataResponse endTransaction(EndTransactionData data) {
		if ( !checkIfInTransaction() ) return new DefaultDataResponse( UEErrors.UEE_NOT_IN_TRANSACTION );
		try {
			// The transaction is closed and the backup choice reset before anything is sent, so
			// even a failed end leaves the instance out of transaction and the next connect uses
			// connect rather than connectBackup.
			inTransaction = false;
			connectOnBackup = false;
			sc.send(new EndTransaction( termId, 
					transId, 
					data.status, 
					data.endDate,
					data.endTime ));	
			// The transaction log is written right after the send, before the reply is awaited;
			// both failure handlers also call it, so it is written even when the send itself
			// fails.
			sc.writeTransactionLog();
			EndTransactionResponse etr = (EndTransactionResponse)checkedReceive( InboundMessageTypes.END_TRANSACTION_RESPONSE, RewardElement.EID_TRANSACTIONAL );
			// The socket is closed only after a reply of the right type; on failure it stays open
			// until the next connect closes it.
			sc.close();
			return new DefaultDataResponse( etr.getResponseFlag() );
		} catch ( UEExceptionOffline e ){
			lastError = e.getClass().getName() + "," + e.getMessage();
			logger.severe( lastError );
			sc.writeTransactionLog();
			return new DefaultDataResponse( UEErrors.UEE_OFFLINE );
		} catch ( UEExceptionComm e ){
			lastError = e.getClass().getName() + "," + e.getMessage();
			logger.severe( lastError );
			sc.writeTransactionLog();
			return new DefaultDataResponse( UEErrors.UEE_OFFLINE );
		}
	} // endTransaction
	
	public synchronized MemberIdDataResponse memberId( MemberIdData data ){
		if ( !checkIfInTransaction() ) return new MemberIdDataResponse( UEErrors.UEE_NOT_IN_TRANSACTION );
		try {
			// The member id is trimmed, then fitted to 20 characters: 123 gets 17 leading zeros,
			// while a longer id keeps its first 20 characters, the opposite end from the id
			// handling in beginTransaction.
			String filledId = zeroFillLeft( data.memberId.trim(), 20 );
			sc.send(new MemberId( termId,
					transId,
					filledId,
					data.entryFlag,
					data.type));
			MemberIdResponse mir = (MemberIdResponse)checkedReceive( InboundMessageTypes.MEMBER_ID_RESPONSE, RewardElement.EID_TRANSACTIONAL );
			// The reply flag and the member details are copied field by field from the engine
			// reply into the caller's response.
			MemberIdDataResponse reply = new MemberIdDataResponse( mir.getResponseFlag() );
			reply.firstName = mir.getFirstName();
			reply.lastName = mir.getLastName();
			reply.memberFlag = mir.getMemberFlag();
			reply.memberId = mir.getMemberId();
			reply.secondaryId = mir.getSecondaryId();
			reply.secondaryIdType = mir.getSecondaryIdType();
			return reply;
		} catch ( UEExceptionOffline e ){
			lastError = e.getClass().getName() + "," + e.getMessage();
			logger.severe( lastError );
			return new MemberIdDataResponse( UEErrors.UEE_OFFLINE );
		} catch ( UEExceptionComm e ){
			lastError = e.getClass().getName() + "," + e.getMessage();
			logger.severe( lastError );
			return new MemberIdDataResponse( UEErrors.UEE_COMM_ERROR );
		}
	} // memberId

	
	public synchronized DefaultDataResponse itemEntry( ItemEntryData data ) {
		if ( !checkIfInTransaction() ) return new DefaultDataResponse( UEErrors.UEE_NOT_IN_TRANSACTION );
		try {
			// The item code is trimmed and fitted to 16 characters the same way, so a longer code
			// keeps its first 16.
			String filledItemCode = zeroFillLeft( data.itemCode.trim(), 16 );
			// All message arguments are evaluated before send, so a negative price or a precision
			// outside -1 to 5 throws UEExceptionBadPrice and nothing is sent; a precision of -1
			// goes out as the default precision.
			sc.send(new ItemEntry( termId,
					transId,
					data.itemEntryId,
					data.entryFlag,
					data.returnFlag,
					filledItemCode,
					data.familyCode,
					data.dept,
					data.clearanceLevel,
					PriceConverter.convertDefaultPricePrecision(data.pricePrecision),
					PriceConverter.convertPriceToEngine( data.unitPrice, data.pricePrecision),
					data.quantityType,
					data.quantitySubType,
					data.quantityPrecision,
					data.quantity,
					data.discountFlag,
					data.tlqFlag,
					PriceConverter.convertPriceToEngine( data.alternatePrice, data.pricePrecision)));	
			// Item-level replies are received with the item entry id rather than
			// EID_TRANSACTIONAL, as in adjustment, itemQuantity, itemPoints and itemSv.
			ItemEntryResponse ier = (ItemEntryResponse)checkedReceive( InboundMessageTypes.ITEM_ENTRY_RESPONSE, data.itemEntryId );
			return new DefaultDataResponse( ier.getResponseFlag() );
		} catch ( UEExceptionBadPrice ex2 ){
			lastError = ex2.getClass().getName() + "," + ex2.getMessage();
			logger.severe( lastError );
			return new DefaultDataResponse( UEErrors.UEE_BAD_PRICE );
		} catch ( UEExceptionOffline e ){
			lastError = e.getClass().getName() + "," + e.getMessage();
			logger.severe( lastError );
			return new DefaultDataResponse( UEErrors.UEE_OFFLINE );
		} catch ( UEExceptionComm e ){
			lastError = e.getClass().getName() + "," + e.getMessage();
			logger.severe( lastError );
			return new DefaultDataResponse( UEErrors.UEE_COMM_ERROR );
		}
	} // itemEntry
	
	public synchronized DefaultDataResponse adjustment( AdjustmentData data ) {
		if ( !checkIfInTransaction() ) return new DefaultDataResponse( UEErrors.UEE_NOT_IN_TRANSACTION );
		try{
			// The matched net unit price and the unit adjustment each carry their own precision,
			// normalised and validated separately; the reply is keyed by the adjusted item's entry
			// id, not by the adjustment's own entryId.
			sc.send( new Adjustment( termId,
				transId,
				data.entryId,
				data.adjustmentFlag,
				data.adjustmentType,
				data.adjustmentLevel,
				data.calculationType,
				data.itemEntryId,
				PriceConverter.convertDefaultPricePrecision(data.MNUPrecision),
				PriceConverter.convertPriceToEngine(data.matchNetUnitPrice, data.MNUPrecision ),
				data.dept,
				PriceConverter.convertDefaultPricePrecision(data.adjustmentPrecision),
				PriceConverter.convertPriceToEngine(data.unitAdjustment, data.adjustmentPrecision ),
				data.quantityType,
				data.quantitySubType,
				data.quantityPrecision,
				data.quantity,
				data.tlqFlag,
				data.discountableFlag,
				data.rewardCalculation,
				data.priority ));
			AdjustmentResponse ar = (AdjustmentResponse)checkedReceive( InboundMessageTypes.ADJUSTMENT_RESPONSE, data.itemEntryId );
			return new DefaultDataResponse( ar.getResponseFlag() );
		} catch ( UEExceptionBadPrice ex2 ){
			lastError = ex2.getClass().getName() + "," + ex2.getMessage();
			logger.severe( lastError );
			return new DefaultDataResponse( UEErrors.UEE_BAD_PRICE );
		} catch ( UEExceptionOffline e ){
			lastError = e.getClass().getName() + "," + e.getMessage();
			logger.severe( lastError );
			return new DefaultDataResponse( UEErrors.UEE_OFFLINE );
		} catch ( UEExceptionComm e ){
			lastError = e.getClass().getName() + "," + e.getMessage();
			logger.severe( lastError );
			return new DefaultDataResponse( UEErrors.UEE_COMM_ERROR );
		}
	} // adjustment
	
	public synchronized TotalDataResponse total( TotalData data ) {
		if ( !checkIfInTransaction() ) return new TotalDataResponse( UEErrors.UEE_NOT_IN_TRANSACTION );
		try {
			// The POS total and the user total share totalPrecision, so both are validated against
			// the same precision.
			sc.send(new Total( termId,
					transId,
					PriceConverter.convertDefaultPricePrecision(data.totalPrecision),
					PriceConverter.convertPriceToEngine(data.total, data.totalPrecision), 
					PriceConverter.convertPriceToEngine(data.userTotal, data.totalPrecision),
					data.date,
					data.time ));	
			TotalResponse tr = (TotalResponse)checkedReceive( InboundMessageTypes.TOTAL_RESPONSE, RewardElement.EID_TRANSACTIONAL );
			TotalDataResponse tdr = new TotalDataResponse(tr.getResponseFlag());
			// Reply amounts are rescaled from the engine's precision to the default: with default
			// 2 and reply precision 3, a net total of 10995 becomes 1099.
			tdr.netTotal = PriceConverter.convertPriceFromEngine(tr.getNetTotal(),tr.getTotalPrecision() );
			tdr.grossTotal = PriceConverter.convertPriceFromEngine(tr.getGrossTotal(),tr.getTotalPrecision() );
			// totalPrecision reports the engine's precision, not the default precision the two
			// totals were just rescaled to.
			tdr.totalPrecision = tr.getTotalPrecision();
			return tdr;
		} catch ( UEExceptionBadPrice ex ){
			lastError = ex.getClass().getName() + "," + ex.getMessage();
			logger.severe( lastError );
			return new TotalDataResponse( UEErrors.UEE_BAD_PRICE );
		} catch ( UEExceptionOffline e ){
			lastError = e.getClass().getName() + "," + e.getMessage();
			logger.severe( lastError );
			return new TotalDataResponse( UEErrors.UEE_OFFLINE );
		} catch ( UEExceptionComm e ){
			lastError = e.getClass().getName() + "," + e.getMessage();
			logger.severe( lastError );
			return new TotalDataResponse( UEErrors.UEE_COMM_ERROR );
		}
	} // total
	
	public synchronized DefaultDataResponse tenderEntry( TenderEntryData data ){
		if ( !checkIfInTransaction() ) return new DefaultDataResponse( UEErrors.UEE_NOT_IN_TRANSACTION );
		try{
			// Only the tender amount is price-checked; the reply is received as transactional even
			// though the message carries an entryId.
			sc.send(new TenderEntry(termId,
					transId,
					data.entryId,
					data.entryFlag,
					data.tenderId,
					data.tenderSubId,
					data.bin,
					PriceConverter.convertDefaultPricePrecision(data.tenderPrecision),
					PriceConverter.convertPriceToEngine(data.tenderAmount, data.tenderPrecision)));	
			TenderEntryResponse ter = (TenderEntryResponse)checkedReceive( InboundMessageTypes.TENDER_ENTRY_RESPONSE, RewardElement.EID_TRANSACTIONAL );
			return new DefaultDataResponse( ter.getResponseFlag() );
		} catch ( UEExceptionBadPrice ex ){
			lastError = ex.getClass().getName() + "," + ex.getMessage();
			logger.severe( lastError );
			return new DefaultDataResponse( UEErrors.UEE_BAD_PRICE );
		} catch ( UEExceptionOffline e ){
			lastError = e.getClass().getName() + "," + e.getMessage();
			logger.severe( lastError );
			return new DefaultDataResponse( UEErrors.UEE_OFFLINE );
		} catch ( UEExceptionComm e ){
			lastError = e.getClass().getName() + "," + e.getMessage();
			logger.severe( lastError );
			return new DefaultDataResponse( UEErrors.UEE_COMM_ERROR );
		}
	} // tenderEntry
	
	public synchronized SuspendTransactionDataResponse suspendTransaction( SuspendTransactionData data ) {
		if ( !checkIfInTransaction() ) return new SuspendTransactionDataResponse( UEErrors.UEE_NOT_IN_TRANSACTION );
		try{
			sc.send(new SuspendTransaction( termId,
					transId,
					data.suspendFlag,
					data.resumeId));
			SuspendTransactionResponse str = (SuspendTransactionResponse)checkedReceive( InboundMessageTypes.SUSPEND_TRANSACTION_RESPONSE, RewardElement.EID_TRANSACTIONAL );
			SuspendTransactionDataResponse stdr = new SuspendTransactionDataResponse( str.getResponseFlag() );
			stdr.resumeId = str.getResumeId();
			// The transaction is closed only once a reply of the right type arrives, whatever its
			// flag; on failure the instance stays in transaction.
			inTransaction = false;
			return stdr;
		} catch ( UEExceptionOffline e ){
			lastError = e.getClass().getName() + "," + e.getMessage();
			logger.severe( lastError );
			return new SuspendTransactionDataResponse( UEErrors.UEE_OFFLINE );
		} catch ( UEExceptionComm e ){
			lastError = e.getClass().getName() + "," + e.getMessage();
			logger.severe( lastError );
			return new SuspendTransactionDataResponse( UEErrors.UEE_COMM_ERROR );
		}
	} // suspendTransaction
	
	public synchronized DefaultDataResponse resumeTransaction( ResumeTransactionData data ){
		// Resuming requires no open transaction and sends on the current socket without
		// reconnecting, reusing the terminal and transaction ids stored by the last
		// beginTransaction.
		if ( !checkIfOutOfTransaction() ) return new DefaultDataResponse( UEErrors.UEE_IN_TRANSACTION );
		try{
			sc.send(new ResumeTransaction( termId,
					transId,
					data.resumeFlag,
					data.resumeId));	
			ResumeTransactionResponse rtr = (ResumeTransactionResponse)checkedReceive( InboundMessageTypes.RESUME_TRANSACTION_RESPONSE, RewardElement.EID_TRANSACTIONAL );
			// Any reply of the right type reopens the transaction, even one whose flag reports a
			// failure.
			inTransaction = true;
			return new DefaultDataResponse( rtr.getResponseFlag() );
		} catch ( UEExceptionOffline e ){
			lastError = e.getClass().getName() + "," + e.getMessage();
			logger.severe( lastError );
			return new DefaultDataResponse( UEErrors.UEE_OFFLINE );
		} catch ( UEExceptionComm e ){
			lastError = e.getClass().getName() + "," + e.getMessage();
			logger.severe( lastError );
			return new DefaultDataResponse( UEErrors.UEE_COMM_ERROR );
		}
	} // resumeTransaction
	
	public synchronized DefaultDataResponse itemQuantity( ItemQuantityData data  ){
		if ( !checkIfInTransaction() ) return new DefaultDataResponse( UEErrors.UEE_NOT_IN_TRANSACTION );
		try{
			// The earlier item is referred to by itemEntryId, which is also the entry id passed
			// when receiving the reply.
			sc.send(new ItemQuantity( termId,
					transId,
					data.entryFlag,
					data.itemEntryId,
					data.rewardChecksum,
					data.quantity ));	
			ItemQuantityResponse iqr = (ItemQuantityResponse)checkedReceive( InboundMessageTypes.ITEM_QUANTITY_RESPONSE, data.itemEntryId );
			return new DefaultDataResponse( iqr.getResponseFlag() );
		} catch ( UEExceptionOffline e ){
			lastError = e.getClass().getName() + "," + e.getMessage();
			logger.severe( lastError );
			return new DefaultDataResponse( UEErrors.UEE_OFFLINE );
		} catch ( UEExceptionComm e ){
			lastError = e.getClass().getName() + "," + e.getMessage();
			logger.severe( lastError );
			return new DefaultDataResponse( UEErrors.UEE_COMM_ERROR );
		}
	} // itemQuantity
	
	public synchronized DefaultDataResponse triggerCode( TriggerCodeData data ) {
		if ( !checkIfInTransaction() ) return new DefaultDataResponse( UEErrors.UEE_NOT_IN_TRANSACTION );
		try{
			// The reply is received as transactional, although the message itself carries an
			// entryId.
			sc.send(new TriggerCode( termId,
					transId,
					data.entryId,
					data.entryFlag,
					data.triggerCode ));	
			TriggerCodeResponse tcr = (TriggerCodeResponse)checkedReceive( InboundMessageTypes.TRIGGER_CODE_RESPONSE, RewardElement.EID_TRANSACTIONAL );
			return new DefaultDataResponse( tcr.getResponseFlag() );
		} catch ( UEExceptionOffline e ){
			lastError = e.getClass().getName() + "," + e.getMessage();
			logger.severe( lastError );
			return new DefaultDataResponse( UEErrors.UEE_OFFLINE );
		} catch ( UEExceptionComm e ){
			lastError = e.getClass().getName() + "," + e.getMessage();
			logger.severe( lastError );
			return new DefaultDataResponse( UEErrors.UEE_COMM_ERROR );
		}
	} // triggerCode
	
	public synchronized DefaultDataResponse itemPoints( ItemPointsData data ) {
		if ( !checkIfInTransaction() ) return new DefaultDataResponse( UEErrors.UEE_NOT_IN_TRANSACTION );
		try{
			// The quantities and programId are passed through as given; no precision or value
			// check is made here.
			sc.send(new ItemPoints( termId,
					transId,
					data.itemEntryId,
					data.itemQuantity,
					data.programId,
					data.quantity ));	
			ItemPointsResponse ipr = (ItemPointsResponse)checkedReceive( InboundMessageTypes.ITEM_POINTS_RESPONSE, data.itemEntryId );
			return new DefaultDataResponse( ipr.getResponseFlag() );
		} catch ( UEExceptionOffline e ){
			lastError = e.getClass().getName() + "," + e.getMessage();
			logger.severe( lastError );
			return new DefaultDataResponse( UEErrors.UEE_OFFLINE );
		} catch ( UEExceptionComm e ){
			lastError = e.getClass().getName() + "," + e.getMessage();
			logger.severe( lastError );
			return new DefaultDataResponse( UEErrors.UEE_COMM_ERROR );
		}
	} // itemPoints
	
	public synchronized DefaultDataResponse itemSv( ItemSvData data ){
		if ( !checkIfInTransaction() )	return new DefaultDataResponse( UEErrors.UEE_NOT_IN_TRANSACTION );
		try{
			// Same fields as itemPoints plus an expiration, also passed through without checks.
			sc.send(new ItemSv( termId,
					transId,
					data.itemEntryId,
					data.itemQuantity,
					data.programId,
					data.quantity,
					data.expiration));
			ItemSvResponse isr = (ItemSvResponse)checkedReceive( InboundMessageTypes.ITEM_SV_RESPONSE, data.itemEntryId );
			return new DefaultDataResponse( isr.getResponseFlag() );
		} catch ( UEExceptionOffline e ){
			lastError = e.getClass().getName() + "," + e.getMessage();
			logger.severe( lastError );
			return new DefaultDataResponse( UEErrors.UEE_OFFLINE );
		} catch ( UEExceptionComm e ){
			lastError = e.getClass().getName() + "," + e.getMessage();
			logger.severe( lastError );
			return new DefaultDataResponse( UEErrors.UEE_COMM_ERROR );
		}
	} // itemSv
	
	public synchronized DefaultDataResponse cancelOperation( CancelOperationData data ){
		if ( !checkIfInTransaction() ) return new DefaultDataResponse( UEErrors.UEE_NOT_IN_TRANSACTION );
		try{
			// Only a reason flag is sent; the transaction stays open whatever the reply says.
			sc.send(new CancelOperation( termId,
					transId,
					data.reasonFlag ));
			CancelOperationResponse cor = (CancelOperationResponse)checkedReceive( InboundMessageTypes.CANCEL_OPERATION_RESPONSE, RewardElement.EID_TRANSACTIONAL );
			return new DefaultDataResponse( cor.getResponseFlag() );
		} catch ( UEExceptionOffline e ){
			lastError = e.getClass().getName() + "," + e.getMessage();
			logger.severe( lastError );
			return new DefaultDataResponse( UEErrors.UEE_OFFLINE );
		} catch ( UEExceptionComm e ){
			lastError = e.getClass().getName() + "," + e.getMessage();
			logger.severe( lastError );
			return new DefaultDataResponse( UEErrors.UEE_COMM_ERROR );
		}
	} // cancelOperation

	/*****************************************
	 * Internal functions ! 
	 * 
	 * Receives the reply collecting the rewards, then checks its message type.
	 *****************************************
	 */
	private InboundMessage checkedReceive( int type, int entryId ) throws UEExceptionOffline, UEExceptionComm{
		// Rewards are collected from the reply before its type is checked, so a reply of the wrong
		// type has already passed through the reward collector when the exception is thrown.
		InboundMessage reply = appRewards.receiveWithRewards(sc,type,entryId);
		checkMessageType( reply, type );
		return reply;
	}
	
	private void checkMessageType( InboundMessage msg, int type ) throws UEExceptionComm {
		// A mismatch is recorded in lastError and raised as UEExceptionComm, which each caller's
		// handler turns into its own error code.
		if ( type != msg.get_h_MessageID() ) {
			lastError = "Bad response type " + msg.get_h_MessageID() + ", expected " + type;
			throw new UEExceptionComm( lastError );
		} 
	}
	
	private boolean checkIfInTransaction(){
		// Both state checks set lastError when they fail, so the caller only has to return its
		// state error code.
		if ( !inTransaction ) {
			lastError = "Not in transaction";
			return false;
		} 
		return true;
	}
	private boolean checkIfOutOfTransaction(){
		if ( inTransaction ) {
			lastError = "Still in transaction";
			return false;
		} 
		return true;
	}
	
	/*****************************************
	 * Ritorna la lista di tutte le elementi dovute dal POS
	 * @return lista dei reward raccolti
	 *****************************************
	 */
	public synchronized List<RewardElement> getRewards() {
		// getRewards and getRewardsLast lock this instance; the two compacted getters below do
		// not.
		return appRewards.getRewards();
	}
	
	public synchronized List<RewardElement> getRewardsLast() {
		return appRewards.getRewardsLast();
	}
	
	/*****************************************
	 * Ritorna la lista compattata di tutte le elementi dovute dal POS
	 * @return lista dei reward raccolti
	 *****************************************
	 */
	public List<RewardElement> getRewardsCompacted(){
		return appRewards.getRewardsCompacted();
	}
	
	/*****************************************
	 * Ritorna la lista compattata di tutte le elementi dovute dal POS ultimo messaggio
	 * @return lista dei reward raccolti
	 *****************************************
	 */
	public List<RewardElement> getRewardsCompactedLast() {
		return appRewards.getRewardsCompactedLast();
	}
	
	
	/********************************************
	 * Filla a sinistra o tronca la stringa per raggiungere la lunghezza richiesta dal protocollo
	 * @param original
	 * @param length
	 * @return adjusted
	 ********************************************
	 */
	private String zeroFillLeft(String original, int length) {
		// Pads with zeros on the left or truncates on the right: 42 with length 8 gives 00000042,
		// and 123456789 gives 12345678; a null string throws NullPointerException.
		int len = original.length();
		if ( len < length ) {
			String ret = "";
			for( int i = 0 ; i < (length - len); i++ ) ret = ret + "0";
			ret = ret + original;
			return ret;
		}
		else if ( len > length ){
			return original.substring(0, length );
		}
		else return original;
	}
	
	public boolean onBackup(){
		// Reports only the flag, which can be set before the next connect actually uses the
		// backup.
		return connectOnBackup;
	}
	
	public boolean isOffline() {
		// Delegates to the current SocketComm, which connect replaces on each beginTransaction.
		return sc.isOffline();
	}

	/*****************************************
	 * Class variables
	 *****************************************
	 */
	private SocketComm sc = new SocketComm();
	/**
	 * In this class termId and transId are set only by beginTransaction, always 8 characters, and
	 * sent in every later message, including a resume.
	 */
	protected String termId;
	protected String transId;
	/**
	 * Static: the most recent public constructor call sets it for all instances, and the protected
	 * constructor leaves it as it was.
	 */
	private static String locationCode;
	protected String lastError;
	/**
	 * Gate for the transaction calls: set by beginTransaction and resumeTransaction, cleared by
	 * endTransaction, suspendTransaction and a rejected begin.
	 */
	private boolean inTransaction;
	/**
	 * One collector per instance, reset at each beginTransaction and fed by every checkedReceive.
	 */
	private UEApplicationRewards appRewards = new UEApplicationRewards();
	protected Logger logger = UELogger.getLogger();
	/**
	 * Makes connect use connectBackup; in this class it is only ever set back to false, by
	 * endTransaction.
	 */
	protected boolean connectOnBackup = false;
	
}
