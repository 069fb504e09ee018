package com.ralvotra.osiris3.core;

/**
 * The context of the script call running on the current thread, null outside one.
 */
public class TransactionContext {

    private static final ThreadLocal<TransactionContext> current = new ThreadLocal<TransactionContext>();

    public static TransactionContext getCurrentContext() {
        return current.get();
    }

    public static void setCurrentContext(TransactionContext ctx) {
        current.set(ctx);
    }
}
