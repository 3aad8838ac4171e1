// Stand-in for NexusCore's ChatUtil: & colour codes to § codes, and messages with or without a prefix.
package nexuscore.nexusCore.util;

import org.bukkit.command.CommandSender;

public final class ChatUtil {
    public static String color(String text) { return text.replaceAll("&([0-9a-fk-orA-FK-OR])", "§$1"); }
    public static void send(CommandSender to, String text) { sendRaw(to, "&8[&6RPG&8] &r" + text); }
    public static void sendRaw(CommandSender to, String text) { to.sendMessage(color(text)); }
}
