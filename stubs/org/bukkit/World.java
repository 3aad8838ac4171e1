// Stand-in for a Bukkit World: the blocks that were set, air elsewhere, and the entities in it.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World {
    private final Map<String, Material> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public Block getBlockAt(int x, int y, int z) { return new Block(blocks, x + "," + y + "," + z); }
    public List<Entity> getEntities() { return entities; }
}
