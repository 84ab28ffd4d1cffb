/**
 * Marks every class in this package as client-only through GradleSideOnly.
 */
@GradleSideOnly(GradleSide.CLIENT)
package ru.welmevel.omegablacksmith.client;

import ru.justagod.cutter.GradleSide;
import ru.justagod.cutter.GradleSideOnly;
