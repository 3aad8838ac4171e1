/*
 * Casts each class's skills through console lines and checks what they do: potion effects, damage
 * to spawned mobs, projectile velocities, the player's new place and the mana left. The helpers
 * gather entities of one type from the player's world, and velocities and effects are compared as
 * text. The last tests cover the cooldown message, the exact mana boundary and bindings that do
 * nothing for a class that doesn't own them.
 */
package DalsaRia.dalsaRia;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.bukkit.entity.*;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

class SkillTest extends PluginTest {

    List<Entity> all(Class<?> type) {
        return server.player.getWorld().getEntities().stream().filter(type::isInstance).toList();
    }

    List<Entity> mobs() { return all(LivingEntity.class).stream().filter(e -> !(e instanceof Player)).toList(); }

    /**
     * Turns a negative zero into 0.00, so a component prints the same whatever the sign of its
     * zero.
     */
    String velocity(Entity e) { return e.getVelocity().toString().replace("-0.00", "0.00"); }

    String effects(Entity e) {
        return ((LivingEntity) e).getActivePotionEffects().stream().map(PotionEffect::toString).toList().toString();
    }

    @Test
    void warriorBattleCry() throws Exception {
        assertTrue(run("click 12", "give IRON_SWORD", "sneak", "right").contains("Battle Cry! CD: 20s"));
        // Levels print one above the amplifier, as Speed II with amplifier 1 prints SPEED 2, and
        // 100 ticks is five seconds.
        assertEquals("[STRENGTH 2 for 100 ticks, RESISTANCE 1 for 100 ticks]", effects(server.player));
    }

    @Test
    void warriorShieldBashTakesAMobHitInTheLast10SecondsAndWhirlwindHitsTheOthers() throws Exception {
        // Three mobs are spawned at the given offsets from the player, and the last one is too far
        // for Whirlwind.
        run("click 12", "give IRON_SWORD", "offhand SHIELD", "spawn 1 0", "spawn 0 2", "spawn 0 5");
        List<Entity> mobs = mobs();
        // No mob has been hit yet, so Shield Bash has no target.
        assertTrue(run("right").contains("No valid target!"));

        assertTrue(run("hit").contains("Whirlwind! CD: 8s"));
        // The struck mob takes the hit, the one within 3 blocks 0.6 x attack power 13, the far one nothing.
        assertEquals(19, ((LivingEntity) mobs.get(0)).getHealth(), 1e-9);
        assertEquals(20 - 7.8, ((LivingEntity) mobs.get(1)).getHealth(), 1e-9);
        assertEquals(20, ((LivingEntity) mobs.get(2)).getHealth(), 1e-9);

        // Waiting past the 10-second hit window makes the earlier hit too old for Shield Bash.
        run("wait 10.1");
        assertTrue(run("right").contains("No valid target!"));
        // A fresh hit inside the window gives Shield Bash its target.
        assertTrue(run("hit", "right").contains("Shield Bash! CD: 12s"));
        assertEquals("[SLOWNESS 5 for 40 ticks]", effects(mobs.get(0)));
    }

    @Test
    void mageFireballFrostNovaAndBlinkBeforeAWall() throws Exception {
        run("click 13", "spawn 3 0", "spawn 6 0");
        assertTrue(run("right").contains("Fireball! CD: 6s"));
        // The player faces along positive z, so the fireball leaves along it at speed 1.
        assertEquals("0.00, 0.00, 1.00", velocity(all(Fireball.class).get(0)));

        // Only the nearer mob is frozen, and the one six blocks away is left alone.
        assertTrue(run("sneak", "right").contains("Frost Nova! Froze 1 enemies."));
        List<Entity> mobs = mobs();
        assertEquals("[SLOWNESS 3 for 60 ticks, MINING_FATIGUE 2 for 60 ticks]", effects(mobs.get(0)));
        assertEquals("[]", effects(mobs.get(1)));

        assertTrue(run("wall 5", "left").contains("Blink!"));
        // A wall five blocks ahead stops the Blink at z 4, just short of it.
        assertEquals("0.00, 64.00, 4.00", server.player.getLocation().toString());
        // The starting 200 mana minus Fireball 30, Frost Nova 40 and Blink 25 leaves 105.
        assertEquals(200 - 30 - 40 - 25, stats().getCurrentMana());
    }

    @Test
    void archerArrowVolleyAndEvasiveLeap() throws Exception {
        run("click 14", "give BOW");
        assertTrue(run("left").contains("Arrow Volley! CD: 8s"));
        // The side arrows are turned 10 degrees at unit speed: sin 10° ≈ 0.17 sideways and cos 10°
        // ≈ 0.98 forward.
        assertEquals("[0.00, 0.00, 1.00, 0.17, 0.00, 0.98, -0.17, 0.00, 0.98]",
            all(Arrow.class).stream().map(this::velocity).toList().toString());

        assertTrue(run("sneak", "left").contains("Evasive Leap! CD: 12s"));
        Vector v = server.player.getVelocity();
        // Looking along +z, the leap goes back along −z and up.
        assertTrue(v.getZ() < 0 && v.getY() > 0);
        assertEquals("[SPEED 2 for 60 ticks]", effects(server.player));
    }

    @Test
    void aSkillOnCooldownTellsTheSecondsLeftAndCostsNothing() throws Exception {
        run("click 14", "give BOW", "left");
        int mana = stats().getCurrentMana();
        // Just after the cast almost all of the 8 seconds are left, and getRemaining rounds that
        // up to 8.
        assertTrue(run("left").contains("Arrow Volley on cooldown! (8s)"));
        assertEquals(mana, stats().getCurrentMana());
        // Only the first volley's three arrows exist.
        assertEquals(3, all(Arrow.class).size());
    }

    @Test
    void manaEqualToTheCostCastsAndOneLessIsRefused() throws Exception {
        run("click 13");
        // This leaves exactly 29 mana, one short of Fireball's 30.
        stats().consumeMana(stats().getCurrentMana() - 29);
        assertTrue(run("right").contains("Not enough mana for Fireball! (29/30)"));
        assertTrue(all(Fireball.class).isEmpty());
        run("as Alex", "click 13");
        // Alex is left with exactly 30 mana, which is enough and empties his mana.
        stats().consumeMana(stats().getCurrentMana() - 30);
        run("right");
        assertEquals(1, all(Fireball.class).size());
        assertEquals(0, stats().getCurrentMana());
    }

    @Test
    void anotherClassGetsNothingFromTheBindings() throws Exception {
        // Steve is a Warrior, so givewand refuses and only the bow is held.
        run("click 12", "give BOW", "op", "/class givewand Steve");
        assertEquals("", run("left", "hold 1", "right", "left"));
        // After the switch to Mage, the bow in slot 0 no longer casts Archer skills.
        run("/class switch mage", "hold 0");
        assertEquals("", run("sneak", "left"));
        // No binding drew mana, so the Mage's full 200 is untouched.
        assertEquals(200, stats().getCurrentMana());
    }
}
