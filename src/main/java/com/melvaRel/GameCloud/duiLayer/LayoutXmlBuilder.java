/*
 * Builds an XML DOM that describes an on-screen controller layout from a DuiLayout, and serializes
 * it to a string or writes it to a file. buildDocument writes the root "layout" element with its
 * header children. It then walks the layout's components and adds one element per component, named
 * by its transitionName. It hands each element to a per-type appender that adds size, location and
 * normal/pressed image entries, plus a nested stick or dpad block where the type has one. Geometry
 * comes from measureView, which reads each SVGImageView's layout params, scale and position.
 * toXmlString and saveDocument only serialize a Document they are given.
 */
package com.melvaRel.GameCloud.duiLayer;

import android.annotation.TargetApi;
import android.os.Build;

import com.caverock.androidsvg.SVGImageView;

import java.io.File;
import java.io.StringWriter;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Only static helpers; the class keeps no state between calls, and everything it reads comes from
 * the DuiLayout, component and view arguments.
 */
@TargetApi(8)
public class LayoutXmlBuilder {
    /**
     * Every debug and error message from this class is logged under this tag.
     */
    private static final String LOG_TAG = "UBComposer";
    private static final int INDENT = 4;

    /**
     * Multiplies, then casts to int, which truncates toward zero: 50 at 1.5 gives 75, 33 at 1.5
     * gives 49 (from 49.5), and -33 at 1.5 gives -49.
     */
    private static int scale(int size, float scale) {
        return (int) (size * scale);
    }

    /**
     * Moves the origin by half the size change, so a scaled box keeps the centre of the unscaled
     * one. Offset 100, size 80, scaled size 120 gives 100 + (int)(-20.0) = 80. The float halving
     * is truncated toward zero, so size 81 with 120 gives 100 + (int)(-19.5) = 81.
     */
    private static int centerOffset(int offset, int size, int scaledSize) {
        return offset + ((int) ((size - scaledSize) / 2.0f));
    }

    /**
     * Reads the unscaled bounds of a view. Position is read only on API 11 and above; otherwise x
     * and y stay as the new ComponentLayout holds them. Width and height are the raw layout-param
     * values, which on Android may be the negative MATCH_PARENT or WRAP_CONTENT constants rather
     * than pixels. Unlike measureView, no view scale is applied.
     */
    private static ComponentLayout captureBounds(SVGImageView imageView) {
        ComponentLayout bounds = new ComponentLayout();
        if (Build.VERSION.SDK_INT >= 11) {
            bounds.x = (int) imageView.getX();
            bounds.y = (int) imageView.getY();
        }
        bounds.width = imageView.getLayoutParams().width;
        bounds.height = imageView.getLayoutParams().height;
        return bounds;
    }

    /**
     * Serializes the document with an identity Transformer into a String. Nothing is thrown: if
     * the transformer cannot be created or the transform fails, the error is logged and null is
     * returned. output is assigned only after transform completes, so both catch paths return
     * null.
     */
    public static String toXmlString(Document document) {
        String output = null;
        try {
            StringWriter stringWriter = new StringWriter();
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // The literal key is the value of OutputKeys.OMIT_XML_DECLARATION; "no" makes the
            // string start with an XML declaration, which saveDocument leaves out.
            transformer.setOutputProperty("omit-xml-declaration", "no");
            transformer.setOutputProperty(OutputKeys.METHOD, "xml");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.transform(new DOMSource(document), new StreamResult(stringWriter));
            output = stringWriter.toString();
            LogForwarder.debugTagged(LOG_TAG, "getString() success.");
            return output;
        } catch (TransformerConfigurationException e) {
            LogForwarder.debugTagged(LOG_TAG, "getString() failed: " + e);
            return output;
        } catch (TransformerException e2) {
            LogForwarder.debugTagged(LOG_TAG, "getString() failed: " + e2);
            return output;
        }
    }

