// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit;

public final class Color {
	public static final Color WHITE = fromRGB(0xFFFFFF);
	public static final Color RED = fromRGB(0xFF0000);
	public static final Color GREEN = fromRGB(0x008000);
	public static final Color BLUE = fromRGB(0x0000FF);
	public static final Color YELLOW = fromRGB(0xFFFF00);
	public static final Color AQUA = fromRGB(0x00FFFF);
	public static final Color FUCHSIA = fromRGB(0xFF00FF);
	public static final Color ORANGE = fromRGB(0xFFA500);
	public static final Color PURPLE = fromRGB(0x800080);
	public static final Color LIME = fromRGB(0x00FF00);
	public static final Color BLACK = fromRGB(0);

	private final int rgb;

	private Color(int rgb) {
		this.rgb = rgb;
	}

	/**
	 * Bits above the low 24 are masked off here, unlike Bukkit, which throws
	 * IllegalArgumentException for them.
	 */
	public static Color fromRGB(int rgb) {
		return new Color(rgb & 0xFFFFFF);
	}

	/**
	 * No range check, unlike Bukkit, which throws for channels outside 0 to 255; here green 256
	 * adds 0x10000 and so raises red by one.
	 */
	public static Color fromRGB(int red, int green, int blue) {
		return new Color((red << 16) | (green << 8) | blue);
	}

	public int asRGB() {
		return rgb;
	}

	public int getRed() {
		return rgb >> 16 & 0xFF;
	}

	public int getGreen() {
		return rgb >> 8 & 0xFF;
	}

	public int getBlue() {
		return rgb & 0xFF;
	}

	@Override
	public String toString() {
		return String.format("#%06X", rgb);
	}
}
