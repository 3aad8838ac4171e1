// Stand-in for the Bukkit PluginManager: runs each matching @EventHandler, LOWEST to MONITOR.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;

public class PluginManager {
    private record Handler(Listener listener, Method method, EventHandler info) {}

    private final List<Handler> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method m : listener.getClass().getMethods()) {
            EventHandler info = m.getAnnotation(EventHandler.class);
            if (info != null && m.getParameterCount() == 1) handlers.add(new Handler(listener, m, info));
        }
        handlers.sort(Comparator.comparing(h -> h.info().priority()));
    }

    public void callEvent(Event event) {
        for (Handler h : handlers) {
            if (!h.method().getParameterTypes()[0].isInstance(event)) continue;
            if (h.info().ignoreCancelled() && event instanceof Cancellable c && c.isCancelled()) continue;
            // A throwing handler ends the call here with IllegalStateException; Bukkit logs the
            // error and runs the remaining handlers.
            try { h.method().invoke(h.listener(), event); }
            catch (ReflectiveOperationException e) { throw new IllegalStateException(e.getCause() != null ? e.getCause() : e); }
        }
    }
}
