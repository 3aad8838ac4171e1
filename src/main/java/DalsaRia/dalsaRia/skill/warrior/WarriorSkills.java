/*
 * Gives players whose class is WARRIOR three skills tied to fighting and clicking. onHit records
 * each direct hit a warrior deals through SkillManager, and shieldBash later asks SkillManager
 * which nearby non-player entity was hit recently, so Shield Bash only works after landing a hit.
 * onInteract sends right clicks to Shield Bash, or to Battle Cry when sneaking with a sword, while
 * onSwordHit fires Whirlwind from sword hits. Every skill checks its cooldown and mana before
 * spending either.
 */
package DalsaRia.dalsaRia.skill.warrior;

import DalsaRia.dalsaRia.DalsaRia;
import DalsaRia.dalsaRia.manager.CooldownManager;
import DalsaRia.dalsaRia.manager.SkillManager;

import nexuscore.nexusCore.NexusCore;
import nexuscore.nexusCore.model.PlayerStats;
import nexuscore.nexusCore.util.ChatUtil;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Warrior skills:
 *
 *  [Shield Bash]  - RIGHT CLICK with a shield in either hand (no sneaking)
 *                   Slows and knocks back a non-player entity you hit recently, in a 4-block radius.
 *                   Mana: 20 | CD: 12s
 *
 *  [Battle Cry]   - SHIFT + RIGHT CLICK with sword in hand
 *                   Grants Strength II and Resistance I for 5s.
 *                   Mana: 30 | CD: 20s
 *
 *  [Whirlwind]    - Passively triggers when you land an attack with a sword.
 *                   Deals 0.6x attack power to nearby non-player entities within 3 blocks.
 *                   Mana: 15 per trigger | CD: 8s
 */
public class WarriorSkills implements Listener {

    private static final int   SHIELD_BASH_MANA = 20;
    private static final int   SHIELD_BASH_CD   = 12;

    private static final int   BATTLE_CRY_MANA  = 30;
    private static final int   BATTLE_CRY_CD    = 20;

    private static final int    WHIRLWIND_MANA   = 15;
    private static final int    WHIRLWIND_CD     = 8;
    /**
     * Whirlwind's search box is a cube 6 blocks per side around the attacker, not a sphere.
     */
    private static final double WHIRLWIND_RADIUS = 3.0;

    /**
     * Half-width of the search box for Shield Bash targets, a cube 8 blocks per side.
     */
    private static final double SHIELD_BASH_RANGE = 4.0;

    private final DalsaRia plugin;
    private final CooldownManager cd;
    private final SkillManager sm;

    public WarriorSkills(DalsaRia plugin) {
        this.plugin = plugin;
        this.cd = plugin.getCooldownManager();
        this.sm = plugin.getSkillManager();
    }

    // ── Passive: track hits ───────────────────────────────────────────────────
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onHit(EntityDamageByEntityEvent event) {
        // Only hits whose damager is the player itself count, so projectile damage is not
        // recorded. Running at MONITOR with ignoreCancelled means a hit cancelled by any handler
        // never makes an entity a Shield Bash target.
        if (!(event.getDamager() instanceof Player attacker)) return;
        if (!isWarrior(attacker)) return;

        // Track for Shield Bash target detection
        sm.recordHit(attacker.getUniqueId(), event.getEntity().getUniqueId());
    }

    // ── Interact: Shield Bash + Battle Cry ─────────────────────────────────────
    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        if (!isWarrior(player)) return;

        ItemStack main = player.getInventory().getItemInMainHand();
        ItemStack off  = player.getInventory().getItemInOffHand();

        // The shield may be in either hand but the sword must be in the main hand; a sword is
        // recognised by a material name ending in _SWORD, such as IRON_SWORD.
        boolean hasShield = main.getType() == Material.SHIELD || off.getType() == Material.SHIELD;
        boolean hasSword  = main.getType().name().endsWith("_SWORD");

        Action action = event.getAction();

