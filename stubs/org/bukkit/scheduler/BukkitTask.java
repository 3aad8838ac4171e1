// Stand-in for a Bukkit scheduled task.
package org.bukkit.scheduler;

public interface BukkitTask {}
