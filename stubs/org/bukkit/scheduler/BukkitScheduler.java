// Stand-in for the Bukkit scheduler: runs each task once its tick has come.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private record Task(long due, Runnable run) implements BukkitTask {}

    private final List<Task> tasks = new ArrayList<>();
    private long tick;

    public BukkitTask runTaskLater(Plugin plugin, Runnable run, long delay) {
        Task task = new Task(tick + Math.max(1, delay), run);
        tasks.add(task);
        return task;
    }

    /**
     * Time moves only when this is called, unlike Bukkit's server-driven ticks.
     */
    public void tick() {
        tick++;
        List<Task> due = tasks.stream().filter(t -> t.due() <= tick).toList();
        tasks.removeAll(due);
        due.forEach(t -> t.run().run());
    }
}
