package com.teamdev.jxbrowser.callback.internal;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkNotNull;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.browser.callback.BrowserCallback;
import com.teamdev.jxbrowser.deps.com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * The callbacks that a view sets on its browser, such as the dialogs of a page. Each is set as
 * the callback type it implements.
 *
 * @param <C> the base type of the callbacks
 */
public final class DefaultCallbacks<C extends BrowserCallback> {

    private final Browser browser;
    private final List<C> callbacks;

    private DefaultCallbacks(Browser browser, List<C> callbacks) {
        this.browser = browser;
        this.callbacks = callbacks;
    }

    public static Builder<BrowserCallback> of(Browser browser) {
        return new Builder<>(checkNotNull(browser));
    }

    /**
     * Sets the callbacks on the browser, each in place of the one set before.
     */
    @SuppressWarnings("unchecked")
    public void register() {
        for (C callback : callbacks) {
            browser.set((Class<C>) Callbacks.typeOf(callback), callback);
        }
    }

    /**
     * Removes the callbacks of these types from the browser.
     */
    @SuppressWarnings("unchecked")
    public void unregister() {
        for (C callback : callbacks) {
            browser.remove((Class<C>) Callbacks.typeOf(callback));
        }
    }

    /**
     * Collects the callbacks.
     */
    public static final class Builder<C extends BrowserCallback> {

        private final Browser browser;
        private final ImmutableList.Builder<C> callbacks = ImmutableList.builder();

        private Builder(Browser browser) {
            this.browser = browser;
        }

        public Builder<C> add(C callback) {
            callbacks.add(checkNotNull(callback));
            return this;
        }

        public DefaultCallbacks<C> build() {
            return new DefaultCallbacks<>(browser, callbacks.build());
        }
    }
}
