/*
 * Base of the result types, carrying a status and an error description string.
 */
package com.renvifen.cookies.bean;

public class BaseBean {
	public String status;
	public String errorDesc;
	
	@Override
	public String toString() {
		return "BaseBean [status=" + status + ", errorDesc=" + errorDesc
				+ "]";
	}
}
