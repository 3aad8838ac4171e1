package DalsaRia.dalsaRia;

import java.io.File;

import nexuscore.nexusCore.NexusCore;
import nexuscore.nexusCore.model.PlayerStats;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Starts the plug-in as the server does, with Steve joined, and plays console lines. In the class
 * GUIs slot 12 is the Warrior, 13 the Mage and 14 the Archer.
 */
abstract class PluginTest {

    @TempDir File dir;
    StandInServer server;

    @BeforeEach
    void start() throws Exception { server = new StandInServer(dir); }

    /** Plays the lines and returns what the player acting at the start was told meanwhile. */
    String run(String... lines) throws InterruptedException {
        var told = server.player.messages;
        int from = told.size();
        for (String line : lines) server.line(line);
        return String.join("\n", told.subList(from, told.size()));
    }

    PlayerStats stats() {
        return NexusCore.getInstance().getPlayerDataManager().getStats(server.player.getUniqueId());
    }
}
