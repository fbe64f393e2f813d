/*
 * Three fixed integer resource identifiers, held as public static constants.
 */
package app.res;

public final class DimenIds {
	public static final int first = 0x7f080065;
	public static final int second = 0x7f08009d;
	public static final int third = 0x7f0800c7;
}
