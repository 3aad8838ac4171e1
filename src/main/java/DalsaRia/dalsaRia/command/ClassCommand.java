/*
 * Handles the class command for players. The first argument picks a subcommand, which reads the
 * player's stats and class definitions from NexusCore and then prints chat lines, opens the
 * selection or switch inventory, or performs an admin action. A stored class id of "NONE" marks a
 * player with no class, and select and switch gate on it in opposite directions. Admin actions
 * check the dalsaria.admin permission, and tab completion offers second-argument suggestions only
 * to senders who hold it.
 */
package DalsaRia.dalsaRia.command;

import DalsaRia.dalsaRia.DalsaRia;

import nexuscore.nexusCore.NexusCore;
import nexuscore.nexusCore.model.PlayerStats;
import nexuscore.nexusCore.model.RPGClass;
import nexuscore.nexusCore.util.ChatUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * /class commands
 *
 * /class              -- show the command help
 * /class select       -- open the class selection GUI (first time)
 * /class switch       -- open the class switch GUI
 * /class info         -- show details of your current class
 * /class list         -- show all available classes
 * /class switch <id>  -- switch DIRECTLY to a class (admin only, no cost)
 * /class givewand <player> -- give a Mage their Arcane Wand (admin only)
 */
public class ClassCommand implements CommandExecutor, TabCompleter {

    /**
     * Used to reach the GUI, class lock and skill managers.
     */
    private final DalsaRia plugin;

    public ClassCommand(DalsaRia plugin) { this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Non-player senders are refused because every branch below sends its output to, or acts
        // on, a Player.
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Only players can use this command.");
            return true;
        }

        if (args.length == 0) {
            sendHelp(player);
            return true;
        }

