/*
 * Rescales integer prices between the engine's decimal precision and the shared
 * defaultPricePrecision, which the standalone UEApplication constructor sets from configuration; a
 * precision of -1 stands for that default.
 */
package application;

/***********************************************************
 * Utility class for conversion of price data
 ***********************************************************
 */
public class PriceConverter {
	
	/******************************************************
	 * precision is the number of decimal digits of the price:
	 * 0 = 0
	 * 1 = 1
	 * 2 = 2
	 * 3 = 3
	 * 4 = 4
	 * 5 = 5
	 */
	public static long convertPriceFromEngine( long price, int precision ){
		// cutAdd is the number of digits to add or drop: with default 2, precision 0 turns 12 into
		// 1200 and precision 3 turns 12345 into 1234, truncating.
		int cutAdd =  defaultPricePrecision - precision;
		if ( cutAdd == 0 ) return price;
		if ( cutAdd > 0 ) return price * (long) Math.pow(10, cutAdd);
		if ( cutAdd < 0 ) return price / (long) Math.pow(10, -cutAdd);
		return price;
	}
	
	public static long convertPriceToEngine( long price, int type ) throws UEExceptionBadPrice{
		if ( price  < 0 ) throw new UEExceptionBadPrice("Invalid negative price " + price );
		// Outbound prices are only validated, not rescaled: any precision from -1 to 5 returns the
		// price as given.
		if ( type == -1 ) type = defaultPricePrecision;
		switch(type){
		case 0: return price;
		case 1: return price;
		case 2: return price;
		case 3: return price;
		case 4: return price;
		case 5: return price;
		default: throw new UEExceptionBadPrice("Bad Price type=" + type );
		}
	}
	
	public static int convertDefaultPricePrecision(int pricePrecision) {
		if ( pricePrecision == -1 ) return defaultPricePrecision;
		return pricePrecision;
	}
	
	public static int defaultPricePrecision = 0;
	
}
