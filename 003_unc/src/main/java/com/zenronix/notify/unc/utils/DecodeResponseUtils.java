/*
 * Holds one private constant, the HTTP success status 200, and no methods.
 */
package com.zenronix.notify.unc.utils;

public class DecodeResponseUtils{

	private static final int HTTP_SUCCESS = 200;

}
