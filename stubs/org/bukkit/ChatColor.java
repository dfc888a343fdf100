// Part of a stand-in for the server (see README.md), not the real Bukkit API.
package org.bukkit;

/** The colours and formats of chat text; each prints as its section-sign code. */
public enum ChatColor {
    BLACK('0'), DARK_BLUE('1'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'), BLUE('9'),
    GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), UNDERLINE('n'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
