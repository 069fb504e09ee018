package com.ralvotra.osiris2.client;

import com.ralvotra.osiris2.Invoker;

import javax.swing.Action;
import javax.swing.JToolBar;

public class ToolbarUtil 
{
    /**
     * A button for each "toolbar" invoker, whose class is an Action.
     */
    public static JToolBar getToolBar() 
    {
        JToolBar bar = new JToolBar();
        for (Invoker inv : OsirisContext.getSession().getInvokers("toolbar")) {
            bar.add((Action) StatusbarUtil.getViewComponent(inv));
        }
        return bar;
    }
}
