/*
 * Stores a control's id, order, tag, label and x/y/width/height rectangle, and only subclasses or
 * this package can construct it.
 */
package com.melvaRel.GameCloud.duiLayer;

public class ComponentLayout {
    protected int id;
    protected int order;
    protected String tag;
    protected String label;
    protected int x;
    protected int y;
    protected int width;
    protected int height;

    protected ComponentLayout() {
        id = 0;
        order = 0;
        label = "0";
        tag = "0";
    }
}
