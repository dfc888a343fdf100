// Part of a stand-in for the server (see README.md), not the real Bukkit API.
package org.bukkit.command;

/** A command that a plug-in's plugin.yml declares. */
public class Command {
    private final String name;
    private final String usage;

    public Command(String name, String usage) {
        this.name = name;
        this.usage = usage;
    }

    public String getName() {
        return name;
    }

    public String getUsage() {
        return usage;
    }
}
