// Stand-in for the Bukkit PotionEffectType: the effects that the plug-in gives.
package org.bukkit.potion;

public enum PotionEffectType { SLOWNESS, MINING_FATIGUE, STRENGTH, RESISTANCE, SPEED }
