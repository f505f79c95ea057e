/* Stand-in for the app's hidden-string decoder library (not available). */
package com.codec.util.text;

public class DecodingException extends Exception {
}
