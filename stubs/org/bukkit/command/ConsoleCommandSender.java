// Stand-in for the Bukkit server console: what it is sent is printed.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {
    public void sendMessage(String message) { System.out.println("[Console] " + message.replaceAll("§.", "")); }
    public boolean hasPermission(String node) { return true; }
    public String getName() { return "CONSOLE"; }
}
