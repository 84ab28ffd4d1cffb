// Stand-in for Minecraft's FriendlyByteBuf: a netty buffer with var-int length-prefixed UTF-8 strings.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

/**
 * Wraps a netty buffer instead of extending ByteBuf as the game's class does, so only these reads
 * and writes exist.
 */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public FriendlyByteBuf writeByte(int value) { source.writeByte(value); return this; }
    public short readUnsignedByte() { return source.readUnsignedByte(); }
    public FriendlyByteBuf writeInt(int value) { source.writeInt(value); return this; }
    public int readInt() { return source.readInt(); }
    public FriendlyByteBuf writeFloat(float value) { source.writeFloat(value); return this; }
    public float readFloat() { return source.readFloat(); }
    public FriendlyByteBuf writeDouble(double value) { source.writeDouble(value); return this; }
    public double readDouble() { return source.readDouble(); }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = source.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
            if (shift >= 28) throw new IllegalStateException("VarInt too big");
        }
    }

    public FriendlyByteBuf m_130072_(String text, int maxLength) {
        if (text.length() > maxLength) throw new IllegalArgumentException("String too big (" + text.length() + " > " + maxLength + ")");
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public FriendlyByteBuf m_130070_(String text) { return m_130072_(text, 32767); }

    public String m_130136_(int maxLength) {
        // The length prefix is not checked before allocating, unlike the game, which rejects more
        // than three bytes per allowed character before reading.
        byte[] bytes = new byte[m_130242_()];
        source.readBytes(bytes);
        String text = new String(bytes, StandardCharsets.UTF_8);
        if (text.length() > maxLength) throw new IllegalStateException("String too big (" + text.length() + " > " + maxLength + ")");
        return text;
    }

    public String m_130277_() { return m_130136_(32767); }
}
