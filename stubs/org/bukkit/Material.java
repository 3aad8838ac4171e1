// Stand-in for the Bukkit Material enum: the materials that the plug-in names, with AIR, STONE and DIAMOND.
package org.bukkit;

public enum Material {
    AIR, STONE, DIAMOND, PAPER, BOW, SHIELD, BLAZE_ROD, GRAY_STAINED_GLASS_PANE, IRON_SWORD;

    public boolean isAir() { return this == AIR; }
}
