package com.cyrirex.common.utils;

/**
 * Flags kept as bits of an int; bits are numbered from 1 (bit 1 is the value 1, bit 2 the value 2,
 * bit 3 the value 4).
 */
public class FlagBitUtils {

	public static int sign(int value, int bit) {
		return value | mask(bit);
	}

	public static int removeSign(int value, int bit) {
		return value & ~mask(bit);
	}

	private static int mask(int bit) {
		return 1 << (bit - 1);
	}
}
