// Stand-in for Minecraft's ChatFormatting: the colours and formats the mod uses.
package net.minecraft;

public enum ChatFormatting {
    DARK_GREEN(0x00AA00), GOLD(0xFFAA00), GRAY(0xAAAAAA), DARK_GRAY(0x555555), BLUE(0x5555FF), GREEN(0x55FF55),
    LIGHT_PURPLE(0xFF55FF), RED(0xFF5555), YELLOW(0xFFFF55), WHITE(0xFFFFFF), AQUA(0x55FFFF), BOLD(null);

    public final Integer f_126622_;

    ChatFormatting(Integer color) { this.f_126622_ = color; }
}
