/**
 * Marks every class in this package as GradleSideOnly for the SERVER side.
 */
@GradleSideOnly(GradleSide.SERVER)
package ru.welmevel.omegablacksmith.server;

import ru.justagod.cutter.GradleSide;
import ru.justagod.cutter.GradleSideOnly;
