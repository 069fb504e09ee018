/*
 * Builds one view object per loader invoker when setLoaders is called, then hands the views out by
 * index.
 */
package com.ralvotra.osiris2.client;

import com.ralvotra.osiris2.Invoker;

import java.util.ArrayList;
import java.util.List;

/**
 * The views of the loader invokers, in order.
 */
public class UILoaderStack 
{
    private List views = new ArrayList();

    public void setLoaders(List invokers) 
    {
        // The views are appended, so repeated setLoaders calls accumulate views.
        for (Object inv : invokers) views.add(StatusbarUtil.getViewComponent((Invoker) inv));
    }

    public Object get(int index) { return views.get(index); }

    public int size() { return views.size(); }
}
