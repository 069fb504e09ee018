package com.ralvotra.osiris2;

/**
 * One declared invoker: its type, its class, and an optional role.
 */
public class Invoker 
{
    private String type;
    private Class invokerClass;
    private String role;

    public Invoker(String type, Class invokerClass, String role) 
    {
        this.type = type;
        this.invokerClass = invokerClass;
        this.role = role;
    }

    public String getType() { return type; }

    public Class getInvokerClass() { return invokerClass; }

    public String getRole() { return role; }
}
