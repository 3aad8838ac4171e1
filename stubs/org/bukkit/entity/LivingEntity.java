// Stand-in for a Bukkit LivingEntity: health, damage through the server's events, and potion effects.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
    private double health = 20, maxHealth = 20;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

    public LivingEntity(String name, Location location) { super(name, location); }
    public double getHealth() { return health; }
    /**
     * This takes any value; Bukkit throws IllegalArgumentException outside zero to max health.
     */
    public void setHealth(double health) { this.health = health; }
    public double getMaxHealth() { return maxHealth; }
    public void setMaxHealth(double maxHealth) { this.maxHealth = maxHealth; }
    public boolean addPotionEffect(PotionEffect effect) { effects.put(effect.getType(), effect); return true; }
    public Collection<PotionEffect> getActivePotionEffects() { return effects.values(); }

    /**
     * The event holds no amount, so handlers cannot change the damage as in Bukkit.
     */
    public void damage(double amount, Entity source) {
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(source, this);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (!event.isCancelled()) health = Math.max(0, health - amount);
    }
}