        // Matching on the first argument ignores case. Anything unrecognised shows the help, and
        // every path returns true, so Bukkit never prints the usage text from plugin.yml.
        switch (args[0].toLowerCase()) {
            case "info" -> {
                PlayerStats stats = NexusCore.getInstance().getPlayerDataManager()
                    .getStats(player.getUniqueId());
                RPGClass cls = NexusCore.getInstance().getClassManager()
                    .getClass(stats.getPlayerClass());
                // A null lookup for the stored id is treated as having no class.
                if (cls == null) {
                    ChatUtil.send(player, "&cYou have no class yet. Use &e/class select&c.");
                    return true;
                }
                ChatUtil.sendRaw(player, "&6=== &eYour Class: &b" + cls.getDisplayName() + " &6===");
                ChatUtil.sendRaw(player, "&7" + cls.getDescription());
                ChatUtil.sendRaw(player, "&eHP mult: &f×" + cls.getHealthMult()
                    + "  &eMana mult: &f×" + cls.getManaMult());
                ChatUtil.sendRaw(player, "&eAttack mult: &f×" + cls.getAttackMult()
                    + "  &eDefense mult: &f×" + cls.getDefenseMult());
            }

            case "select" -> {
                PlayerStats stats = NexusCore.getInstance().getPlayerDataManager()
                    .getStats(player.getUniqueId());
                // Only a player whose stored class is the "NONE" marker may open the first-time
                // picker; anyone else is pointed to switch.
                if (!stats.getPlayerClass().equals("NONE")) {
                    ChatUtil.send(player, "&cYou already have a class. Use &e/class switch&c to change it.");
                    return true;
                }
                plugin.getClassSelectionGUI().openSelection(player);
            }

            case "switch" -> {
                PlayerStats stats = NexusCore.getInstance().getPlayerDataManager()
                    .getStats(player.getUniqueId());
                // This check runs before the admin branch, so even an admin without a class must
                // use select first.
                if (stats.getPlayerClass().equals("NONE")) {
                    ChatUtil.send(player, "&cChoose a class first with &e/class select&c.");
                    return true;
                }
                // /class switch <id> -- Admin direct switch with no cost
                if (args.length >= 2 && player.hasPermission("dalsaria.admin")) {
                    // Ids are looked up in upper case, so the lower-case suggestions from tab
                    // completion, such as "mage", resolve to "MAGE".
                    String targetId = args[1].toUpperCase();
                    RPGClass target = NexusCore.getInstance().getClassManager().getClass(targetId);
                    if (target == null) {
                        ChatUtil.send(player, "&cUnknown class: &e" + args[1]
                            + "&c. Use &e/class list&c to see all.");
                        return true;
                    }
                    if (target.getId().equals(stats.getPlayerClass())) {
                        ChatUtil.send(player, "&cYou already are a &e" + target.getDisplayName() + "&c.");
                        return true;
                    }
                    // Assign directly — no cost
                    NexusCore.getInstance().getAPI().assignClass(player, targetId);
                    NexusCore.getInstance().getHealthSyncManager().syncToPlayer(player);
                    // Also clear the class lock
                    plugin.getClassLockManager().unlock(player.getUniqueId());
                    ChatUtil.send(player, "&aClass switched to &b" + target.getDisplayName() + "&a! (admin — no cost)");
                    return true;
                }
                plugin.getClassSelectionGUI().openSwitch(player);
            }

            // Lists every class registered with NexusCore, in the order its collection returns
            // them.
            case "list" -> {
                ChatUtil.sendRaw(player, "&6=== &eAvailable Classes &6===");
                for (RPGClass cls : NexusCore.getInstance().getClassManager().getAllClasses()) {
                    ChatUtil.sendRaw(player, "&b" + cls.getId()
                        + " &7- &f" + cls.getDisplayName() + " &7— " + cls.getDescription());
                }
            }

            // ── /class givewand <player> — Admin only ──────────────────────
            case "givewand" -> {
                if (!player.hasPermission("dalsaria.admin")) {
                    ChatUtil.send(player, "&cNo permission."); return true;
                }
                if (args.length < 2) {
                    ChatUtil.send(player, "&cUsage: &e/class givewand <player>"); return true;
                }
                // Bukkit.getPlayer finds only online players, so an offline name ends here with
                // "not found".
                Player target = org.bukkit.Bukkit.getPlayer(args[1]);
                if (target == null) {
                    ChatUtil.send(player, "&cPlayer not found: &e" + args[1]); return true;
                }
                // The Mage check applies to the target's class, not the sender's. The wand is
                // handed out through the skill manager's MAGE item set.
                String targetClass = NexusCore.getInstance().getPlayerDataManager()
                    .getStats(target.getUniqueId()).getPlayerClass();
                if (!targetClass.equals("MAGE")) {
                    ChatUtil.send(player, "&c" + target.getName() + " is not a Mage!"); return true;
                }
                plugin.getSkillManager().giveSkillItems(target, "MAGE");
                ChatUtil.send(target, "&dAn admin has given you a new Arcane Wand.");
                ChatUtil.send(player, "&aGave an Arcane Wand to &b" + target.getName() + "&a.");
            }

            default -> sendHelp(player);
        }
        return true;
    }

    private void sendHelp(Player player) {
        ChatUtil.sendRaw(player, "&6=== &eDalsaRia Commands &6===");
        ChatUtil.sendRaw(player, "&e/class info &f- Show your current class");
        ChatUtil.sendRaw(player, "&e/class select &f- Choose your class (first time)");
        ChatUtil.sendRaw(player, "&e/class switch &f- Switch to a different class");
        ChatUtil.sendRaw(player, "&e/class list &f- Show all available classes");
        // Admin-only lines are hidden from players without the permission, matching the checks in
        // onCommand.
        if (player.hasPermission("dalsaria.admin")) {
            ChatUtil.sendRaw(player, "&e/class switch <class> &7(admin) &f- Switch instantly, no cost");
            ChatUtil.sendRaw(player, "&e/class givewand <player> &7(admin) &f- Give a Mage their Arcane Wand");
        }
    }

    @Override
    public java.util.List<String> onTabComplete(CommandSender sender, Command command,
                                                 String alias, String[] args) {
        // For the first argument, subcommand names are filtered by prefix: "sw" yields only
        // "switch", and an empty argument yields all five.
        if (args.length == 1) {
            return java.util.Arrays.asList("info", "select", "switch", "list", "givewand").stream()
                .filter(s -> s.startsWith(args[0].toLowerCase()))
                .collect(java.util.stream.Collectors.toList());
        }
        // Arg 2 for "givewand" — suggest online player names
        if (args.length == 2 && args[0].equalsIgnoreCase("givewand")
                && sender instanceof Player p
                && p.hasPermission("dalsaria.admin")) {
            // The prefix match ignores case because both the typed text and each online name are
            // lower-cased before comparing.
            String typed = args[1].toLowerCase();
            return org.bukkit.Bukkit.getOnlinePlayers().stream()
                .map(pl -> pl.getName())
                .filter(name -> name.toLowerCase().startsWith(typed))
                .collect(java.util.stream.Collectors.toList());
        }
        // Arg 2 for "switch" — suggest class IDs (admin only)
        if (args.length == 2 && args[0].equalsIgnoreCase("switch")
                && sender instanceof Player p
                && p.hasPermission("dalsaria.admin")) {
            // Ids are offered in lower case; onCommand upper-cases them again before lookup.
            String typed = args[1].toLowerCase();
            return NexusCore.getInstance().getClassManager().getAllClasses().stream()
                .map(c -> c.getId().toLowerCase())
                .filter(id -> id.startsWith(typed))
                .collect(java.util.stream.Collectors.toList());
        }
        // Any other position, or a sender without the admin permission, gets an empty list instead
        // of null, which would make Bukkit suggest player names.
        return java.util.List.of();
    }
}
