package com.sy.nsdk;

/**
 * Receives one answer of the framework: a status code and the data that goes with it.
 */
public interface NSdkListener<T> {
	void callback(int code, T data);
}