        // Shield Bash needs no sneaking, so with a sword in the main hand and a shield in the off
        // hand a plain right click bashes and a sneaking one gives Battle Cry. The event is
        // cancelled only in these two branches; other clicks keep their normal effect.
        if (hasShield && (action == Action.RIGHT_CLICK_AIR || action == Action.RIGHT_CLICK_BLOCK)
                && !player.isSneaking()) {
            // Shield Bash - right click with a shield in either hand
            event.setCancelled(true);
            shieldBash(player);

        } else if (hasSword && player.isSneaking()
                && (action == Action.RIGHT_CLICK_AIR || action == Action.RIGHT_CLICK_BLOCK)) {
            event.setCancelled(true);
            battleCry(player);
        }
    }

    // ── Whirlwind: fires on sword hit ─────────────────────────────────────────
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onSwordHit(EntityDamageByEntityEvent event) {
        // Runs at HIGH, before the MONITOR onHit for the same event, and fires on a sword hit
        // against any entity, players included; the primary target still takes its normal damage.
        if (!(event.getDamager() instanceof Player player)) return;
        if (!isWarrior(player)) return;

        ItemStack main = player.getInventory().getItemInMainHand();
        boolean isSword = main.getType().name().endsWith("_SWORD");
        if (!isSword) return;

        // An active cooldown returns silently because this runs on every swing, but a mana
        // shortage still sends a chat message on each sword hit.
        if (cd.isOnCooldown(player.getUniqueId(), "WHIRLWIND")) return;

        PlayerStats stats = getStats(player);
        if (!checkMana(player, stats, WHIRLWIND_MANA, "Whirlwind")) return;

        stats.consumeMana(WHIRLWIND_MANA);
        // The cooldown is set before the area damage, so any damage events that damage() raises
        // with this player as damager find Whirlwind on cooldown and cannot chain.
        cd.setCooldown(player.getUniqueId(), "WHIRLWIND", WHIRLWIND_CD);

        // With attack power 10, each secondary target takes 6.0.
        double aoeDamage = stats.getAttackPower() * 0.6;
        for (Entity nearby : player.getNearbyEntities(WHIRLWIND_RADIUS, WHIRLWIND_RADIUS, WHIRLWIND_RADIUS)) {
            if (nearby.equals(event.getEntity())) continue; // skip primary target
            // Players are never struck by Whirlwind, only other living entities.
            if (!(nearby instanceof LivingEntity le) || nearby instanceof Player) continue;
            le.damage(aoeDamage, player);
        }

        ChatUtil.send(player, "&6Whirlwind! &7CD: &e" + WHIRLWIND_CD + "s");
    }

    // ─────────────────────────────────────────────────────────────────────────
    // SHIELD BASH
    // ─────────────────────────────────────────────────────────────────────────
    private void shieldBash(Player player) {
        if (cd.isOnCooldown(player.getUniqueId(), "SHIELD_BASH")) {
            ChatUtil.send(player, "&cShield Bash on cooldown! &7(" +
                    cd.getRemaining(player.getUniqueId(), "SHIELD_BASH") + "s)");
            return;
        }
        PlayerStats stats = getStats(player);
        if (!checkMana(player, stats, SHIELD_BASH_MANA, "Shield Bash")) return;

        // Find target: the first nearby non-player entity hit recently
        LivingEntity target = null;
        // Mana is checked before the search but spent only once a target is found, so finding none
        // costs neither mana nor cooldown. When several entities qualify, the first in
        // getNearbyEntities order wins.
        for (Entity nearby : player.getNearbyEntities(SHIELD_BASH_RANGE, SHIELD_BASH_RANGE, SHIELD_BASH_RANGE)) {
            if (!(nearby instanceof LivingEntity le)) continue;
            if (nearby instanceof Player) continue;
            if (sm.hitRecently(player.getUniqueId(), nearby.getUniqueId())) {
                target = le;
                break;
            }
        }

        if (target == null) {
            ChatUtil.send(player, "&cNo valid target! Hit an enemy within the last 10 seconds.");
            return;
        }

        stats.consumeMana(SHIELD_BASH_MANA);
        // Slowness amplifier 4 is Slowness V for 40 ticks. The knockback is the caster's look
        // direction times 0.8 with Y replaced by 0.3, so it pushes where the warrior faces rather
        // than away from them; looking straight down gives (0, 0.3, 0), a pure lift.
        cd.setCooldown(player.getUniqueId(), "SHIELD_BASH", SHIELD_BASH_CD);

        // Slow
        target.addPotionEffect(new PotionEffect(PotionEffectType.SLOWNESS, 2 * 20, 4));
        // Small knockback
        target.setVelocity(player.getLocation().getDirection().normalize().multiply(0.8).setY(0.3));

        ChatUtil.send(player, "&6Shield Bash! &7CD: &e" + SHIELD_BASH_CD + "s");
    }

    // ─────────────────────────────────────────────────────────────────────────
    // BATTLE CRY
    // ─────────────────────────────────────────────────────────────────────────
    private void battleCry(Player player) {
        if (cd.isOnCooldown(player.getUniqueId(), "BATTLE_CRY")) {
            ChatUtil.send(player, "&cBattle Cry on cooldown! &7(" +
                    cd.getRemaining(player.getUniqueId(), "BATTLE_CRY") + "s)");
            return;
        }
        PlayerStats stats = getStats(player);
        if (!checkMana(player, stats, BATTLE_CRY_MANA, "Battle Cry")) return;

        stats.consumeMana(BATTLE_CRY_MANA);
        cd.setCooldown(player.getUniqueId(), "BATTLE_CRY", BATTLE_CRY_CD);

        // Amplifiers count from zero, so 1 is Strength II and 0 is Resistance I; 5 * 20 is 100
        // ticks.
        player.addPotionEffect(new PotionEffect(PotionEffectType.STRENGTH,    5 * 20, 1));
        player.addPotionEffect(new PotionEffect(PotionEffectType.RESISTANCE,  5 * 20, 0));

        ChatUtil.send(player, "&6Battle Cry! &7CD: &e" + BATTLE_CRY_CD + "s");
    }

    // ── Helpers ───────────────────────────────────────────────────────────────
    private boolean isWarrior(Player player) {
        // Constant-first equals returns false rather than throwing when the stored class is null.
        return "WARRIOR".equals(NexusCore.getInstance()
                .getPlayerDataManager().getStats(player.getUniqueId()).getPlayerClass());
    }

    private PlayerStats getStats(Player player) {
        return NexusCore.getInstance().getPlayerDataManager().getStats(player.getUniqueId());
    }

    private boolean checkMana(Player player, PlayerStats stats, int cost, String skillName) {
        // Strict less-than: with exactly 15 mana Whirlwind still fires and leaves 0.
        if (stats.getCurrentMana() < cost) {
            ChatUtil.send(player, "&cNot enough mana for " + skillName +
                    "! &7(" + stats.getCurrentMana() + "/" + cost + ")");
            return false;
        }
        return true;
    }
}
