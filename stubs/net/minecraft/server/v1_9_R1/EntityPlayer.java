// Part of a stand-in for the server (see README.md), not the real server internals.
package net.minecraft.server.v1_9_R1;

public class EntityPlayer {
    public final PlayerConnection playerConnection;

    public EntityPlayer(PlayerConnection playerConnection) {
        this.playerConnection = playerConnection;
    }
}
