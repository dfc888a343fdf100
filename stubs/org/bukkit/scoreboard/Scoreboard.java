// Part of a stand-in for the server (see README.md), not the real Bukkit API.
package org.bukkit.scoreboard;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, Objective> objectives = new HashMap<String, Objective>();
    private final Map<DisplaySlot, Objective> shown = new EnumMap<DisplaySlot, Objective>(DisplaySlot.class);

    public synchronized Objective registerNewObjective(String name, String criteria) {
        if (objectives.containsKey(name)) {
            throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        }
        Objective objective = new Objective(this);
        objectives.put(name, objective);
        return objective;
    }

    /** The objective shown in that slot, or null. */
    public synchronized Objective getObjective(DisplaySlot slot) {
        return shown.get(slot);
    }

    synchronized void show(DisplaySlot slot, Objective objective) {
        shown.values().remove(objective);
        shown.put(slot, objective);
    }
}
