package fr.zalnevio.revhub.utils;

import java.util.Random;

public class MathUtils {

	private static final Random random = new Random();

	/**
	 * A random value from 0 to max, both included. For example, 15 gives one of the 16 dye colours.
	 */
	public static byte randomByte(int max) {
		// nextInt excludes its bound, hence max + 1. A negative max makes it throw.
		return (byte) random.nextInt(max + 1);
	}
}
