package com.ralvotra.util;

public class ExceptionManager {

    /**
     * The innermost cause of the exception.
     */
    public static Throwable getOriginal(Exception ex) {
        Throwable t = ex;
        while (t.getCause() != null) t = t.getCause();
        return t;
    }
}
