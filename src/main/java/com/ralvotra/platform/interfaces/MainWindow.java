package com.ralvotra.platform.interfaces;

import javax.swing.JComponent;

/**
 * The main window, with the sections "toolbar", "content" and "statusbar".
 */
public interface MainWindow 
{
    void setComponent(JComponent comp, String section);
    void show();
}
