// Stand-in for a Bukkit Command.
package org.bukkit.command;

public class Command {}
