/*
 * Instantiates an invoker's class through its public no-argument constructor and wraps any
 * reflection failure in IllegalStateException.
 */
package com.ralvotra.osiris2.client;

import com.ralvotra.osiris2.Invoker;

public class StatusbarUtil 
{
    /**
     * A new instance of the invoker's class.
     */
    public static Object getViewComponent(Invoker inv) 
    {
        try {
            return inv.getInvokerClass().getConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
