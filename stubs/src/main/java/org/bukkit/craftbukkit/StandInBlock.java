// Part of the stand-in for the Minecraft server (stubs/): a block of the in-memory world, and its state (a sign's lines).
package org.bukkit.craftbukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public class StandInBlock implements Block {
	private final StandInWorld world;
	private final int x, y, z;
	private Material type;
	private byte data;
	private String[] lines = { "", "", "", "" };
	private final Map<String, List<MetadataValue>> metadata = new HashMap<String, List<MetadataValue>>();

	StandInBlock(StandInWorld world, int x, int y, int z, Material type) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.type = type;
	}

	@Override
	public Material getType() {
		return type;
	}

	@Override
	public void setType(Material type) {
		this.type = type;
		this.data = 0;
		world.blockChanged(this);
	}

	@Override
	public byte getData() {
		return data;
	}

	@Override
	public void setData(byte data) {
		this.data = data;
		world.blockChanged(this);
	}

	@Override
	public void setTypeIdAndData(int type, byte data, boolean applyPhysics) {
		throw new UnsupportedOperationException("numeric block ids are not kept by the stand-in");
	}

	String[] getLines() {
		return lines.clone();
	}

	void setLines(String[] lines) {
		this.lines = Arrays.copyOf(lines, 4);
	}

	@Override
	public BlockState getState() {
		if (type == Material.SIGN_POST || type == Material.WALL_SIGN) {
			return new SignState(this);
		}
		return new BaseState(this);
	}

	@Override
	public Block getRelative(int modX, int modY, int modZ) {
		return world.getBlockAt(x + modX, y + modY, z + modZ);
	}

	@Override
	public Block getRelative(BlockFace face) {
		return getRelative(face.getModX(), face.getModY(), face.getModZ());
	}

	@Override
	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	@Override
	public World getWorld() {
		return world;
	}

	@Override
	public int getX() {
		return x;
	}

	@Override
	public int getY() {
		return y;
	}

	@Override
	public int getZ() {
		return z;
	}

	@Override
	public void setMetadata(String key, MetadataValue value) {
		// Values pile up under a key here; Bukkit keeps one value per plugin under a key and
		// replaces the old one.
		metadata.computeIfAbsent(key, k -> new ArrayList<MetadataValue>()).add(value);
	}

	@Override
	public List<MetadataValue> getMetadata(String key) {
		return metadata.containsKey(key) ? new ArrayList<MetadataValue>(metadata.get(key)) : new ArrayList<MetadataValue>();
	}

	@Override
	public boolean hasMetadata(String key) {
		return metadata.containsKey(key);
	}

	@Override
	public void removeMetadata(String key, Plugin owningPlugin) {
		// The whole key goes here, whatever the plugin; Bukkit removes only that plugin's value.
		metadata.remove(key);
	}

	/** A snapshot of a block; update() writes its type and data back. */
	static class BaseState implements BlockState {
		final StandInBlock block;
		Material type;
		byte data;

		BaseState(StandInBlock block) {
			this.block = block;
			this.type = block.type;
			this.data = block.data;
		}

		@Override
		public Block getBlock() {
			return block;
		}

		@Override
		public Material getType() {
			return type;
		}

		@Override
		public void setType(Material type) {
			this.type = type;
		}

		@Override
		public byte getRawData() {
			return data;
		}

		@Override
		public void setRawData(byte data) {
			this.data = data;
		}

		@Override
		public Location getLocation() {
			return block.getLocation();
		}

		@Override
		public boolean update() {
			return update(false);
		}

		@Override
		public boolean update(boolean force) {
			// This writes back even when the block's type has changed since the snapshot; Bukkit
			// refuses then unless force is true, and returns false.
			block.type = type;
			block.data = data;
			block.world.blockChanged(block);
			return true;
		}
	}

	/** A sign's state; update() writes its lines back. */
	static final class SignState extends BaseState implements Sign {
		private final String[] lines;

		SignState(StandInBlock block) {
			super(block);
			this.lines = block.getLines();
		}

		@Override
		public String[] getLines() {
			return lines.clone();
		}

		@Override
		public String getLine(int index) {
			return lines[index];
		}

		@Override
		public void setLine(int index, String line) {
			lines[index] = line;
		}

		@Override
		public boolean update(boolean force) {
			// Only the lines are written here; a type or data set on this state is dropped, where
			// Bukkit writes them too.
			block.setLines(lines);
			block.world.getServer().print("[world] sign " + block.x + "," + block.y + "," + block.z + ": " + String.join(" | ", lines));
			return true;
		}
	}
}
