package application.transaction;

import communication.UEErrors;

// B
// TODO: implement all default responses in specialized classes

public class DefaultDataResponse {
	public int responseFlag;

	/**
	 * With no flag given, the response reports 2099, the value of UEErrors.UEE_INTERNAL_ERROR.
	 */
	public DefaultDataResponse () {
		this.responseFlag= UEErrors.UEE_INTERNAL_ERROR; // Internal errror
	}
	public DefaultDataResponse (int responseFlag) {
		this.responseFlag= responseFlag;
	}
	
	@Override	
	public String toString() {
		return "DefaultDataResponse = " + responseFlag;
	}
	
}
