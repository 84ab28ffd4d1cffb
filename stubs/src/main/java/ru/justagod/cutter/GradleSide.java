// Stand-in for the side cutter's side enum.
package ru.justagod.cutter;

public enum GradleSide { CLIENT, SERVER }
