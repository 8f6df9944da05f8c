/*
 * Dumps a ControlConfig's controls as text through LogForwarder, so the output appears only when a
 * DuiListener is registered there. printLayout writes a header line with the layout's kind,
 * priority and order. It then walks the children in order, picks a branch by each component's
 * transitionName string, casts the component to the class that branch expects and logs its fields.
 * It ends with a closing line, and a component whose transitionName matches no case is skipped
 * without output.
 */
package com.melvaRel.GameCloud.duiLayer;

public class LayoutPrinter {
    private static final String TAG = "PrintTest";
    public static void printLayout(ControlConfig layout) {
        LogForwarder.debugTagged (TAG, "=====" + TAG + "=====");
        LogForwarder.debugTagged (TAG, "layout id: " + layout.kind + ", " + "width: " +
                layout.priority + ", height: " + layout.order);
        // Print each component of the layout
        UBComponent component;
        // Index loop over children; an empty list prints only the header and footer lines.
        for (int i = 0; i < layout.children.size(); i++) {
            component = layout.children.get(i);
            // Switching on a String throws NullPointerException if transitionName is null, and
            // each case casts, so a component whose name does not match its actual class fails
            // with ClassCastException.
            switch (component.transitionName) {
                case "button":
                    UBButton btn = (UBButton) component;
                    LogForwarder.debugTagged (TAG, "button id: " + btn.name + ", name: " + btn.type +
                            ", x: " + btn.layout.x + ", y: " + btn.layout.y + ", width: " + btn.layout.width +
                            ", height: " + btn.layout.height);
                    break;
                case "joystick":
                    // Joystick output adds the inner stick rectangle taken from location and the
                    // four scaled values, printed under the hotSpot, range and deadzone labels.
                    JoystickControl joystick = (JoystickControl) component;
                    LogForwarder.debugTagged (TAG, "joystick id: " + joystick.name + ", name: " + joystick.type +
                            ", x: " + joystick.layout.x + ", y: " + joystick.layout.y +
                            ", width: " + joystick.layout.width + ", height: " + joystick.layout.height +
                            ", stick_x: " + joystick.location.x + ", stick_y: " + joystick.location.y +
                            ", stick_width: " + joystick.location.width + ", stick_height: " + joystick.location.height +
                            ", hotSpotX: " + joystick.scaledX + ", hotSpotY: " + joystick.scaledY +
                            ", range: " + joystick.scaledWidth + ", deadzone: " + joystick.scaledHeight);
                    break;
                case "navigator":
                    JoystickNavigator navigator = (JoystickNavigator) component;
                    // equalsIgnoreCase lets "Stick" or "STICK" match; a navigatorType that is
                    // neither stick nor dpad logs nothing, and a null one throws
                    // NullPointerException.
                    if (navigator.navigatorType.equalsIgnoreCase("stick")) {
                        // Stick navigators also print stickLayout and the four margins under the
                        // hotSpot, range and deadzone labels.
                        LogForwarder.debugTagged (TAG, "navigator id: " + navigator.name + ", name: " +
                                navigator.type + ", type: " + navigator.navigatorType + ", direction: " + navigator.directionCount + ", x: " +
                                navigator.layout.x + ", y: " +
                                navigator.layout.y + ", width: " + navigator.layout.width +
                                ", height: " + navigator.layout.height + ", stick_x: " + navigator.stickLayout.x + ", stick_y: " + navigator.stickLayout.y +
                                ", stick_width: " + navigator.stickLayout.width + ", stick_height: " + navigator.stickLayout.height +
                                ", hotSpotX: " + navigator.marginLeft + ", hotSpotY: " + navigator.marginTop +
                                ", range: " + navigator.marginRight + ", deadzone: " + navigator.marginBottom);
                    } else if (navigator.navigatorType.equalsIgnoreCase("dpad")) {
                        // D-pads print only their identity, direction count and outer rectangle.
                        LogForwarder.debugTagged (TAG, "navigator id: " + navigator.name + ", name: " +
                                navigator.type + ", type: " + navigator.navigatorType + ", direction: " + navigator.directionCount + ", x: " +
                                navigator.layout.x + ", y: " +
                                navigator.layout.y + ", width: " + navigator.layout.width +
                                ", height: " + navigator.layout.height);
                    }
                    break;
                case "trigger":
                    // Triggers print a second rectangle, layout2, under the stick labels, along
                    // with their scaled values.
                    TriggerButton trigger = (TriggerButton) component;
                    LogForwarder.debugTagged (TAG, "trigger id: " + trigger.name + ", name: " + trigger.type +
                            ", x: " + trigger.layout.x + ", y: " + trigger.layout.y +
                            ", width: " + trigger.layout.width + ", height: " + trigger.layout.height +
                            ", stick_x: " + trigger.layout2.x + ", stick_y: " + trigger.layout2.y +
                            ", stick_width: " + trigger.layout2.width + ", stick_height: " + trigger.layout2.height +
                            ", hotSpotX: " + trigger.scaledX + ", hotSpotY: " + trigger.scaledY +
                            ", range: " + trigger.scaledWidth + ", deadzone: " + trigger.scaledHeight);
                    break;
            }
        }
        // Closing marker, so consecutive dumps can be told apart in the message stream.
        LogForwarder.debugTagged (TAG, "=====End of " + TAG + "=====");
    }
}
