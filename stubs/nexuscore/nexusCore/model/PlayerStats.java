// Stand-in for NexusCore's PlayerStats: a player's class, mana and attack power.
package nexuscore.nexusCore.model;

public class PlayerStats {
    private String playerClass = "NONE";
    private int currentMana = 100;
    private double attackPower = 10;

    public String getPlayerClass() { return playerClass; }
    public int getCurrentMana() { return currentMana; }
    public void consumeMana(int amount) { currentMana = Math.max(0, currentMana - amount); }
    public double getAttackPower() { return attackPower; }

    public void applyClass(RPGClass c) {
        playerClass = c.getId();
        currentMana = (int) Math.round(100 * c.getManaMult());
        attackPower = 10 * c.getAttackMult();
    }
}
