// Stand-in for the Bukkit Plugin.
package org.bukkit.plugin;

public interface Plugin {}
