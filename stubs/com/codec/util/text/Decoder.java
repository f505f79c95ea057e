/* Stand-in for the app's hidden-string decoder library (not available): it decodes nothing. */
package com.codec.util.text;

public class Decoder {
	public static byte[] decode(String encoded) throws DecodingException {
		return new byte[0];
	}
}
