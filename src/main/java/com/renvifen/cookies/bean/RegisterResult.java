/*
 * Carries a single registration result string alongside the shared status pair.
 */
package com.renvifen.cookies.bean;

public class RegisterResult extends BaseBean {

	public String result;

	@Override
	public String toString() {
		return "RegisterResult [result=" + result + "]";
	}

}
