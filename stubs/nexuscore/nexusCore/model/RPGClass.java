// Stand-in for NexusCore's RPGClass: an id, its names and its stat multipliers.
package nexuscore.nexusCore.model;

public class RPGClass {
    private final String id, displayName, description;
    private final double healthMult, manaMult, attackMult, defenseMult;

    public RPGClass(String id, String displayName, String description, double healthMult, double manaMult, double attackMult, double defenseMult) {
        this.id = id; this.displayName = displayName; this.description = description;
        this.healthMult = healthMult; this.manaMult = manaMult; this.attackMult = attackMult; this.defenseMult = defenseMult;
    }

    public String getId() { return id; }
    public String getDisplayName() { return displayName; }
    public String getDescription() { return description; }
    public double getHealthMult() { return healthMult; }
    public double getManaMult() { return manaMult; }
    public double getAttackMult() { return attackMult; }
    public double getDefenseMult() { return defenseMult; }
}
