/*
 * A checked exception; NSdkExt throws it when an ext call is made before login.
 */
package com.sy.nsdk.exception;

public class NSdkException extends Exception {
	public NSdkException(String message) {
		super(message);
	}
}
