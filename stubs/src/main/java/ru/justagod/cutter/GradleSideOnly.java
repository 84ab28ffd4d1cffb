// Stand-in for the side cutter's marker: a plain annotation, nothing is cut.
package ru.justagod.cutter;

import java.lang.annotation.*;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.PACKAGE, ElementType.TYPE, ElementType.METHOD, ElementType.FIELD})
public @interface GradleSideOnly {
    GradleSide[] value();
}
