// Stand-in for the Bukkit EventPriority, in the order handlers run.
package org.bukkit.event;

public enum EventPriority { LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR }
