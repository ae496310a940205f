// Replacement for Architectury: works for real, only the members this mod calls.
package dev.architectury.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventFactory {
    private EventFactory() {
    }

    @SafeVarargs
    @SuppressWarnings("unchecked")
    public static <T> Event<T> createLoop(T... typeGetter) {
        if (typeGetter.length != 0) throw new IllegalStateException("Pass no arguments: the array only carries the listener type");
        return of((Class<T>) typeGetter.getClass().getComponentType());
    }

    @SafeVarargs
    @SuppressWarnings("unchecked")
    public static <T> Event<T> createEventResult(T... typeGetter) {
        if (typeGetter.length != 0) throw new IllegalStateException("Pass no arguments: the array only carries the listener type");
        return of((Class<T>) typeGetter.getClass().getComponentType());
    }

    @SafeVarargs
    @SuppressWarnings("unchecked")
    public static <T> Event<T> createCompoundEventResult(T... typeGetter) {
        if (typeGetter.length != 0) throw new IllegalStateException("Pass no arguments: the array only carries the listener type");
        return of((Class<T>) typeGetter.getClass().getComponentType());
    }

    // The invoker calls the listeners in registration order. A listener returning an EventResult or
    // CompoundEventResult that interrupts stops the loop and its result is returned; otherwise pass().
    private static <T> Event<T> of(Class<T> type) {
        return new EventImpl<>(type);
    }

    private static final class EventImpl<T> implements Event<T> {
        private final List<T> listeners = new CopyOnWriteArrayList<>();
        private final T invoker;

        EventImpl(Class<T> type) {
            invoker = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return switch (method.getName()) {
                        case "toString" -> "Invoker[" + type.getName() + "]";
                        case "hashCode" -> System.identityHashCode(proxy);
                        case "equals" -> proxy == args[0];
                        default -> throw new UnsupportedOperationException(method.getName());
                    };
                }
                return dispatch(method, args);
            }));
        }

        /**
         * Every kind of event runs through this one loop. A createLoop event therefore also stops
         * at the first interrupting result here, whereas Architectury's loop invoker calls every
         * listener and returns null. A null result is skipped here, whereas Architectury's result
         * events reject it.
         */
        private Object dispatch(Method method, Object[] args) throws Throwable {
            Class<?> ret = method.getReturnType();
            if (!java.lang.reflect.Modifier.isPublic(method.getDeclaringClass().getModifiers())) method.setAccessible(true);
            for (T listener : listeners) {
                Object result;
                try {
                    result = method.invoke(listener, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                if (result instanceof EventResult r && r.interruptsFurtherEvaluation()) return r;
                if (result instanceof CompoundEventResult<?> r && r.interruptsFurtherEvaluation()) return r;
            }
            if (ret == EventResult.class) return EventResult.pass();
            if (ret == CompoundEventResult.class) return CompoundEventResult.pass();
            if (ret == boolean.class) return false;
            return null;
        }

        @Override public T invoker() { return invoker; }
        @Override public void register(T listener) { listeners.add(listener); }
    }
}