    /**
     * Returns null only when no DocumentBuilder can be created. Otherwise it returns the document,
     * even when some components were skipped or only partly written. Children of the root appear
     * in this order: seq, id, size, then one element per component in the order the componentIds
     * key iterator yields them.
     */
    @TargetApi(11)
    public static Document buildDocument(DuiLayout layout) {
        Document document = null;
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element rootElement = document.createElement("layout");
            document.appendChild(rootElement);
            // getCurrentLayout is called again for each header field, so name, label and kind are
            // read from whatever it returns at each call.
            rootElement.setAttribute("version", layout.getCurrentLayout().name);
            // The seq element is appended on both branches, so it is present whether or not a
            // label is set; only its text node differs.
            if (layout.getCurrentLayout().label != null) {
                Element element2 = document.createElement("seq");
                element2.appendChild(document.createTextNode(layout.getCurrentLayout().label));
                rootElement.appendChild(element2);
            } else {
                Element element3 = document.createElement("seq");
                element3.appendChild(document.createTextNode(null));
                rootElement.appendChild(element3);
            }
            Element element4 = document.createElement("id");
            element4.appendChild(document.createTextNode(layout.getCurrentLayout().kind));
            rootElement.appendChild(element4);
            // The device dimensions go into a nested size element as decimal strings, for example
            // width 1920 and height 1080.
            Element sizeElement = document.createElement("size");
            rootElement.appendChild(sizeElement);
            Element subElement = document.createElement("width");
            subElement.appendChild(document.createTextNode(String.valueOf(layout.getDeviceWidth())));
            sizeElement.appendChild(subElement);
            Element subElement2 = document.createElement("height");
            subElement2.appendChild(document.createTextNode(String.valueOf(layout.getDeviceHeight())));
            sizeElement.appendChild(subElement2);
            // componentIds maps each component to the key of its main view in mainImageViews; the
            // loop relies on that mapping for the lookups below.
            Iterator<UBComponent> it = layout.componentIds.keySet().iterator();
            while (it.hasNext()) {
                UBComponent component = it.next();
                // The component's transitionName becomes the element tag. A name that is not a
                // legal XML name makes createElement throw a DOMException, which is unchecked and
                // is not caught here.
                Element componentElement = document.createElement(component.transitionName);
                rootElement.appendChild(componentElement);
                Element subElement3 = document.createElement("id");
                subElement3.appendChild(document.createTextNode(component.name));
                componentElement.appendChild(subElement3);
                Element subElement4 = document.createElement("name");
                subElement4.appendChild(document.createTextNode(component.type));
                componentElement.appendChild(subElement4);
                // mapto is written only for a non-null imageName.
                if (component.imageName != null) {
                    Element subElement5 = document.createElement("mapto");
                    subElement5.appendChild(document.createTextNode(component.imageName));
                    componentElement.appendChild(subElement5);
                }
                // zorder is written only for a non-zero zIndex, so in the output a zIndex of 0
                // looks the same as one with no zorder element.
                if (component.zIndex != 0) {
                    Element subElement6 = document.createElement("zorder");
                    subElement6.appendChild(document.createTextNode(Integer.toString(component.zIndex)));
                    componentElement.appendChild(subElement6);
                }
                // The main view must be found here, because its id is read on the next line to
                // locate the stick view.
                SVGImageView componentImageView = layout.mainImageViews.get(layout.componentIds.get(component));
                // the stick view is stored under the component view's id shifted by the component count
                SVGImageView stickImageView = layout.mainImageViews.get(componentImageView.getId() + layout.componentCount);

                // The string switch compares with equals, so matching is case-sensitive. Each
                // appender returns the document it was given, so reassigning it keeps the same
                // tree. An unknown name is only logged, and its element keeps just the id, name,
                // mapto and zorder children written above.
                switch (component.transitionName) {
                    case "navigator":
                        document = appendNavigator(document, componentElement, component, componentImageView, stickImageView);
                        break;
                    case "button":
                        document = appendButton(document, componentElement, component, componentImageView);
                        break;
                    case "joystick":
                        document = appendJoystick(document, componentElement, component, componentImageView, stickImageView);
                        break;
                    case "trigger":
                        document = appendTrigger(document, componentElement, component, componentImageView, stickImageView);
                        break;
                    default:
                        LogForwarder.debugTagged(LOG_TAG, "Error component type.");
                        break;
                }
            }
            LogForwarder.debugTagged(LOG_TAG, "getDocument() success.");
        } catch (ParserConfigurationException e) {
            LogForwarder.debugTagged(LOG_TAG, "getDocument() failed: " + e);
        }
        return document;
    }

    /**
     * component must be a UBButton or the cast throws ClassCastException. The button ignores any
     * stick view. It writes the scaled size and centred location from measureView, then two image
     * entries: normal and pressed.
     */
    private static Document appendButton(Document document, Element componentElement, UBComponent component, SVGImageView componentImageView) {
        UBButton button = (UBButton) component;
        ComponentLayout measureView = measureView(componentImageView);
        Element subElement6 = document.createElement("size");
        componentElement.appendChild(subElement6);
        Element subElement7 = document.createElement("width");
        subElement7.appendChild(document.createTextNode(String.valueOf(measureView.width)));
        subElement6.appendChild(subElement7);
        Element subElement8 = document.createElement("height");
        subElement8.appendChild(document.createTextNode(String.valueOf(measureView.height)));
        subElement6.appendChild(subElement8);
        Element subElement9 = document.createElement("location");
        componentElement.appendChild(subElement9);
        Element subElement10 = document.createElement("x");
        // Below API 11 the x and y elements are still appended but carry no text.
        if (Build.VERSION.SDK_INT >= 11) {
            subElement10.appendChild(document.createTextNode(String.valueOf(measureView.x)));
        }
        subElement9.appendChild(subElement10);
        Element subElement11 = document.createElement("y");
        if (Build.VERSION.SDK_INT >= 11) {
            subElement11.appendChild(document.createTextNode(String.valueOf(measureView.y)));
        }
        subElement9.appendChild(subElement11);
        Element buttonElement = document.createElement("image");
        componentElement.appendChild(buttonElement);
        Element subElement12 = document.createElement("mode");
        subElement12.appendChild(document.createTextNode("normal"));
        buttonElement.appendChild(subElement12);
        Element subElement13 = document.createElement("url");
        // A missing "button_normal" entry gives get() a null, which goes straight into
        // createTextNode.
        subElement13.appendChild(document.createTextNode(button.attributes.get("button_normal")));
        buttonElement.appendChild(subElement13);
        Element buttonElement2 = document.createElement("image");
        componentElement.appendChild(buttonElement2);
        Element subElement14 = document.createElement("mode");
        subElement14.appendChild(document.createTextNode("pressed"));
        buttonElement2.appendChild(subElement14);
        Element subElement15 = document.createElement("url");
        // The pressed image falls back to the "button_tap" entry when "button_pressed" has no
        // value.
        subElement15.appendChild(document.createTextNode(button.attributes.get("button_pressed") != null ? button.attributes.get("button_pressed") : button.attributes.get("button_tap")));
        buttonElement2.appendChild(subElement15);
        return document;
    }

    /**
     * Writes the joystick base (size, location, two images) and then a nested stick block. The
     * stick's size comes from its own view. When there is no stick view it returns at once,
     * leaving the component element with only the fields buildDocument wrote.
     */
    private static Document appendJoystick(Document document, Element componentElement, UBComponent component, SVGImageView componentImageView, SVGImageView otherImageView) {
        SVGImageView stickImageView = otherImageView;
        if (stickImageView == null) {
            LogForwarder.debug(LOG_TAG, "getJoystickDocument stickImageView is null");
            return document;
        }
        JoystickControl joystick2 = (JoystickControl) component;
        ComponentLayout measureView = measureView(componentImageView);
        ComponentLayout measureView2 = measureView(stickImageView);
        // The outer view's horizontal scale is also applied to the stick's stored coordinates
        // below, so the stick view's own scale plays no part in them. Below API 11 the factor is
        // 1.
        float scale = Build.VERSION.SDK_INT >= 11 ? componentImageView.getScaleX() : 1.0f;
        Element subElement7 = document.createElement("size");
        componentElement.appendChild(subElement7);
        Element subElement8 = document.createElement("width");
        subElement8.appendChild(document.createTextNode(String.valueOf(measureView.width)));
        subElement7.appendChild(subElement8);
        Element subElement9 = document.createElement("height");
        subElement9.appendChild(document.createTextNode(String.valueOf(measureView.height)));
        subElement7.appendChild(subElement9);
        Element subElement10 = document.createElement("location");
        componentElement.appendChild(subElement10);
        Element subElement11 = document.createElement("x");
        if (Build.VERSION.SDK_INT >= 11) {
            subElement11.appendChild(document.createTextNode(String.valueOf(measureView.x)));
        }
        subElement10.appendChild(subElement11);
        Element subElement12 = document.createElement("y");
        if (Build.VERSION.SDK_INT >= 11) {
            subElement12.appendChild(document.createTextNode(String.valueOf(measureView.y)));
        }
        subElement10.appendChild(subElement12);
        Element joystickElement2 = document.createElement("image");
        componentElement.appendChild(joystickElement2);
        Element subElement13 = document.createElement("mode");
        subElement13.appendChild(document.createTextNode("normal"));
        joystickElement2.appendChild(subElement13);
        Element subElement14 = document.createElement("url");
        subElement14.appendChild(document.createTextNode(joystick2.images.get("joystick_normal")));
        joystickElement2.appendChild(subElement14);
        Element joystickElement3 = document.createElement("image");
        componentElement.appendChild(joystickElement3);
        Element subElement15 = document.createElement("mode");
        subElement15.appendChild(document.createTextNode("pressed"));
        joystickElement3.appendChild(subElement15);
        Element subElement16 = document.createElement("url");
        // If no "joystick_pressed" image is set, the pressed state reuses "joystick_normal".
        subElement16.appendChild(document.createTextNode(joystick2.images.get("joystick_pressed") != null ? joystick2.images.get("joystick_pressed") : joystick2.images.get("joystick_normal")));
        joystickElement3.appendChild(subElement16);
        Element joystickElement4 = document.createElement("stick");
        componentElement.appendChild(joystickElement4);
        Element subElement17 = document.createElement("size");
        joystickElement4.appendChild(subElement17);
        Element subElement18 = document.createElement("width");
        subElement18.appendChild(document.createTextNode(String.valueOf(measureView2.width)));
        subElement17.appendChild(subElement18);
        Element subElement19 = document.createElement("height");
        subElement19.appendChild(document.createTextNode(String.valueOf(measureView2.height)));
        subElement17.appendChild(subElement19);
        Element subElement20 = document.createElement("location");
        joystickElement4.appendChild(subElement20);
        // The stick location is scaled by the base view's factor: location.x 40 at scale 1.5 is
        // written as 60.
        Element subElement21 = document.createElement("x");
        subElement21.appendChild(document.createTextNode(String.valueOf(scale(joystick2.location.x, scale))));
        subElement20.appendChild(subElement21);
        Element subElement22 = document.createElement("y");
        subElement22.appendChild(document.createTextNode(String.valueOf(scale(joystick2.location.y, scale))));
        subElement20.appendChild(subElement22);
        Element subElement23 = document.createElement("hotSpot");
        joystickElement4.appendChild(subElement23);
        // The hot spot comes from scaledX and scaledY, each multiplied by the base scale and
        // truncated.
        Element subElement24 = document.createElement("x");
        subElement24.appendChild(document.createTextNode(String.valueOf(scale(joystick2.scaledX, scale))));
        subElement23.appendChild(subElement24);
        Element subElement25 = document.createElement("y");
        subElement25.appendChild(document.createTextNode(String.valueOf(scale(joystick2.scaledY, scale))));
        subElement23.appendChild(subElement25);
        // range is written as scaledWidth with no scale factor applied, while deadzone below does
        // get the factor: a scaledHeight of 10 at scale 1.5 is written as 15.
        Element subElement26 = document.createElement("range");
        subElement26.appendChild(document.createTextNode(String.valueOf(joystick2.scaledWidth)));
        joystickElement4.appendChild(subElement26);
        Element subElement27 = document.createElement("deadzone");
        subElement27.appendChild(document.createTextNode(String.valueOf(scale(joystick2.scaledHeight, scale))));
        joystickElement4.appendChild(subElement27);
        Element subElement28 = document.createElement("image");
        joystickElement4.appendChild(subElement28);
        Element subElement29 = document.createElement("mode");
        subElement29.appendChild(document.createTextNode("normal"));
        subElement28.appendChild(subElement29);
        Element subElement30 = document.createElement("url");
        subElement30.appendChild(document.createTextNode(joystick2.images.get("stick_normal")));
        subElement28.appendChild(subElement30);
        Element subElement31 = document.createElement("image");
        joystickElement4.appendChild(subElement31);
        Element subElement32 = document.createElement("mode");
        subElement32.appendChild(document.createTextNode("pressed"));
        subElement31.appendChild(subElement32);
        Element subElement33 = document.createElement("url");
        // The stick's pressed image falls back to "stick_tap", not to "stick_normal".
        subElement33.appendChild(document.createTextNode(joystick2.images.get("stick_pressed") != null ? joystick2.images.get("stick_pressed") : joystick2.images.get("stick_tap")));
        subElement31.appendChild(subElement33);
        return document;
    }

    /**
     * Writes the document straight to the file as indented XML without a declaration, using an
     * indent amount of 4. Failures are logged and swallowed, so the caller cannot tell a failed
     * write from a successful one. The success message reuses the "getString()" label.
     */
    public static void saveDocument(Document document, File file) {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("omit-xml-declaration", "yes");
            transformer.setOutputProperty("doctype-public", "yes");
            // Plain OutputKeys.INDENT does not set an indent width; this namespaced key sets it
            // for Apache-derived transformers.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", Integer.toString(4));
            transformer.transform(new DOMSource(document), new StreamResult(file));
            LogForwarder.debugTagged(LOG_TAG, "getString() success.");
        } catch (TransformerConfigurationException e) {
            LogForwarder.debugTagged(LOG_TAG, "getFile() failed: " + e);
        } catch (TransformerException e2) {
            LogForwarder.debugTagged(LOG_TAG, "getFile() failed: " + e2);
        }
    }

    // bounds of the view with its scale applied, kept centred on the unscaled position
    private static ComponentLayout measureView(SVGImageView imageView) {
        // Only scaleX is read, and it scales both dimensions. A view 100 wide and 60 high at x
        // 200, y 50 with scaleX 1.2 becomes 120 by 72. It is placed at x 200 + (int)(-10.0) = 190
        // and y 50 + (int)(-6.0) = 44.
        float scale = Build.VERSION.SDK_INT >= 11 ? imageView.getScaleX() : 1.0f;
        // The base size comes from the layout params rather than the measured size, so negative
        // MATCH_PARENT or WRAP_CONTENT values pass through and get scaled.
        int width = imageView.getLayoutParams().width;
        int height = imageView.getLayoutParams().height;
        int scaledWidth = scale(width, scale);
        int scaledHeight = scale(height, scale);
        ComponentLayout componentLayout = new ComponentLayout();
        // Below API 11 the position is always 0 and no view coordinates are read.
        componentLayout.x = Build.VERSION.SDK_INT >= 11 ? centerOffset((int) imageView.getX(), width, scaledWidth) : 0;
        componentLayout.y = Build.VERSION.SDK_INT >= 11 ? centerOffset((int) imageView.getY(), height, scaledHeight) : 0;
        componentLayout.width = scaledWidth;
        componentLayout.height = scaledHeight;
        return componentLayout;
    }

    /**
     * Writes the direction count, the type string, the scaled size and location, and two image
     * entries. It then adds a stick block when the type is "stick", or a dpad block when it is
     * "dpad", both matched ignoring case. Any other type gets neither. A null stick view makes it
     * return before writing anything, even for a dpad navigator.
     */
    private static Document appendNavigator(Document document, Element componentElement, UBComponent component, SVGImageView componentImageView, SVGImageView otherImageView) {
        SVGImageView stickImageView = otherImageView;
        if (stickImageView == null) {
            LogForwarder.debug(LOG_TAG, "getNavigatorDocument stickImageView is null");
            return document;
        }
        JoystickNavigator navigator = (JoystickNavigator) component;
        ComponentLayout measureView = measureView(componentImageView);
        ComponentLayout measureView2 = measureView(stickImageView);
        // As in appendJoystick, the base view's scaleX is applied to the stick's stored values;
        // the stick view only supplies the stick size.
        float scale = Build.VERSION.SDK_INT >= 11 ? componentImageView.getScaleX() : 1.0f;
        Element subElement = document.createElement("direction");
        subElement.appendChild(document.createTextNode(String.valueOf(navigator.directionCount)));
        componentElement.appendChild(subElement);
        Element subElement2 = document.createElement("type");
        // A null type would make the equalsIgnoreCase calls below throw NullPointerException.
        subElement2.appendChild(document.createTextNode(navigator.type));
        componentElement.appendChild(subElement2);
        Element subElement3 = document.createElement("size");
        componentElement.appendChild(subElement3);
        Element subElement4 = document.createElement("width");
        subElement4.appendChild(document.createTextNode(String.valueOf(measureView.width)));
        subElement3.appendChild(subElement4);
        Element subElement5 = document.createElement("height");
        subElement5.appendChild(document.createTextNode(String.valueOf(measureView.height)));
        subElement3.appendChild(subElement5);
        Element subElement6 = document.createElement("location");
        componentElement.appendChild(subElement6);
        Element subElement7 = document.createElement("x");
        if (Build.VERSION.SDK_INT >= 11) {
            subElement7.appendChild(document.createTextNode(String.valueOf(measureView.x)));
        }
        subElement6.appendChild(subElement7);
        Element subElement8 = document.createElement("y");
        if (Build.VERSION.SDK_INT >= 11) {
            subElement8.appendChild(document.createTextNode(String.valueOf(measureView.y)));
        }
        subElement6.appendChild(subElement8);
        Element subElement9 = document.createElement("image");
        componentElement.appendChild(subElement9);
        Element subElement10 = document.createElement("mode");
        subElement10.appendChild(document.createTextNode("normal"));
        subElement9.appendChild(subElement10);
        Element subElement11 = document.createElement("url");
        subElement11.appendChild(document.createTextNode(navigator.imageMap.get("navigator_normal")));
        subElement9.appendChild(subElement11);
        Element subElement12 = document.createElement("image");
        componentElement.appendChild(subElement12);
        Element subElement13 = document.createElement("mode");
        subElement13.appendChild(document.createTextNode("pressed"));
        subElement12.appendChild(subElement13);
        Element subElement14 = document.createElement("url");
        // The pressed entry reads "navigator_normal" as well, so both base states point to the
        // same image.
        subElement14.appendChild(document.createTextNode(navigator.imageMap.get("navigator_normal")));
        subElement12.appendChild(subElement14);
        if (navigator.type.equalsIgnoreCase("stick")) {
            Element subElement15 = document.createElement("stick");
            componentElement.appendChild(subElement15);
            Element subElement16 = document.createElement("size");
            subElement15.appendChild(subElement16);
            Element subElement17 = document.createElement("width");
            subElement17.appendChild(document.createTextNode(String.valueOf(measureView2.width)));
            subElement16.appendChild(subElement17);
            Element subElement18 = document.createElement("height");
            subElement18.appendChild(document.createTextNode(String.valueOf(measureView2.height)));
            subElement16.appendChild(subElement18);
            Element subElement19 = document.createElement("location");
            subElement15.appendChild(subElement19);
            Element subElement20 = document.createElement("x");
            // stickLayout gives the stick location, scaled by the base factor: x 30 at 2.0 becomes
            // 60.
            subElement20.appendChild(document.createTextNode(String.valueOf(scale(navigator.stickLayout.x, scale))));
            subElement19.appendChild(subElement20);
            Element subElement21 = document.createElement("y");
            subElement21.appendChild(document.createTextNode(String.valueOf(scale(navigator.stickLayout.y, scale))));
            subElement19.appendChild(subElement21);
            Element subElement22 = document.createElement("hotSpot");
            subElement15.appendChild(subElement22);
            Element subElement23 = document.createElement("x");
            // The hot spot here comes from marginLeft and marginTop, not from the scaledX/scaledY
            // fields the other stick writers use.
            subElement23.appendChild(document.createTextNode(String.valueOf(scale(navigator.marginLeft, scale))));
            subElement22.appendChild(subElement23);
            Element subElement24 = document.createElement("y");
            subElement24.appendChild(document.createTextNode(String.valueOf(scale(navigator.marginTop, scale))));
            subElement22.appendChild(subElement24);
            // Here range (from marginRight) and deadzone (from marginBottom) both get the scale
            // factor, whereas appendJoystick writes range unscaled.
            Element subElement25 = document.createElement("range");
            subElement25.appendChild(document.createTextNode(String.valueOf(scale(navigator.marginRight, scale))));
            subElement15.appendChild(subElement25);
            Element subElement26 = document.createElement("deadzone");
            subElement26.appendChild(document.createTextNode(String.valueOf(scale(navigator.marginBottom, scale))));
            subElement15.appendChild(subElement26);
            Element subElement27 = document.createElement("image");
            subElement15.appendChild(subElement27);
            Element subElement28 = document.createElement("mode");
            subElement28.appendChild(document.createTextNode("normal"));
            subElement27.appendChild(subElement28);
            Element subElement29 = document.createElement("url");
            subElement29.appendChild(document.createTextNode(navigator.imageMap.get("stick_normal")));
            subElement27.appendChild(subElement29);
            Element subElement30 = document.createElement("image");
            subElement15.appendChild(subElement30);
            Element subElement31 = document.createElement("mode");
            subElement31.appendChild(document.createTextNode("pressed"));
            subElement30.appendChild(subElement31);
            Element subElement32 = document.createElement("url");
            // Same pressed fallback as the joystick stick: "stick_pressed", else "stick_tap".
            subElement32.appendChild(document.createTextNode(navigator.imageMap.get("stick_pressed") != null ? navigator.imageMap.get("stick_pressed") : navigator.imageMap.get("stick_tap")));
            subElement30.appendChild(subElement32);
        } else if (navigator.type.equalsIgnoreCase("dpad")) {
            // The dpad element is appended before the direction count is checked, so an invalid
            // count still leaves an empty dpad element in the output.
            Element subElement33 = document.createElement("dpad");
            componentElement.appendChild(subElement33);
            String[] directions;
            // Directions run clockwise from "right". Only 4 or 8 are accepted; any other count
            // logs an error and returns with no direction children.
            if (navigator.directionCount == 4) {
                directions = new String[]{"right", "down", "left", "up"};
            } else if (navigator.directionCount == 8) {
                directions = new String[]{"right", "down-right", "down", "down-left", "left", "up-left", "up", "up-right"};
            } else {
                LogForwarder.error(LOG_TAG, "getNavigatorDocument() direction is invalid");
                return document;
            }
            // The loop bound is directionCount, which at this point equals the length of the
            // chosen array, so indexing cannot overrun.
            for (int j = 0; j < navigator.directionCount; j++) {
                Element directionElement = document.createElement(directions[j]);
                subElement33.appendChild(directionElement);
                // Each direction gets only a pressed image entry; no normal state is written.
                Element subElement34 = document.createElement("image");
                directionElement.appendChild(subElement34);
                Element subElement35 = document.createElement("mode");
                subElement35.appendChild(document.createTextNode("pressed"));
                subElement34.appendChild(subElement35);
                Element subElement36 = document.createElement("url");
                // The image key is the direction name plus "_pressed", for example
                // "down-left_pressed". When that key has no value, an empty url element is still
                // appended.
                if (navigator.imageMap.get(directions[j] + "_pressed") != null) {
                    subElement36.appendChild(document.createTextNode(navigator.imageMap.get(directions[j] + "_pressed")));
                }
                subElement34.appendChild(subElement36);
            }
        }
        return document;
    }

    /**
     * Writes the trigger's type and rebound flag, the scaled size and location, and two image
     * entries, then a stick block laid out like the joystick's. A null stick view returns before
     * anything is written. The cast requires component to be a TriggerButton.
     */
    private static Document appendTrigger(Document document, Element componentElement, UBComponent component, SVGImageView componentImageView, SVGImageView otherImageView) {
        SVGImageView stickImageView = otherImageView;
        if (stickImageView == null) {
            LogForwarder.debug(LOG_TAG, "getTriggerDocument stickImageView is null");
            return document;
        }
        TriggerButton trigger = (TriggerButton) component;
        ComponentLayout measureView = measureView(componentImageView);
        ComponentLayout measureView2 = measureView(stickImageView);
        float scale = Build.VERSION.SDK_INT >= 11 ? componentImageView.getScaleX() : 1.0f;
        Element subElement = document.createElement("type");
        subElement.appendChild(document.createTextNode(trigger.type));
        componentElement.appendChild(subElement);
        Element subElement2 = document.createElement("rebound");
        // String.valueOf on the boolean writes "true" or "false".
        subElement2.appendChild(document.createTextNode(String.valueOf(trigger.enabled)));
        componentElement.appendChild(subElement2);
        Element subElement3 = document.createElement("size");
        componentElement.appendChild(subElement3);
        Element subElement4 = document.createElement("width");
        subElement4.appendChild(document.createTextNode(String.valueOf(measureView.width)));
        subElement3.appendChild(subElement4);
        Element subElement5 = document.createElement("height");
        subElement5.appendChild(document.createTextNode(String.valueOf(measureView.height)));
        subElement3.appendChild(subElement5);
        Element subElement6 = document.createElement("location");
        componentElement.appendChild(subElement6);
        // Unlike the other appenders, x and y are written without an API check; below API 11
        // measureView returns 0, so these hold "0" rather than being empty.
        Element subElement7 = document.createElement("x");
        subElement7.appendChild(document.createTextNode(String.valueOf(measureView.x)));
        subElement6.appendChild(subElement7);
        Element subElement8 = document.createElement("y");
        subElement8.appendChild(document.createTextNode(String.valueOf(measureView.y)));
        subElement6.appendChild(subElement8);
        Element subElement9 = document.createElement("image");
        componentElement.appendChild(subElement9);
        Element subElement10 = document.createElement("mode");
        subElement10.appendChild(document.createTextNode("normal"));
        subElement9.appendChild(subElement10);
        Element subElement11 = document.createElement("url");
        subElement11.appendChild(document.createTextNode(trigger.images.get("trigger_normal")));
        subElement9.appendChild(subElement11);
        Element subElement12 = document.createElement("image");
        componentElement.appendChild(subElement12);
        Element subElement13 = document.createElement("mode");
        subElement13.appendChild(document.createTextNode("pressed"));
        subElement12.appendChild(subElement13);
        Element subElement14 = document.createElement("url");
        // The pressed state reuses "trigger_normal", so both trigger images are the same.
        subElement14.appendChild(document.createTextNode(trigger.images.get("trigger_normal")));
        subElement12.appendChild(subElement14);
        Element subElement15 = document.createElement("stick");
        componentElement.appendChild(subElement15);
        Element subElement16 = document.createElement("size");
        subElement15.appendChild(subElement16);
        Element subElement17 = document.createElement("width");
        subElement17.appendChild(document.createTextNode(String.valueOf(measureView2.width)));
        subElement16.appendChild(subElement17);
        Element subElement18 = document.createElement("height");
        subElement18.appendChild(document.createTextNode(String.valueOf(measureView2.height)));
        subElement16.appendChild(subElement18);
        Element subElement19 = document.createElement("location");
        subElement15.appendChild(subElement19);
        Element subElement20 = document.createElement("x");
        // layout2 holds the stick's location, multiplied by the trigger view's scale: y 25 at 2.0
        // becomes 50.
        subElement20.appendChild(document.createTextNode(String.valueOf(scale(trigger.layout2.x, scale))));
        subElement19.appendChild(subElement20);
        Element subElement21 = document.createElement("y");
        subElement21.appendChild(document.createTextNode(String.valueOf(scale(trigger.layout2.y, scale))));
        subElement19.appendChild(subElement21);
        Element subElement22 = document.createElement("hotSpot");
        subElement15.appendChild(subElement22);
        Element subElement23 = document.createElement("x");
        subElement23.appendChild(document.createTextNode(String.valueOf(scale(trigger.scaledX, scale))));
        subElement22.appendChild(subElement23);
        Element subElement24 = document.createElement("y");
        subElement24.appendChild(document.createTextNode(String.valueOf(scale(trigger.scaledY, scale))));
        subElement22.appendChild(subElement24);
        Element subElement25 = document.createElement("range");
        // As in appendJoystick, range is scaledWidth with no scale factor, while deadzone is
        // scaledHeight times the factor.
        subElement25.appendChild(document.createTextNode(String.valueOf(trigger.scaledWidth)));
        subElement15.appendChild(subElement25);
        Element subElement26 = document.createElement("deadzone");
        subElement26.appendChild(document.createTextNode(String.valueOf(scale(trigger.scaledHeight, scale))));
        subElement15.appendChild(subElement26);
        Element subElement27 = document.createElement("image");
        subElement15.appendChild(subElement27);
        Element subElement28 = document.createElement("mode");
        subElement28.appendChild(document.createTextNode("normal"));
        subElement27.appendChild(subElement28);
        Element subElement29 = document.createElement("url");
        subElement29.appendChild(document.createTextNode(trigger.images.get("stick_normal")));
        subElement27.appendChild(subElement29);
        Element subElement30 = document.createElement("image");
        subElement15.appendChild(subElement30);
        Element subElement31 = document.createElement("mode");
        subElement31.appendChild(document.createTextNode("pressed"));
        subElement30.appendChild(subElement31);
        Element subElement32 = document.createElement("url");
        // The stick's pressed image falls back to "stick_tap" when "stick_pressed" has no value.
        subElement32.appendChild(document.createTextNode(trigger.images.get("stick_pressed") != null ? trigger.images.get("stick_pressed") : trigger.images.get("stick_tap")));
        subElement30.appendChild(subElement32);
        return document;
    }

}
