// Stand-in for the Bukkit type org.bukkit.plugin.PluginManager: registers listeners and hands them events.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private record Handler(Listener listener, Method method) {
	}

	private final List<Handler> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Handler(listener, m));
			}
		}
		handlers.sort(Comparator.comparing(h -> h.method().getAnnotation(EventHandler.class).priority()));
	}

	/** Calls each handler whose parameter is the event's class, lowest priority first, cancelled or not. */
	public void callEvent(Event event) {
		for (Handler h : handlers) {
			if (h.method().getParameterTypes()[0] == event.getClass()) {
				try {
					h.method().invoke(h.listener(), event);
				} catch (InvocationTargetException e) {
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
