// Stand-in for the Bukkit server API (not the real server): registers listeners and passes
// events to their @EventHandler methods.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.put(listener, plugin);
    }

    /** A handler's exception is logged, as a server does, and the other handlers still run. */
    public void callEvent(PlayerSwapHandItemsEvent event) {
        listeners.forEach((listener, plugin) -> {
            for (Method method : listener.getClass().getMethods()) {
                EventHandler handler = method.getAnnotation(EventHandler.class);
                if (handler == null || !method.getParameterTypes()[0].isInstance(event)) continue;
                if (handler.ignoreCancelled() && event.isCancelled()) continue;
                try {
                    method.invoke(listener, event);
                } catch (InvocationTargetException e) {
                    Bukkit.getServer().out.println("[Server] SEVERE: Could not pass event "
                            + event.getClass().getSimpleName() + " to " + plugin.getName());
                    e.getCause().printStackTrace(Bukkit.getServer().out);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
