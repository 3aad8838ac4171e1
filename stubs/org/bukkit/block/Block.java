// Stand-in for a Bukkit Block: one position of a world's block map.
package org.bukkit.block;

import java.util.Map;
import org.bukkit.Material;

public class Block {
    private final Map<String, Material> blocks;
    private final String key;

    public Block(Map<String, Material> blocks, String key) { this.blocks = blocks; this.key = key; }
    public Material getType() { return blocks.getOrDefault(key, Material.AIR); }
    public void setType(Material type) { blocks.put(key, type); }
}
