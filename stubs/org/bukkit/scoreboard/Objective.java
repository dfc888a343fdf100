// Part of a stand-in for the server (see README.md), not the real Bukkit API.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Objective {
    private final Scoreboard board;
    private final Map<String, Integer> scores = new ConcurrentHashMap<String, Integer>();
    private String displayName = "";

    Objective(Scoreboard board) {
        this.board = board;
    }

    public void setDisplaySlot(DisplaySlot slot) {
        board.show(slot, this);
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** The score of an entry, keyed by its text; the entry is listed once a score is set. */
    public Score getScore(String entry) {
        return new Score(scores, entry);
    }

    /** The entries that have a score, highest first, each as "SCORE ENTRY". */
    public List<String> getEntries() {
        List<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(scores.entrySet());
        Collections.sort(entries, (a, b) -> b.getValue() - a.getValue());
        List<String> lines = new ArrayList<String>();
        for (Map.Entry<String, Integer> entry : entries) {
            lines.add(entry.getValue() + " " + entry.getKey());
        }
        return lines;
    }
}
