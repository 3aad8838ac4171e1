/*
 * Checks the class GUIs as a new player meets them: the lock that keeps the selection open until a
 * class is picked, the Mage's wand, the diamond cost of a switch, the setting that turns that cost
 * off, and a wand that can't be dropped. The slot numbers follow the layout that PluginTest
 * describes.
 */
package DalsaRia.dalsaRia;

import static org.junit.jupiter.api.Assertions.*;

import DalsaRia.dalsaRia.manager.SkillManager;

import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

class ClassGuiTest extends PluginTest {

    @Test
    void newPlayerMustPickAClassAndTheMageGetsTheWand() throws Exception {
        assertEquals("§6Choose Your Class", server.player.getOpenInventory().getTitle());
        // Closing while locked reopens the selection one tick later, so the same title is open
        // again.
        run("close");
        assertEquals("§6Choose Your Class", server.player.getOpenInventory().getTitle());

        // Glass and the player's own inventory pick nothing, and nothing moves.
        run("click 0", "click 40");
        assertEquals("NONE", stats().getPlayerClass());
        assertEquals(Material.GRAY_STAINED_GLASS_PANE, server.player.getOpenInventory().getItem(0).getType());

        assertTrue(run("click 13").contains("Your class is now Mage!"));
        assertEquals("MAGE", stats().getPlayerClass());
        assertNull(server.player.getOpenInventory());
        // The wand goes into an otherwise empty inventory and lands in the held slot.
        assertTrue(SkillManager.isArcaneWand(server.player.getInventory().getItemInMainHand()));
        assertTrue(run("/class select").contains("You already have a class."));
    }

    @Test
    void quittingClearsTheLock() {
        var locks = DalsaRia.getInstance().getClassLockManager();
        assertTrue(locks.isLocked(server.player.getUniqueId()));
        server.server.quit(server.player);
        assertFalse(locks.isLocked(server.player.getUniqueId()));
    }

    @Test
    void switchCostsTheConfiguredItems() throws Exception {
        assertTrue(run("/class switch").contains("Choose a class first"));
        // Four diamonds are one short of the default cost of five.
        run("click 12", "/class switch", "give DIAMOND 4");
        assertEquals("§6Switch Class", server.player.getOpenInventory().getTitle());
        // Picking the current class is refused before any cost is checked.
        assertTrue(run("click 12").contains("You already are a Warrior."));
        assertTrue(run("click 14").contains("You need 5x DIAMOND to switch class."));
        assertEquals("WARRIOR", stats().getPlayerClass());

        run("give DIAMOND 1", "click 14");
        assertEquals("ARCHER", stats().getPlayerClass());
        // Exactly the cost of five is taken, which leaves no diamond.
        assertFalse(server.player.getInventory().containsAtLeast(new ItemStack(Material.DIAMOND), 1));
    }

    @Test
    void switchIsFreeWhenTheCostIsDisabled() throws Exception {
        // A fresh server reads this file, because saveDefaultConfig leaves an existing config
        // alone.
        Files.writeString(dir.toPath().resolve("plugins/DalsaRia/config.yml"), "class-switch-cost:\n  enabled: false\n");
        server = new StandInServer(dir);
        run("click 12", "/class switch", "click 13");
        assertEquals("MAGE", stats().getPlayerClass());
    }

    @Test
    void aPlainBlazeRodIsNoWandAndAWandCantBeDropped() throws Exception {
        run("click 13", "give BLAZE_ROD", "hold 1");
        // A plain Blaze Rod in slot 1 casts no Mage skill, so nothing is said.
        assertEquals("", run("right", "left"));
        String told = run("hold 0", "drop");
        assertTrue(told.contains("Your Arcane Wand can't be dropped."));
        assertFalse(told.contains("Blink"));
        // The drop was refused, so the wand is still in hand.
        assertTrue(SkillManager.isArcaneWand(server.player.getInventory().getItemInMainHand()));
    }
}
