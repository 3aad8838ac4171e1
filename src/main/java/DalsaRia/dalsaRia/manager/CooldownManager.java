package DalsaRia.dalsaRia.manager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The one cooldown store that all skills share. Each cooldown is keyed by the player's UUID plus
 * the skill's name.
 */
public class CooldownManager {

    // "uuid:SKILL" -> the time in milliseconds when the cooldown ends
    private final Map<String, Long> endsAt = new HashMap<>();

    public void setCooldown(UUID player, String skill, int seconds) {
        endsAt.put(player + ":" + skill, System.currentTimeMillis() + seconds * 1000L);
    }

    public boolean isOnCooldown(UUID player, String skill) {
        return getRemaining(player, skill) > 0;
    }

    /**
     * The whole seconds left, rounded up, so a cooldown with 0.2s left still shows "(1s)"; 0 once
     * it is over.
     */
    public int getRemaining(UUID player, String skill) {
        long left = endsAt.getOrDefault(player + ":" + skill, 0L) - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) ((left + 999) / 1000);
    }
}
