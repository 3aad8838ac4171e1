/*
 * Turns clicks with an arcane wand into three mage spells, for players whose class in the shared
 * stats is MAGE. onInteract cancels the click and sends right clicks to Frost Nova when sneaking
 * or to Fireball otherwise, and left clicks to Blink. Each spell checks its cooldown, then mana,
 * and only then spends mana, starts the cooldown, acts and reports in chat. onDrop shares the
 * droppingPlayers set with onInteract, so a left click handled while a wand drop is marked does
 * not Blink.
 */
package DalsaRia.dalsaRia.skill.mage;

import DalsaRia.dalsaRia.DalsaRia;
import DalsaRia.dalsaRia.manager.CooldownManager;
import DalsaRia.dalsaRia.manager.SkillManager;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import nexuscore.nexusCore.NexusCore;
import nexuscore.nexusCore.model.PlayerStats;
import nexuscore.nexusCore.util.ChatUtil;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class MageSkills implements Listener {

    /**
     * Mana costs are compared with current mana in checkMana; cooldown values go to
     * CooldownManager and are shown to the player with an s suffix, as seconds.
     */
    private static final int   FIREBALL_MANA   = 30;
    private static final int   FIREBALL_CD     = 6;

    private static final int   FROST_NOVA_MANA = 40;
    private static final int   FROST_NOVA_CD   = 15;
    /**
     * Half-width of the box given to getNearbyEntities, so Frost Nova reaches a cube 8 blocks per
     * side centred on the caster, corners included, not a sphere.
     */
    private static final double FROST_RADIUS   = 4.0;

    private static final int   BLINK_MANA      = 25;
    private static final int   BLINK_CD        = 10;
    /**
     * Number of one-block steps Blink tries along the look direction; the teleport can be shorter
     * but never longer.
     */
    private static final int   BLINK_DISTANCE  = 8;

    private final DalsaRia plugin;
    private final CooldownManager cd;

    // ── Players who are dropping an item this tick ────────────────────────────
    private final Set<UUID> droppingPlayers = new HashSet<>();

    public MageSkills(DalsaRia plugin) {
        this.plugin = plugin;
        this.cd     = plugin.getCooldownManager();
    }

    // ── Drop event - marks the player so the drop's left click doesn't Blink ─
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onDrop(PlayerDropItemEvent event) {
        Player player = event.getPlayer();
        if (!isMage(player)) return;
        if (!SkillManager.isArcaneWand(player.getInventory().getItemInMainHand())) return;

        droppingPlayers.add(player.getUniqueId());
        // Removal is delayed by one tick so the mark covers only the click events of this drop;
        // without the removal the player could never Blink again.
        plugin.getServer().getScheduler().runTaskLater(plugin,
                () -> droppingPlayers.remove(player.getUniqueId()), 1L);
    }

    // ── Interact event ────────────────────────────────────────────────────────
    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        if (!isMage(player)) return;
        if (!SkillManager.isArcaneWand(player.getInventory().getItemInMainHand())) return;

        Action action = event.getAction();
        // Cancelled for every action once class and wand match, including a left click skipped for
        // a drop and actions matching no case, so the wand never does its normal interaction.
        event.setCancelled(true);

        switch (action) {
            case RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK -> {
                if (player.isSneaking()) frostNova(player);
                else fireball(player);
            }
            case LEFT_CLICK_AIR, LEFT_CLICK_BLOCK -> {
                // A marked player gets no Blink, though the event was already cancelled above.
                if (droppingPlayers.contains(player.getUniqueId())) return;
                blink(player);
            }
            default -> {}
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // FIREBALL
    // ─────────────────────────────────────────────────────────────────────────
    private void fireball(Player player) {
        if (cd.isOnCooldown(player.getUniqueId(), "FIREBALL")) {
            ChatUtil.send(player, "&cFireball on cooldown! &7(" +
                    cd.getRemaining(player.getUniqueId(), "FIREBALL") + "s)");
            return;
        }
        PlayerStats stats = getStats(player);
        // Cooldown is tested before mana, so a player on cooldown sees only the cooldown message.
        if (!checkMana(player, stats, FIREBALL_MANA, "Fireball")) return;

        // Spent only after both checks pass, so a refused cast costs neither mana nor cooldown.
        stats.consumeMana(FIREBALL_MANA);
        cd.setCooldown(player.getUniqueId(), "FIREBALL", FIREBALL_CD);

        Fireball fb = player.launchProjectile(Fireball.class);
        fb.setDirection(player.getLocation().getDirection().normalize());
        fb.setIsIncendiary(true);
        // Yield 1.5 sets the explosion power, and incendiary lets that explosion start fires.
        fb.setYield(1.5f);

        ChatUtil.send(player, "&6Fireball! &7CD: &e" + FIREBALL_CD + "s");
    }

    // ─────────────────────────────────────────────────────────────────────────
    // FROST NOVA
    // ─────────────────────────────────────────────────────────────────────────
    private void frostNova(Player player) {
        if (cd.isOnCooldown(player.getUniqueId(), "FROST_NOVA")) {
            ChatUtil.send(player, "&cFrost Nova on cooldown! &7(" +
                    cd.getRemaining(player.getUniqueId(), "FROST_NOVA") + "s)");
            return;
        }
        PlayerStats stats = getStats(player);
        if (!checkMana(player, stats, FROST_NOVA_MANA, "Frost Nova")) return;

        stats.consumeMana(FROST_NOVA_MANA);
        cd.setCooldown(player.getUniqueId(), "FROST_NOVA", FROST_NOVA_CD);

        int hit = 0;
        for (Entity nearby : player.getNearbyEntities(FROST_RADIUS, FROST_RADIUS, FROST_RADIUS)) {
            if (!(nearby instanceof LivingEntity le) || nearby.equals(player)) continue;
            // 3 * 20 is 60 ticks, three seconds; amplifier 2 is Slowness III and amplifier 1 on
            // the next line is Mining Fatigue II. Other players are hit too, since only the caster
            // is skipped.
            le.addPotionEffect(new PotionEffect(PotionEffectType.SLOWNESS,       3 * 20, 2));
            le.addPotionEffect(new PotionEffect(PotionEffectType.MINING_FATIGUE, 3 * 20, 1));
            hit++;
        }
        ChatUtil.send(player, "&bFrost Nova! &7Froze &e" + hit + " &7enemies. CD: &e" + FROST_NOVA_CD + "s");
    }

    // ─────────────────────────────────────────────────────────────────────────
    // BLINK
    // ─────────────────────────────────────────────────────────────────────────
    private void blink(Player player) {
        if (cd.isOnCooldown(player.getUniqueId(), "BLINK")) {
            ChatUtil.send(player, "&cBlink on cooldown! &7(" +
                    cd.getRemaining(player.getUniqueId(), "BLINK") + "s)");
            return;
        }
        PlayerStats stats = getStats(player);
        if (!checkMana(player, stats, BLINK_MANA, "Blink")) return;

        Vector dir = player.getLocation().getDirection().normalize();
        Location safe = player.getLocation().clone();

        // Walks outward one block at a time and keeps the last point whose feet and head blocks
        // are both air; the first blocked step ends the walk. Looking level at a wall five blocks
        // away, steps 1 to 4 are clear, step 5 breaks and the player lands four blocks ahead. If
        // step 1 is blocked, safe stays at the starting spot.
        for (int i = 1; i <= BLINK_DISTANCE; i++) {
            Location dest = player.getLocation().clone().add(dir.clone().multiply(i));
            Block feet = dest.getBlock();
            Block head = dest.clone().add(0, 1, 0).getBlock();
            if (!feet.getType().isAir() || !head.getType().isAir()) break;
            safe = dest.clone();
        }

        safe.setYaw(player.getLocation().getYaw());
        safe.setPitch(player.getLocation().getPitch());

        // Mana and cooldown are charged even when no step was clear and the teleport leaves the
        // player where they stood.
        stats.consumeMana(BLINK_MANA);
        cd.setCooldown(player.getUniqueId(), "BLINK", BLINK_CD);
        player.teleport(safe);
        ChatUtil.send(player, "&5Blink! &7CD: &e" + BLINK_CD + "s");
    }

    // ── Helpers ───────────────────────────────────────────────────────────────
    private boolean isMage(Player player) {
        // Constant-first equals returns false rather than throwing when the stored class is null.
        return "MAGE".equals(NexusCore.getInstance()
                .getPlayerDataManager().getStats(player.getUniqueId()).getPlayerClass());
    }

    private PlayerStats getStats(Player player) {
        return NexusCore.getInstance().getPlayerDataManager().getStats(player.getUniqueId());
    }

    private boolean checkMana(Player player, PlayerStats stats, int cost, String skillName) {
        // Strict less-than: with exactly 30 mana Fireball still casts and leaves 0.
        if (stats.getCurrentMana() < cost) {
            ChatUtil.send(player, "&cNot enough mana for " + skillName +
                    "! &7(" + stats.getCurrentMana() + "/" + cost + ")");
            return false;
        }
        return true;
    }
}
