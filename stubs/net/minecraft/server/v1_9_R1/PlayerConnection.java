// Part of a stand-in for the server (see README.md), not the real server internals.
package net.minecraft.server.v1_9_R1;

import org.bukkit.entity.Player;

/** The connection to one player: a subtitle waits for the title that it goes under. */
public class PlayerConnection {
    private final Player player;
    private String subtitle = "";

    public PlayerConnection(Player player) {
        this.player = player;
    }

    public synchronized void sendPacket(PacketPlayOutTitle packet) {
        if (packet.action == PacketPlayOutTitle.EnumTitleAction.SUBTITLE) {
            subtitle = packet.text.getText();
        } else if (packet.action == PacketPlayOutTitle.EnumTitleAction.TITLE) {
            player.sendTitle(packet.text.getText(), subtitle);
            subtitle = "";
        }
    }
}
