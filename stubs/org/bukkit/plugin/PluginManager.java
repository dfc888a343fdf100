// Part of a stand-in for the server (see README.md), not the real Bukkit API.
package org.bukkit.plugin;

import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PluginManager {
    private final List<Map.Entry<Listener, Method>> handlers = new CopyOnWriteArrayList<Map.Entry<Listener, Method>>();
    private final PrintStream log;

    public PluginManager(PrintStream log) {
        this.log = log;
    }

    /** Registers the listener's @EventHandler methods, each for events of its one parameter's type. */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
                method.setAccessible(true);
                handlers.add(new SimpleEntry<Listener, Method>(listener, method));
            }
        }
    }

    /**
     * Calls every handler of the event's type, in the order registered; returns the event. As the
     * API asks, events other than the chat are fired on the server thread only; from another
     * thread this throws, as later servers do.
     */
    public <T> T callEvent(T event) {
        if (!(event instanceof AsyncPlayerChatEvent) && !Bukkit.isPrimaryThread()) {
            throw new IllegalStateException(event.getClass().getSimpleName() + " cannot be triggered asynchronously from another thread.");
        }
        for (Map.Entry<Listener, Method> handler : handlers) {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    log.println("Could not pass event " + event.getClass().getSimpleName() + " to " + handler.getKey().getClass().getName());
                    (e.getCause() == null ? e : e.getCause()).printStackTrace(log);
                }
            }
        }
        return event;
    }
}
