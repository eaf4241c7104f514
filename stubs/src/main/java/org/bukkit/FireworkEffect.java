// Part of the stand-in for the Minecraft server (stubs/): the members of the Bukkit API that RevHub calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
	public enum Type {
		BALL, BALL_LARGE, STAR, BURST, CREEPER
	}

	private final boolean flicker, trail;
	private final List<Color> colors, fadeColors;
	private final Type type;

	private FireworkEffect(boolean flicker, boolean trail, List<Color> colors, List<Color> fadeColors, Type type) {
		this.flicker = flicker;
		this.trail = trail;
		this.colors = colors;
		this.fadeColors = fadeColors;
		this.type = type;
	}

	public static Builder builder() {
		return new Builder();
	}

	public boolean hasFlicker() {
		return flicker;
	}

	public boolean hasTrail() {
		return trail;
	}

	/**
	 * Gives out the builder's copy as a plain ArrayList that callers can change, unlike Bukkit,
	 * whose effects hold immutable lists.
	 */
	public List<Color> getColors() {
		return colors;
	}

	public List<Color> getFadeColors() {
		return fadeColors;
	}

	public Type getType() {
		return type;
	}

	@Override
	public String toString() {
		return type + " " + colors + (fadeColors.isEmpty() ? "" : " fade " + fadeColors) + (flicker ? " flicker" : "") + (trail ? " trail" : "");
	}

	public static final class Builder {
		private boolean flicker, trail;
		private final List<Color> colors = new ArrayList<Color>(), fadeColors = new ArrayList<Color>();
		private Type type = Type.BALL;

		/**
		 * Accepts null, unlike Bukkit, which rejects a null type.
		 */
		public Builder with(Type type) {
			this.type = type;
			return this;
		}

		public Builder withFlicker() {
			flicker = true;
			return this;
		}

		public Builder flicker(boolean flicker) {
			this.flicker = flicker;
			return this;
		}

		public Builder withTrail() {
			trail = true;
			return this;
		}

		public Builder trail(boolean trail) {
			this.trail = trail;
			return this;
		}

		public Builder withColor(Color... c) {
			for (Color color : c) {
				colors.add(color);
			}
			return this;
		}

		public Builder withFade(Color... c) {
			for (Color color : c) {
				fadeColors.add(color);
			}
			return this;
		}

		public FireworkEffect build() {
			if (colors.isEmpty()) {
				throw new IllegalStateException("Cannot make FireworkEffect without any color");
			}
			return new FireworkEffect(flicker, trail, new ArrayList<Color>(colors), new ArrayList<Color>(fadeColors), type);
		}
	}
}
