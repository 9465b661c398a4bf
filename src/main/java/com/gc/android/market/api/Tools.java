/*
 * Holds an empty unchecked exception type for HTTP failures.
 */
package com.gc.android.market.api;

public class Tools {
	
	public static class HttpException extends RuntimeException {
		
	}

}
