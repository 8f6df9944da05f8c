package com.melvaRel.GameCloud.duiLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/******************************************************************************
 * This class is a container for a control configuration.
 *****************************************************************************/
public class ControlConfig
{
    public String label;
    public String name;
    protected String kind;

    protected int priority, order;						// -1 when not given.

    public Map<String, String> properties;		// Holds key/value string pairs describing component properties.

    protected List<UBComponent> children;

    public ControlConfig(String n, String l, String k, String p, String o)
    {
        name = n;
        label = l;
        kind = k;
        priority = (p != null) ? Integer.parseInt(p) : -1;
        order = (o != null) ? Integer.parseInt(o) : -1;
        children = new ArrayList<UBComponent>();
        properties = new HashMap<String, String>();
    }
}
