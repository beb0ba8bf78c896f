/*
 * Dispatches each event to public handlers in registration order; Bukkit also registers non-public
 * handlers and orders them by priority.
 */
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/** Stand-in for the Bukkit API: calls each registered handler of an event's type. */
public class PluginManager {

    private final Map<Class<?>, List<Map.Entry<Listener, Method>>> handlers = new HashMap<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method m : listener.getClass().getMethods()) {
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1) {
                handlers.computeIfAbsent(m.getParameterTypes()[0], k -> new ArrayList<>()).add(Map.entry(listener, m));
            }
        }
    }

    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Map.Entry<Listener, Method> h : handlers.getOrDefault(event.getClass(), List.of())) {
            h.getValue().invoke(h.getKey(), event);
        }
    }
}
