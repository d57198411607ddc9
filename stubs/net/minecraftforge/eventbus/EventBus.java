// Stand-in for Forge: the event bus that dispatches to subscribed static handlers.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {

    private final Set<Method> handlers = new LinkedHashSet<>();

    @Override
    public void register(Object target) {
        // Accepts only a Class; Forge also registers an object's instance handlers.
        for (Method method : ((Class<?>) target).getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                handlers.add(method);
            }
        }
    }

    @Override
    public boolean post(Event event) {
        // Later handlers still get canceled events here; Forge skips them by default.
        for (Method handler : handlers) {
            if (!handler.getParameterTypes()[0].isInstance(event)) continue;
            try {
                handler.invoke(null, event);
            } catch (ReflectiveOperationException e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                throw cause instanceof RuntimeException runtime ? runtime : new RuntimeException(cause);
            }
        }
        return event.isCanceled();
    }
}
