/*
 * Window services used by screen handlers: the main window, new frames, view registration and
 * always-on-top.
 */
package com.ralvotra.osiris3.platform;

import com.ralvotra.platform.interfaces.MainWindow;

import javax.swing.JFrame;

public interface ScreenProvider 
{
    MainWindow getMainWindow();
    JFrame createFrame(); 
    void registerView(String windowId, OSView view);
    void setAlwaysOnTop(boolean flag);        
}
