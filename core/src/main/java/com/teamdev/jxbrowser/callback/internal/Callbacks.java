/*
 * Keeps, for one engine connection, the callback set on each target for each callback type, and
 * routes the engine's requests to it. set and remove update a concurrent map keyed by the message
 * type's full name and the target, then send a subscription message built from that type's default
 * instance. handle finds the entry for an incoming request and sends the answer back as a copy of
 * the request with its response field filled. Synchronous callbacks answer with their return
 * value, while asynchronous ones get an Action that answers through the same respond function.
 */
package com.teamdev.jxbrowser.callback.internal;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkArgument;
import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkNotNull;

import com.teamdev.jxbrowser.browser.callback.AlertCallback;
import com.teamdev.jxbrowser.browser.callback.ConfirmCallback;
import com.teamdev.jxbrowser.browser.callback.PromptCallback;
import com.teamdev.jxbrowser.browser.callback.OpenFileCallback;
import com.teamdev.jxbrowser.browser.callback.OpenFilesCallback;
import com.teamdev.jxbrowser.browser.callback.OpenFolderCallback;
import com.teamdev.jxbrowser.browser.callback.SaveAsPdfCallback;
import com.teamdev.jxbrowser.browser.callback.SelectColorCallback;
import com.teamdev.jxbrowser.browser.callback.BeforeUnloadCallback;
import com.teamdev.jxbrowser.browser.callback.SelectClientCertificateCallback;
import com.teamdev.jxbrowser.browser.callback.BeforeFormRepostCallback;
import com.teamdev.jxbrowser.browser.callback.PrintCallback;
import com.teamdev.jxbrowser.browser.callback.ShowContextMenuCallback;
import com.teamdev.jxbrowser.browser.callback.StartDownloadCallback;
import com.teamdev.jxbrowser.browser.callback.StartCaptureSessionCallback;
import com.teamdev.jxbrowser.browser.callback.OpenExternalAppCallback;
import com.teamdev.jxbrowser.browser.callback.OpenPopupCallback;
import com.teamdev.jxbrowser.browser.callback.CreatePopupCallback;
import com.teamdev.jxbrowser.browser.callback.internal.ShowSuggestionsCallback;
import com.teamdev.jxbrowser.browser.internal.callback.PaintCallback;
import com.teamdev.jxbrowser.browser.internal.callback.PaintDialogCallback;
import com.teamdev.jxbrowser.browser.internal.callback.UpdateSurfaceCallback;
import com.teamdev.jxbrowser.browser.internal.callback.UpdateLayerCallback;
import com.teamdev.jxbrowser.browser.internal.callback.ShowDropdownCallback;
import com.teamdev.jxbrowser.browser.internal.rpc.Alert;
import com.teamdev.jxbrowser.browser.internal.rpc.Confirm;
import com.teamdev.jxbrowser.browser.internal.rpc.Prompt;
import com.teamdev.jxbrowser.browser.internal.rpc.OpenFile;
import com.teamdev.jxbrowser.browser.internal.rpc.OpenFiles;
import com.teamdev.jxbrowser.browser.internal.rpc.OpenFolder;
import com.teamdev.jxbrowser.browser.internal.rpc.SaveAsPdf;
import com.teamdev.jxbrowser.browser.internal.rpc.SelectColor;
import com.teamdev.jxbrowser.browser.internal.rpc.BeforeUnload;
import com.teamdev.jxbrowser.browser.internal.rpc.SelectClientCertificate;
import com.teamdev.jxbrowser.browser.internal.rpc.BeforeFormRepost;
import com.teamdev.jxbrowser.browser.internal.rpc.Print;
import com.teamdev.jxbrowser.browser.internal.rpc.ShowContextMenu;
import com.teamdev.jxbrowser.browser.internal.rpc.StartDownload;
import com.teamdev.jxbrowser.browser.internal.rpc.StartCaptureSession;
import com.teamdev.jxbrowser.browser.internal.rpc.OpenExternalApp;
import com.teamdev.jxbrowser.browser.internal.rpc.OpenPopup;
import com.teamdev.jxbrowser.browser.internal.rpc.CreatePopup;
import com.teamdev.jxbrowser.browser.internal.rpc.ShowSuggestions;
import com.teamdev.jxbrowser.browser.internal.rpc.Paint;
import com.teamdev.jxbrowser.browser.internal.rpc.PaintDialog;
import com.teamdev.jxbrowser.browser.internal.rpc.UpdateSurface;
import com.teamdev.jxbrowser.browser.internal.rpc.UpdateLayer;
import com.teamdev.jxbrowser.browser.internal.rpc.ShowDropdown;
import com.teamdev.jxbrowser.browser.callback.SavePasswordCallback;
import com.teamdev.jxbrowser.callback.AsyncCallback;
import com.teamdev.jxbrowser.callback.AsyncCallbackAction;
import com.teamdev.jxbrowser.callback.SyncCallback;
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
            .put(AlertCallback.class, Alert.getDefaultInstance())
            .put(ConfirmCallback.class, Confirm.getDefaultInstance())
            .put(PromptCallback.class, Prompt.getDefaultInstance())
            .put(OpenFileCallback.class, OpenFile.getDefaultInstance())
            .put(OpenFilesCallback.class, OpenFiles.getDefaultInstance())
            .put(OpenFolderCallback.class, OpenFolder.getDefaultInstance())
            .put(SaveAsPdfCallback.class, SaveAsPdf.getDefaultInstance())
            .put(SelectColorCallback.class, SelectColor.getDefaultInstance())
            .put(BeforeUnloadCallback.class, BeforeUnload.getDefaultInstance())
            .put(SelectClientCertificateCallback.class, SelectClientCertificate.getDefaultInstance())
            .put(BeforeFormRepostCallback.class, BeforeFormRepost.getDefaultInstance())
            .put(PrintCallback.class, Print.getDefaultInstance())
            .put(ShowContextMenuCallback.class, ShowContextMenu.getDefaultInstance())
            .put(StartDownloadCallback.class, StartDownload.getDefaultInstance())
            .put(StartCaptureSessionCallback.class, StartCaptureSession.getDefaultInstance())
            .put(OpenExternalAppCallback.class, OpenExternalApp.getDefaultInstance())
            .put(OpenPopupCallback.class, OpenPopup.getDefaultInstance())
            .put(CreatePopupCallback.class, CreatePopup.getDefaultInstance())
            .put(ShowSuggestionsCallback.class, ShowSuggestions.getDefaultInstance())
            .put(PaintCallback.class, Paint.getDefaultInstance())
            .put(PaintDialogCallback.class, PaintDialog.getDefaultInstance())
            .put(UpdateSurfaceCallback.class, UpdateSurface.getDefaultInstance())
            .put(UpdateLayerCallback.class, UpdateLayer.getDefaultInstance())
            .put(ShowDropdownCallback.class, ShowDropdown.getDefaultInstance())
            .build();

    private final Connection connection;
    /**
     * Keyed by a two-element list of the message type's full name and the target message. Lists
     * from Arrays.asList compare by their elements, so a request carrying an equal target finds
     * the entry. The concurrent map lets set and remove run while handle reads on another thread.
     */
    private final Map<List<Object>, Entry> entries = new ConcurrentHashMap<>();

    public Callbacks(Connection connection) {
        this.connection = checkNotNull(connection);
    }

    /**
     * Sets the callback of the given type on the target, in place of the one set before.
     */
    public void set(Class<?> callbackClass, Message target, Object callback) {
        checkNotNull(callback);
        // Throws IllegalArgumentException for a type missing from MESSAGES before anything is
        // stored or sent.
        Message prototype = messageOf(callbackClass);
        // put replaces any callback set earlier for the same type and target, so each pair holds
        // at most one.
        entries.put(key(prototype, target), new Entry(callbackClass, callback));
        // Sent on every set, replacement included, so the engine receives subscribe true once per
        // call.
        connection.send(subscription(prototype, target, true));
    }

    /**
     * Removes the callback of the given type from the target.
     */
    public void remove(Class<?> callbackClass, Message target) {
        Message prototype = messageOf(callbackClass);
        // The unsubscribe message goes out only when an entry existed, so removing a callback that
        // was never set sends nothing.
        if (entries.remove(key(prototype, target)) != null) {
            connection.send(subscription(prototype, target, false));
        }
    }

    /**
     * Passes the engine's request to the callback set for its target, and sends its answer.
     */
    public void handle(Message message) {
        Descriptor type = message.getDescriptorForType();
        // Only requests are answered; a message without the request field returns with no effect.
        if (!message.hasField(type.findFieldByName("request"))) {
            return;
        }
        Message target = (Message) message.getField(type.findFieldByName("target"));
        // key takes the incoming message's type name, which matches the prototype name that set
        // used for the same callback type, so the same pair is looked up.
        Entry entry = entries.get(key(message, target));
        // With no callback for this type and target, nothing is sent back.
        if (entry == null) {
            return;
        }
        Object params = message.getField(type.findFieldByName("request"));
        // The answer is a copy of the incoming message, keeping its type and target, with the
        // response field set. It is sent whenever the callback answers, which for an asynchronous
        // one may be later and on another thread.
        Consumer<Message> respond = response -> connection.send(message.toBuilder()
                .setField(type.findFieldByName("response"), response)
                .build());
        entry.invoke(params, respond);
    }

    /**
     * Returns the callback type that the callback implements.
     */
    public static Class<?> typeOf(Object callback) {
        // Only the interfaces that the callback's class declares directly are checked, in
        // declaration order. A lambda or a class implementing the callback interface itself is
        // found; one that gets it through a superclass or a sub-interface is not.
        for (Class<?> callbackClass : callback.getClass().getInterfaces()) {
            if (MESSAGES.containsKey(callbackClass)) {
                return callbackClass;
            }
        }
        // Reached when none of the directly declared interfaces is a known callback type.
        throw new IllegalArgumentException("Not a callback: " + callback.getClass().getName());
    }

    private static Message messageOf(Class<?> callbackClass) {
        Message prototype = MESSAGES.get(callbackClass);
        checkArgument(prototype != null, "Unknown callback type: %s", callbackClass.getName());
        return prototype;
    }

    private static List<Object> key(Message message, Message target) {
        // checkNotNull makes a null target fail with NullPointerException in set and remove before
        // the map is touched.
        return Arrays.asList(message.getDescriptorForType().getFullName(), checkNotNull(target));
    }

    private static Message subscription(Message prototype, Message target, boolean subscribe) {
        Descriptor type = prototype.getDescriptorForType();
        // Built from the prototype's own builder, so the subscription has the callback type's
        // message type with only target and the flag set; set sends true and remove sends false.
        return prototype.newBuilderForType()
                .setField(type.findFieldByName("target"), target)
                .setField(type.findFieldByName("subscribe"), subscribe)
                .build();
    }

    /**
     * Pairs a callback with the type it was set as. The type is needed to find the Action class,
     * since the callback object's own class may be a lambda.
     */
    private static final class Entry {

        private final Class<?> callbackClass;
        private final Object callback;

        private Entry(Class<?> callbackClass, Object callback) {
            this.callbackClass = callbackClass;
            this.callback = callback;
        }

        /**
         * A synchronous callback answers with what it returns; an asynchronous one gets its
         * type's {@code Action}, which answers through {@code respond}.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private void invoke(Object params, Consumer<Message> respond) {
            // A synchronous callback is answered on the same thread before handle returns, with
            // its return value cast to Message. Any callback that is not a SyncCallback is treated
            // as an AsyncCallback.
            if (callback instanceof SyncCallback) {
                respond.accept((Message) ((SyncCallback) callback).on(params));
            } else {
                ((AsyncCallback) callback).on(params, newAction(respond));
            }
        }

        private AsyncCallbackAction<?> newAction(Consumer<Message> respond) {
            try {
                // The Action is found by name as the nested class Action of the callback
                // interface, loaded and initialized through that interface's class loader, as
                // ShowDropdownCallback.Action is.
                Class<?> actionClass = Class.forName(callbackClass.getName() + "$Action", true,
                        callbackClass.getClassLoader());
                // getConstructor finds only a public constructor taking a Consumer. The Action
                // passes it to AsyncCallbackAction, whose send calls respond at most once.
                return (AsyncCallbackAction<?>) actionClass.getConstructor(Consumer.class)
                        .newInstance(respond);
            } catch (ClassNotFoundException | NoSuchMethodException | InstantiationException
                     | IllegalAccessException | InvocationTargetException e) {
                // Each reflective failure, from a missing Action class to a throwing constructor,
                // becomes one IllegalStateException that names the callback type and keeps the
                // cause.
                throw new IllegalStateException(
                        "No action for the callback " + callbackClass.getName(), e);
            }
        }
    }
}
