/*
 * Callbacks the layer makes to its host; LogForwarder routes every log line through showMessage,
 * and LayoutState is a plain mutable enabled/index pair.
 */
package com.melvaRel.GameCloud.duiLayer;

public interface DuiListener {
    void addItem(int index, String tag, int width, int height, int rx, int ry, String filePath);
    void addElement(String name, int demowidth, int demoheight, int x, int y);
    void setMode(int mode);
    LayoutState getLayoutState();
    void showMessage(String msg);

    class LayoutState {
        public boolean enabled;
        public int index;
    }
}
