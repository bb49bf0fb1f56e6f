/*
 * Name, version and date strings that UELogger.toFile writes into its log banner.
 */
package communication;

public class UEVersion {
	
	public static final String version="2.032.092";
	public static final String date="09/mag/2012";
	public static final String name="NCR UEEngine library for AMS - protocol Spec. V1.0b20";
}
