package application.transaction;

// B
// TODO: implement all default responses in specialized classes

public class DefaultDataResponse {
	public int responseFlag;

	/**
	 * With no flag given, the response reports 2099, the value of UEErrors.UEE_INTERNAL_ERROR.
	 */
	public DefaultDataResponse () {
		this.responseFlag= 2099; // Internal errror
	}
	public DefaultDataResponse (int responseFlag) {
		this.responseFlag= responseFlag;
	}
	
	@Override	
	public String toString() {
		return "DefaultDataResponse = " + responseFlag;
	}
	
}
