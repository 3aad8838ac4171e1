package DalsaRia.dalsaRia.skill.archer;

import DalsaRia.dalsaRia.DalsaRia;
import DalsaRia.dalsaRia.manager.CooldownManager;

import nexuscore.nexusCore.NexusCore;
import nexuscore.nexusCore.model.PlayerStats;
import nexuscore.nexusCore.util.ChatUtil;

import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Archer skills:
 *
 *  [Arrow Volley]  - LEFT CLICK with a bow in hand (no sneaking)
 *                    Fires three arrows: one where you look and one 10 degrees to either side.
 *                    Mana: 25 | CD: 8s
 *
 *  [Evasive Leap]  - SHIFT + LEFT CLICK with a bow in hand
 *                    Leaps back, away from where you look, and grants Speed II for 3s.
 *                    Mana: 20 | CD: 12s
 */
public class ArcherSkills implements Listener {

    /**
     * Costs are in mana and cooldowns are in seconds. Each cooldown is keyed by UUID plus the
     * skill's string name.
     */
    private static final int    ARROW_VOLLEY_MANA  = 25;
    private static final int    ARROW_VOLLEY_CD    = 8;
    private static final double ARROW_VOLLEY_ANGLE = Math.toRadians(10);

    private static final int    EVASIVE_LEAP_MANA  = 20;
    private static final int    EVASIVE_LEAP_CD    = 12;

    private final DalsaRia plugin;
    private final CooldownManager cd;

    public ArcherSkills(DalsaRia plugin) {
        this.plugin = plugin;
        this.cd = plugin.getCooldownManager();
    }

    // ── Interact: Arrow Volley + Evasive Leap ─────────────────────────────────
    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        if (!isArcher(player)) return;
        if (player.getInventory().getItemInMainHand().getType() != Material.BOW) return;

        Action action = event.getAction();
        if (action != Action.LEFT_CLICK_AIR && action != Action.LEFT_CLICK_BLOCK) return;
        event.setCancelled(true);

        if (player.isSneaking()) evasiveLeap(player);
        else arrowVolley(player);
    }

    // ─────────────────────────────────────────────────────────────────────────
    // ARROW VOLLEY
    // ─────────────────────────────────────────────────────────────────────────
    private void arrowVolley(Player player) {
        if (cd.isOnCooldown(player.getUniqueId(), "ARROW_VOLLEY")) {
            ChatUtil.send(player, "&cArrow Volley on cooldown! &7(" +
                    cd.getRemaining(player.getUniqueId(), "ARROW_VOLLEY") + "s)");
            return;
        }
        PlayerStats stats = getStats(player);
        if (!checkMana(player, stats, ARROW_VOLLEY_MANA, "Arrow Volley")) return;

        stats.consumeMana(ARROW_VOLLEY_MANA);
        cd.setCooldown(player.getUniqueId(), "ARROW_VOLLEY", ARROW_VOLLEY_CD);

        // Each arrow leaves along the view direction, and the side ones are turned 10 degrees
        // about the vertical axis at the same speed.
        for (double angle : new double[] {0, ARROW_VOLLEY_ANGLE, -ARROW_VOLLEY_ANGLE}) {
            Arrow arrow = player.launchProjectile(Arrow.class);
            arrow.setVelocity(arrow.getVelocity().rotateAroundY(angle));
        }

        ChatUtil.send(player, "&aArrow Volley! &7CD: &e" + ARROW_VOLLEY_CD + "s");
    }

    // ─────────────────────────────────────────────────────────────────────────
    // EVASIVE LEAP
    // ─────────────────────────────────────────────────────────────────────────
    private void evasiveLeap(Player player) {
        if (cd.isOnCooldown(player.getUniqueId(), "EVASIVE_LEAP")) {
            ChatUtil.send(player, "&cEvasive Leap on cooldown! &7(" +
                    cd.getRemaining(player.getUniqueId(), "EVASIVE_LEAP") + "s)");
            return;
        }
        PlayerStats stats = getStats(player);
        if (!checkMana(player, stats, EVASIVE_LEAP_MANA, "Evasive Leap")) return;

        stats.consumeMana(EVASIVE_LEAP_MANA);
        cd.setCooldown(player.getUniqueId(), "EVASIVE_LEAP", EVASIVE_LEAP_CD);

        // Backwards and a little up
        player.setVelocity(player.getLocation().getDirection().normalize().multiply(-1.2).setY(0.4));
        // 3 * 20 = 60 ticks. Amplifier 1 is Speed II.
        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 3 * 20, 1));

        ChatUtil.send(player, "&aEvasive Leap! &7CD: &e" + EVASIVE_LEAP_CD + "s");
    }

    // ── Helpers ───────────────────────────────────────────────────────────────
    private boolean isArcher(Player player) {
        return "ARCHER".equals(NexusCore.getInstance()
                .getPlayerDataManager().getStats(player.getUniqueId()).getPlayerClass());
    }

    private PlayerStats getStats(Player player) {
        return NexusCore.getInstance().getPlayerDataManager().getStats(player.getUniqueId());
    }

    private boolean checkMana(Player player, PlayerStats stats, int cost, String skillName) {
        // Exactly enough mana passes: 25 mana casts Arrow Volley (cost 25), while 24 is refused.
        if (stats.getCurrentMana() < cost) {
            ChatUtil.send(player, "&cNot enough mana for " + skillName +
                    "! &7(" + stats.getCurrentMana() + "/" + cost + ")");
            return false;
        }
        return true;
    }
}
