package com.ralvotra.rcp.framework;

import com.ralvotra.osiris2.client.UILoaderStack;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * Shows the loader views one at a time; after the last, closes the window named by its
 * "navigatable-panel-id" client property.
 */
public class UIControllerPanel extends JPanel 
{
    private UILoaderStack stack;
    private int index;

    public UIControllerPanel() { super(new BorderLayout()); }

    public void setControllers(UILoaderStack stack) 
    {
        this.stack = stack;
        if (stack.size() > 0) add((Component) stack.get(0));
    }

    /**
     * Called by a loader's view when its step is done.
     */
    public void next() 
    {
        removeAll();
        if (++index < stack.size()) {
            add((Component) stack.get(index));
            revalidate();
            repaint();
        } else {
            ClientContext.getCurrentContext().getPlatform().closeWindow((String) getClientProperty("navigatable-panel-id"));
        }
    }
}
