package DalsaRia.dalsaRia.manager;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * A locked player has no class yet and must pick one before leaving the selection GUI.
 */
public class ClassLockManager {

    private final Set<UUID> locked = new HashSet<>();

    public void lock(UUID player) { locked.add(player); }
    public void unlock(UUID player) { locked.remove(player); }
    public boolean isLocked(UUID player) { return locked.contains(player); }
}
