// Part of a stand-in for the server (see README.md), not the real Bukkit API.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean isOp();

    String getName();
}
