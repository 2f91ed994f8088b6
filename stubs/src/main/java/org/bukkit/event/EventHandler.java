// Stand-in for the Bukkit server API (not the real server): marks a listener method.
package org.bukkit.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {

    /** When true, the method is skipped for an event already cancelled. */
    boolean ignoreCancelled() default false;
}
