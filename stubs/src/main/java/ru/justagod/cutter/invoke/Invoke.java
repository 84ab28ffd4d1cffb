// Stand-in for the side cutter's Invoke: both sides are present, so the code just runs.
package ru.justagod.cutter.invoke;

public final class Invoke {
    public static void client(Runnable code) { code.run(); }
    public static void server(Runnable code) { code.run(); }
}
