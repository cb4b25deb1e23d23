package com.teamdev.jxbrowser.callback.internal;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkArgument;
import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkNotNull;

import com.teamdev.jxbrowser.browser.callback.SavePasswordCallback;
import com.teamdev.jxbrowser.callback.AsyncCallback;
import com.teamdev.jxbrowser.callback.AsyncCallbackAction;
import com.teamdev.jxbrowser.deps.com.google.common.collect.ImmutableMap;
import com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.Descriptor;
import com.teamdev.jxbrowser.deps.com.google.protobuf.Message;
import com.teamdev.jxbrowser.internal.rpc.Connection;
import com.teamdev.jxbrowser.password.internal.rpc.SavePassword;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/**
 * The callbacks set on the targets of one engine.
 *
 * <p>Each callback type has its message, with a {@code target}, and a {@code stage} that is one
 * of {@code subscribe}, {@code request} and {@code response}. Setting a callback sends
 * {@code subscribe}; the engine then sends requests, and each is answered with a response.
 */
public final class Callbacks {

    /**
     * The message of each callback type.
     */
    private static final Map<Class<?>, Message> MESSAGES = ImmutableMap.<Class<?>, Message>builder()
            .put(SavePasswordCallback.class, SavePassword.getDefaultInstance())
            .build();

    private final Connection connection;
    private final Map<List<Object>, Entry> entries = new ConcurrentHashMap<>();

    public Callbacks(Connection connection) {
        this.connection = checkNotNull(connection);
    }

    /**
     * Sets the callback of the given type on the target, in place of the one set before.
     */
    public void set(Class<?> callbackClass, Message target, Object callback) {
        checkNotNull(callback);
        Message prototype = messageOf(callbackClass);
        entries.put(key(prototype, target), new Entry(callbackClass, callback));
        connection.send(subscription(prototype, target, true));
    }

    /**
     * Removes the callback of the given type from the target.
     */
    public void remove(Class<?> callbackClass, Message target) {
        Message prototype = messageOf(callbackClass);
        if (entries.remove(key(prototype, target)) != null) {
            connection.send(subscription(prototype, target, false));
        }
    }

    /**
     * Passes the engine's request to the callback set for its target, and sends its answer.
     */
    public void handle(Message message) {
        Descriptor type = message.getDescriptorForType();
        if (!message.hasField(type.findFieldByName("request"))) {
            return;
        }
        Message target = (Message) message.getField(type.findFieldByName("target"));
        Entry entry = entries.get(key(message, target));
        if (entry == null) {
            return;
        }
        Object params = message.getField(type.findFieldByName("request"));
        Consumer<Message> respond = response -> connection.send(message.toBuilder()
                .setField(type.findFieldByName("response"), response)
                .build());
        entry.invoke(params, respond);
    }

    private static Message messageOf(Class<?> callbackClass) {
        Message prototype = MESSAGES.get(callbackClass);
        checkArgument(prototype != null, "Unknown callback type: %s", callbackClass.getName());
        return prototype;
    }

    private static List<Object> key(Message message, Message target) {
        return Arrays.asList(message.getDescriptorForType().getFullName(), checkNotNull(target));
    }

    private static Message subscription(Message prototype, Message target, boolean subscribe) {
        Descriptor type = prototype.getDescriptorForType();
        return prototype.newBuilderForType()
                .setField(type.findFieldByName("target"), target)
                .setField(type.findFieldByName("subscribe"), subscribe)
                .build();
    }

    private static final class Entry {

        private final Class<?> callbackClass;
        private final Object callback;

        private Entry(Class<?> callbackClass, Object callback) {
            this.callbackClass = callbackClass;
            this.callback = callback;
        }

        /**
         * An asynchronous callback gets its type's {@code Action}, which answers through
         * {@code respond}.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private void invoke(Object params, Consumer<Message> respond) {
            AsyncCallbackAction<?> action = newAction(respond);
            ((AsyncCallback) callback).on(params, action);
        }

        private AsyncCallbackAction<?> newAction(Consumer<Message> respond) {
            try {
                Class<?> actionClass = Class.forName(callbackClass.getName() + "$Action", true,
                        callbackClass.getClassLoader());
                return (AsyncCallbackAction<?>) actionClass.getConstructor(Consumer.class)
                        .newInstance(respond);
            } catch (ClassNotFoundException | NoSuchMethodException | InstantiationException
                     | IllegalAccessException | InvocationTargetException e) {
                throw new IllegalStateException(
                        "No action for the callback " + callbackClass.getName(), e);
            }
        }
    }
}
