// Part of a stand-in for the server (see README.md), not the real server internals.
package net.minecraft.server.v1_9_R1;

public class PacketPlayOutTitle {
    public enum EnumTitleAction {
        TITLE, SUBTITLE, TIMES
    }

    final EnumTitleAction action;
    final IChatBaseComponent text;

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
        this.action = action;
        this.text = text;
    }

    /** TIMES: the fade-in, stay and fade-out in ticks, which the console does not show. */
    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
        this(action, text);
    }
}
