package com.ralvotra.osiris2.client;

import com.ralvotra.osiris2.Invoker;
import com.ralvotra.rcp.framework.ClientContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app env and the session of declared invokers.
 */
public class OsirisContext 
{
    private static Session session;

    public static Map getEnv() { return ClientContext.getCurrentContext().getAppEnv(); }

    public static Session getSession() { return session; }

    static void setSession(Session s) { session = s; }

    public static class Session 
    {
        private List<Invoker> invokers;

        Session(List<Invoker> invokers) { this.invokers = invokers; }

        public List<Invoker> getInvokers(String type) { return getInvokers(type, true); }

        /**
         * The invokers of the type in declared order; with checkRole, only those whose role is
         * unset or is a key of the env's ROLES.
         */
        public List<Invoker> getInvokers(String type, boolean checkRole) 
        {
            Map roles = (Map) getEnv().get("ROLES");
            List<Invoker> list = new ArrayList<Invoker>();
            for (Invoker inv : invokers) {
                if (inv.getType().equals(type) && (!checkRole || inv.getRole() == null 
                        || (roles != null && roles.containsKey(inv.getRole())))) list.add(inv);
            }
            return list;
        }
    }
}
