/*
 * Drives the /class command with console lines played as Steve, Alex, an operator or the console,
 * and checks what each sender is told: the help, the class list, info, admin switching, giving the
 * wand and tab completion. Each test starts a fresh server through PluginTest, so no class or
 * operator status carries over from one test to the next.
 */
package DalsaRia.dalsaRia;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.ConsoleCommandSender;
import org.junit.jupiter.api.Test;

class ClassCommandTest extends PluginTest {

    @Test
    void enablingWritesTheConfigAndDeclaresClass() throws Exception {
        assertTrue(new File(dir, "plugins/DalsaRia/config.yml").isFile());
        // The help header from a bare /class shows that enabling declared the command and set its
        // executor.
        assertTrue(run("/class").contains("=== DalsaRia Commands ==="));
    }

    @Test
    void helpShowsAdminLinesOnlyToAdminsAndRefusesTheConsole() throws Exception {
        String plain = run("/class");
        assertTrue(plain.contains("/class list - Show all available classes"));
        assertFalse(plain.contains("(admin)"));
        // Admin lines appear only once the player is an operator, and here an unknown subcommand
        // also draws the help.
        assertTrue(run("op", "/class nonsense").contains("/class givewand <player> (admin) - Give a Mage their Arcane Wand"));

        List<String> console = new ArrayList<>();
        // The console is not a Player, so all it is told is the refusal line collected here.
        server.server.dispatchCommand(new ConsoleCommandSender() {
            @Override public void sendMessage(String message) { console.add(message); }
        }, "class");
        assertEquals(List.of("Only players can use this command."), console);
    }

    @Test
    void listShowsEveryClass() throws Exception {
        // The lines follow the order in which ClassManager added the classes, since its
        // LinkedHashMap keeps insertion order.
        assertEquals("=== Available Classes ===\nWARRIOR - Warrior — A sturdy fighter with sword and shield.\n"
            + "MAGE - Mage — A caster of fire, frost and blink.\nARCHER - Archer — A quick shot with a bow.", run("/class list"));
    }

    @Test
    void infoWithoutAndWithAClass() throws Exception {
        assertTrue(run("/class info").contains("You have no class yet."));
        String info = run("click 13", "/class info");
        assertTrue(info.contains("=== Your Class: Mage ==="));
        // These are the Mage's first two RPGClass multipliers: 0.8 for health and 2.0 for mana.
        assertTrue(info.contains("HP mult: ×0.8  Mana mult: ×2.0"));
    }

    @Test
    void adminSwitchIsFreeAndChecksTheClass() throws Exception {
        // Steve becomes an operator and picks Warrior, so the switch below can be checked as free.
        run("op", "click 12");
        assertTrue(run("/class switch mage").contains("Class switched to Mage! (admin — no cost)"));
        assertEquals("MAGE", stats().getPlayerClass());
        assertTrue(run("/class switch rogue").contains("Unknown class: rogue."));
        // Class names match without regard to case: after "mage", "MAGE" is the same class and
        // nothing changes.
        assertTrue(run("/class switch MAGE").contains("You already are a Mage."));
        assertEquals("MAGE", stats().getPlayerClass());
    }

    @Test
    void giveWandOnlyToAMageByAnAdmin() throws Exception {
        // Steve picks Mage, then Alex acts and picks Warrior, so the next line is Alex trying
        // without operator rights.
        run("click 13", "as Alex", "click 12");
        assertTrue(run("/class givewand Steve").contains("No permission."));
        run("op");
        assertTrue(run("/class givewand").contains("Usage: /class givewand <player>"));
        assertTrue(run("/class givewand Bob").contains("Player not found: Bob"));
        assertTrue(run("/class givewand alex").contains("Alex is not a Mage!"));
        // A name prefix is enough: "Ste" finds Steve, just as the lower-case "alex" found Alex.
        assertTrue(run("/class givewand Ste").contains("Gave an Arcane Wand to Steve."));
        // Steve already got a wand on picking Mage, so the given one stacks with it in slot 0 to
        // make two.
        assertEquals("2x BLAZE_ROD \"Arcane Wand\"", server.server.getPlayer("Steve").getInventory().getItem(0).toString());
    }

    @Test
    void tabCompletesSubcommandsAndForAdminsNamesAndClasses() throws Exception {
        // Subcommands complete without regard to case, and a non-operator gets no class names
        // after switch.
        assertEquals(List.of("select", "switch"), server.server.tabComplete(server.player, "class S"));
        assertEquals(List.of(), server.server.tabComplete(server.player, "class switch "));
        run("as Alex", "op");
        // As an operator, Alex gets player names, and his own name doesn't match "st".
        assertEquals(List.of("Steve"), server.server.tabComplete(server.player, "class givewand st"));
        assertEquals(List.of("warrior", "mage", "archer"), server.server.tabComplete(server.player, "class switch "));
    }
}
