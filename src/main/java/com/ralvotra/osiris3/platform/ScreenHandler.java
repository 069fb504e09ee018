/*
 * Contract for a screen handler that gets a provider first and then shows the screen.
 */
package com.ralvotra.osiris3.platform;

public interface ScreenHandler 
{
    void setProvider(ScreenProvider provider);
    void showScreen() throws Exception; 
}
