/*
 * Carries an integral state string returned with the shared status pair.
 */
package com.renvifen.cookies.bean;

public class VoteResult extends BaseBean {
	
	public String integralState;

	@Override
	public String toString() {
		return "VoteResult [integralState=" + integralState + "]";
	}

}
