/*
 * Turns an XML layout description into a list of ControlConfig objects, one per layout element,
 * each holding the on-screen controls parsed from it. getLayoutList is the public entry: it parses
 * the string into a DOM, reduces the URL prefix to scheme and authority, then parseLayouts reads
 * each layout's header values and hands the element to parseLayout. parseLayout finds each
 * component through its id child and sends it to parseComponent, which picks a parser by tag name
 * and then gathers the component's image URLs. Missing optional values fall back to fractions of
 * the parsed bounds. Parse errors are logged or swallowed, so bad components are dropped rather
 * than aborting the layout.
 */
package com.melvaRel.GameCloud.duiLayer;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.webkit.URLUtil;

import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class LayoutParser {

    private static final String TAG = "UBParser";

    private static final float HOTSPOT_RATIO = 0.5f;

    // default range is half of the controller's width
    private static final float RANGE_RATIO = 0.5f;

    // default deadzone is 30% of the stick's width
    private static final float DEADZONE_RATIO = 0.3f;

    // default trigger deadzone is 20% of the trigger's height
    private static final float TRIGGER_DEADZONE_RATIO = 0.2f;

    /***************************************************************************************************************
     * Common parse functions
     ***************************************************************************************************************/

    @TargetApi(Build.VERSION_CODES.FROYO)
    private static ComponentLayout parseBounds(Element component) {
        if (component == null) {
            return null;
        }

        // A non-null element always gets a layout object back, even if every lookup below fails,
        // so callers never have to null-check the bounds.
        ComponentLayout layout = new ComponentLayout();

        try {
            // getElementsByTagName searches all descendants, so this takes the first width,
            // height, x or y in document order; for a joystick, navigator or trigger that can be
            // the nested stick's value if the outer one is missing.
            Element componentWidth = (Element) component.getElementsByTagName("width").item(0);
            Element componentHeight = (Element) component.getElementsByTagName("height").item(0);

            Element componentX = (Element) component.getElementsByTagName("x").item(0);
            Element componentY = (Element) component.getElementsByTagName("y").item(0);

            // Width is stored in id and height in order as integers, while x and y stay as raw
            // text in label and tag; callers such as the stick helpers and TouchComponent.resize
            // read the sizes back from id and order.
            layout.id = Integer.parseInt(componentWidth.getTextContent());
            layout.order = Integer.parseInt(componentHeight.getTextContent());

            layout.label = componentX.getTextContent();
            layout.tag = componentY.getTextContent();

        }
        catch (Exception e) { // if anything goes wrong, just do nothing
        }

        // If parsing stopped part way, fields set before the failure keep their values and the
        // rest keep their defaults; for example a non-numeric height leaves order unset and label
        // and tag null.
        return layout;
    }

    /**
     * Builds one control from its element: name is optional, id and mapto are required, the tag
     * name selects the concrete parser, and the image children are collected into a map that the
     * component then loads.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    private static UBComponent parseComponent(Context context, ControlConfig controlConfig, Element componentElement,
            String urlPrefix) {
        UBComponent ubComponent = null;

        String name = null;

        if (context == null || componentElement == null) {
            LogForwarder.error(TAG, "parserComponent() error, " + "context: " + context + ", componentElement: "
                    + componentElement);
            return null;
        }

        try {
            name = componentElement.getElementsByTagName("name").item(0).getTextContent();
        }
        catch (Exception e) {
        }

        try {
            String id = componentElement.getElementsByTagName("id").item(0).getTextContent();
            String mappningTo = componentElement.getElementsByTagName("mapto").item(0).getTextContent();

            // The component's mapto value only fills in a property slot that is absent or empty,
            // so a value already present in controlConfig.properties for this id is kept.
            if (controlConfig.properties != null
                    && (controlConfig.properties.get(id) == null || controlConfig.properties.get(id).length() == 0)) {
                controlConfig.properties.put(id, mappningTo);
            }

            // An unknown tag leaves ubComponent null, so the setImageName call below throws, the
            // catch swallows it, and the null check after the try logs and returns null.
            switch (componentElement.getTagName()) {
            case "navigator":
                ubComponent = parseNavigator(componentElement, id, name);

                break;

            case "trigger":
                ubComponent = parseTrigger(componentElement, id, name);
                break;

            case "joystick":
                ubComponent = parseJoystick(componentElement, id, name);
                break;

            case "button":
                ubComponent = new UBButton(id, name, parseBounds(componentElement));
                break;

            case "touch":
                ubComponent = parseTouch(componentElement, id, name);
                break;

            default:
                LogForwarder.error(TAG, "parserComponent() error, unknown tag: " + componentElement.getTagName());
                ubComponent = null;
            }

            ubComponent.setImageName(mappningTo);
        }
        catch (Exception e) { // if something goes wrong, just do nothing and
            // leave ubComponent as null
        }

        if (ubComponent == null) {
            LogForwarder.error(TAG, "parserComponent() error, " + "ubComponent: " + ubComponent);
            return null;
        }

        Map<String, String> imageUrlMap = new HashMap<String, String>();

        // Each image descendant is paired by index with the mode and url descendants, so the i-th
        // image uses the i-th mode and the i-th url; the lists must line up in the same order.
        int imgLens = componentElement.getElementsByTagName("image").getLength();
        for (int i = 0; i < imgLens; i++) {
            String prop = null; // state the image belongs to, taken from the image's parent node
            try {
                prop = componentElement.getElementsByTagName("image").item(i).getParentNode().getNodeName();
            }
            catch (Exception e) {
                LogForwarder.error(TAG, "parserComponent() image is invalid");
                continue;
            }

            // These two lookups sit outside the try, so a missing mode or url at index i is not
            // handled the way a bad image node is.
            String on = componentElement.getElementsByTagName("mode").item(i).getTextContent();
            String url = componentElement.getElementsByTagName("url").item(i).getTextContent();

            // images bundled as drawables keep their bare name, others get the url prefix
            if (!hasImageResource(context, "ic_" + ubComponent.getImageName(url))) {
                url = urlPrefix + url;
            }

            // The key joins the image's parent tag name and its mode, so an image under a touch
            // element with mode normal is stored as touch_normal, the key TouchComponent.load
            // reads.
            imageUrlMap.put(prop + "_" + on, url);
        }

        // By this point the URLs have their final form, either a bare name for a bundled drawable
        // or prefixed with the base URL.
        ubComponent.load(imageUrlMap);

        return ubComponent;
    }

    /**
     * check if a drawable resource with the given name exists
     */
    private static boolean hasImageResource(Context context, String name) {

        if (context == null || name == null || name.length() == 0) {
            LogForwarder.error(TAG, "hasImageResource() error, " + "context: " + context + ", name: " + name);
            return false;
        }

        String packageName = context.getPackageName();
        // getIdentifier returns 0 when no drawable of that lowercased name exists in this package,
        // which is what the check below relies on.
        int resourceId = context.getResources().getIdentifier(name.toLowerCase(), "drawable", packageName);

        if (resourceId != 0) {
            return true;
        }

        return false;
    }

    /**
     * Returns the text of the first descendant with the given tag, or null if there is none;
     * because the search covers all descendants, a layout without its own child can pick up a
     * nested component's value.
     */
    private static String getElementText(Element ele, String tag) {
        if (ele == null || tag == null || tag.length() == 0) {
            return null;
        }

        NodeList domElements = ele.getElementsByTagName(tag);
        if (domElements == null) {
            return null;
        }
        else {
            Element elel = (Element) domElements.item(0);
            if (elel == null) {
                return null;
            }
            else {
                return elel.getTextContent();
            }
        }

    }

    /***************************************************************************************************************
     * joystick parse functions
     ***************************************************************************************************************/

    private static Element getStickElement(Element joystickElement) {
        // Returns the first stick descendant, or null; joysticks, stick-type navigators and
        // triggers all treat null as a fatal error.
        Element stickElement = null;

        try {
            stickElement = (Element) joystickElement.getElementsByTagName("stick").item(0);
        }
        catch (Exception e) {
            LogForwarder.debugTagged(TAG, "getStickElement() " + e.toString());
        }

        return stickElement;
    }

    /**
     * Returns the hotspot as x and y strings, taken from a hotSpot child if present, otherwise the
     * centre of the stick bounds.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    private static String[] getStickHotspot(Element stickElement, ComponentLayout strickBounds) {

        String sHotSpotX;
        String sHotSpotY;

        try {

            Element hotSpot = (Element) stickElement.getElementsByTagName("hotSpot").item(0);
            sHotSpotX = hotSpot.getElementsByTagName("x").item(0).getTextContent();
            sHotSpotY = hotSpot.getElementsByTagName("y").item(0).getTextContent();

            LogForwarder.debugTagged(TAG, "getStickHotspot() stick hotSpot is defined, "
                    + "hotSpotX: " + sHotSpotX + ", hotSpotY: " + sHotSpotY);

        }
        catch (Exception e) { // hotspot is not defined
            // The fallback is half the stick width (id) and half its height (order), truncated; a
            // stick of 80 by 60 gives hotspot 40, 30.
            sHotSpotX = String.valueOf((int) (strickBounds.id * 0.5f));
            sHotSpotY = String.valueOf((int) (strickBounds.order * 0.5f));

            LogForwarder.debugTagged(TAG, "getStickHotspot() stick hotSpotX: " + sHotSpotX + ", hotSpotY: "
                    + sHotSpotY);
        }

        return new String[] { sHotSpotX, sHotSpotY };
    }

    /**
     * parse range in stick element, to get the range, maybe use the default range
     * (a ratio of the controller's width)
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    private static String getStickRange(Element stickElement, ComponentLayout controllerBound) {

        String sRange;

        try {
            sRange = stickElement.getElementsByTagName("range").item(0).getTextContent();

            LogForwarder.debugTagged(TAG, "getStickRange() stick range is defined: " + sRange);

        }
        catch (Exception e) {
            // The default range is half the controller width, truncated; a 200-wide joystick gives
            // range 100.
            sRange = String.valueOf((int) (controllerBound.id * RANGE_RATIO));

            LogForwarder.debugTagged(TAG, "getStickRange() stick range: " + sRange);
        }

        return sRange;
    }

    /**
     * get the deadzone of a stick, when deadzone is not defined, use a ratio of
     * the stick's width
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    private static String getStickDeadzone(Element stickElement, ComponentLayout stickBounds) {
        String sDeadzone;

        try {
            sDeadzone = stickElement.getElementsByTagName("deadzone").item(0).getTextContent();

            LogForwarder.debugTagged(TAG, "getStickDeadzone() stick deadzone is defined: " + sDeadzone);

        }
        catch (Exception e) {
            // The default deadzone is 30% of the stick width, truncated; an 80-wide stick gives
            // 24.
            sDeadzone = String.valueOf((int) (stickBounds.id * DEADZONE_RATIO));

            LogForwarder.debugTagged(TAG, "getStickDeadzone() stick deadzone: " + sDeadzone);
        }

        return sDeadzone;
    }

    /**
     * parse joystick element, entrance of joystick parse loop
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    private static JoystickControl parseJoystick(Element joystickElement, String id, String name) {
        // An empty id is rejected here as well as a null one.
        if (joystickElement == null || id == null || id.length() == 0) {
            return null;
        }

        Element stickElement = getStickElement(joystickElement);
        if (stickElement == null) {
            LogForwarder.debugTagged(TAG, "parserJoystick() stick element is invalid");
            return null;
        }

        // The joystick and stick bounds are parsed separately because the range default uses the
        // outer width while the hotspot and deadzone defaults use the stick's own size.
        ComponentLayout joystickBounds = parseBounds(joystickElement);
        ComponentLayout stickBounds = parseBounds(stickElement);

        String[] sHotspot = getStickHotspot(stickElement, stickBounds);

        String sHotSpotX = sHotspot[0];
        String sHotSpotY = sHotspot[1];

        String sRange = getStickRange(stickElement, joystickBounds);
        String sDeadzone = getStickDeadzone(stickElement, stickBounds);

        JoystickControl joystick = new JoystickControl(id, name, joystickBounds, stickBounds, sHotSpotX, sHotSpotY,
                sRange, sDeadzone);

        return joystick;
    }

    /***************************************************************************************************************
     * joystick navigator parse functions
     ***************************************************************************************************************/

    /**
     * parse navigator element, entrance of navigator parse loop
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    private static JoystickNavigator parseNavigator(Element navigatorElement, String id, String name) {
        if (navigatorElement == null || id == null || id.length() == 0) {
            return null;
        }

        String sDirection;
        String sType;

        // if direction and type are not valid, just exit and return null
        try {
            // Both direction and type are required; if either element is missing, item(0) is null,
            // getTextContent throws, and the navigator is dropped.
            sDirection = navigatorElement.getElementsByTagName("direction").item(0).getTextContent();
            sType = navigatorElement.getElementsByTagName("type").item(0).getTextContent();
        }
        catch (Exception e) {
            LogForwarder.debugTagged(TAG, "parserNavigator() direction or type element is invalid, " + e.toString());
            return null;
        }

        ComponentLayout joystickBounds = parseBounds(navigatorElement);

        JoystickNavigator joystickNavigator = null;

        // if type is stick, it needs to find stick element;
        // if type is dpad, the bounds are enough
        if (sType.compareTo("stick") == 0) {
            // A stick navigator needs the same stick, hotspot, range and deadzone values as a
            // joystick, and fails without a stick element.
            Element stickElement = getStickElement(navigatorElement);
            if (stickElement == null) {
                LogForwarder.debugTagged(TAG, "parserNavigator() stick element is invalid");

                return null;
            }

            ComponentLayout stickBounds = parseBounds(stickElement);

            String[] sHotspot = getStickHotspot(stickElement, stickBounds);

            String sHotSpotX = sHotspot[0];
            String sHotSpotY = sHotspot[1];

            String sRange = getStickRange(stickElement, joystickBounds);
            String sDeadzone = getStickDeadzone(stickElement, stickBounds);

            joystickNavigator = new JoystickNavigator(id, name, sDirection, sType, // direction and component type
                    joystickBounds, // joystick
                    stickBounds, // stick
                    sHotSpotX, sHotSpotY, // hot spot
                    sRange, // range
                    sDeadzone // deadzone
            );
        }
        else if (sType.compareTo("dpad") == 0) {
            // A dpad navigator is built from its direction, type and outer bounds only.
            joystickNavigator = new JoystickNavigator(id, name, sDirection, sType, // direction and component type
                    joystickBounds);
        }
        else {
            LogForwarder.debugTagged(TAG, "parserNavigator() type is invalid, type should be stick or dpad");
            return null;
        }

        return joystickNavigator;
    }

    /***************************************************************************************************************
     * trigger parse functions
     ***************************************************************************************************************/

    /**
     * parse trigger element, entrance of trigger parse loop
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    private static TriggerButton parseTrigger(Element triggerElement, String id, String name) {
        if (triggerElement == null || id == null || id.length() == 0) {
            return null;
        }

        // A trigger is modelled as a stick sliding inside the trigger bounds, so the stick element
        // is required, just as for a joystick.
        Element stickElement = getStickElement(triggerElement);
        if (stickElement == null) {
            LogForwarder.debugTagged(TAG, "parserTrigger() stick element is invalid");

            return null;
        }

        String sType;
        // rebound stays null when the element is absent and is passed to TriggerButton that way.
        String sRebound = null;

        // if type is not valid, just exit and return null
        try {
            sType = triggerElement.getElementsByTagName("type").item(0).getTextContent();
        }
        catch (Exception e) {
            LogForwarder.debugTagged(TAG, "parserTrigger() type element is invalid, " + e.toString());

            return null;
        }

        // if rebound is not defined, leave it null
        try {
            sRebound = triggerElement.getElementsByTagName("rebound").item(0).getTextContent();
        }
        catch (Exception e) {
            LogForwarder.debugTagged(TAG, "parserTrigger() rebound is not define, use default value");
        }

        ComponentLayout triggerBounds = parseBounds(triggerElement);
        ComponentLayout stickBounds = parseBounds(stickElement);

        String[] sHotspot = getStickHotspot(stickElement, stickBounds);

        String sHotSpotX = sHotspot[0];
        String sHotSpotY = sHotspot[1];

        String sRange;
        // try to get the stick range
        try {
            sRange = stickElement.getElementsByTagName("range").item(0).getTextContent();

            LogForwarder.debugTagged(TAG, "parserTrigger() stick range is defined: " + sRange);
        }
        catch (Exception e) {
            // The default range is the vertical room the stick has, trigger height minus stick
            // height; a 150-high trigger with a 50-high stick gives 100.
            sRange = String.valueOf(triggerBounds.order - stickBounds.order);

            LogForwarder.debugTagged(TAG, "parserTrigger() stick range: " + sRange);
        }

        String sDeadzone;
        try {
            sDeadzone = stickElement.getElementsByTagName("deadzone").item(0).getTextContent();

            LogForwarder.debugTagged(TAG, "parserTrigger() stick deadzone is defined: " + sDeadzone);

        }
        catch (Exception e) {
            // The deadzone default here uses 20% of the trigger's height rather than the stick
            // width used by getStickDeadzone; a 150-high trigger gives 30.
            sDeadzone = String.valueOf((int) (triggerBounds.order * TRIGGER_DEADZONE_RATIO));

            LogForwarder.debugTagged(TAG, "parserTrigger() stick deadzone: " + sDeadzone);
        }

        TriggerButton triggerButton = new TriggerButton(id, name, sType, sRebound, // type and rebound
                triggerBounds, // trigger
                stickBounds, // stick
                sHotSpotX, sHotSpotY, // hot spot
                sRange, // range
                sDeadzone // deadzone
        );

        return triggerButton;
    }

    /***************************************************************************************************************
     * touch parse functions
     ***************************************************************************************************************/

    @TargetApi(Build.VERSION_CODES.FROYO)
    private static TouchComponent parseTouch(Element touchElement, String id, String name) {
        if (touchElement == null || id == null || id.length() == 0) {
            return null;
        }

        String zorder;

        try {
            // zorder is optional; when it is missing the stack trace is printed and the touch area
            // defaults to "0".
            zorder = touchElement.getElementsByTagName("zorder").item(0).getTextContent();

        }
        catch (Exception e) {
            e.printStackTrace();
            zorder = "0";
        }

        TouchComponent touch = new TouchComponent(id, name, parseBounds(touchElement), zorder);

        return touch;
    }

    /***************************************************************************************************************
     * layout parse functions
     ***************************************************************************************************************/

    private static ControlConfig parseLayout(Context context, Element layoutElement, String urlPrefix, String version,
            String seq, String id, String width, String height) {
        // Every header value must be present and non-empty; an empty version string from a missing
        // attribute fails here.
        if (context == null || layoutElement == null || version == null || version.length() == 0 || seq == null
                || seq.length() == 0 || id == null || id.length() == 0 || width == null || width.length() == 0
                || height == null || height.length() == 0) {
            LogForwarder.error(TAG, "parseLayout() error, " + "context: " + context + ", layoutElement: "
                    + layoutElement + ", version: " + version + ", seq: " + seq + ", id: " + id + ", width: " + width
                    + ", height: " + height);
            return null;
        }

        ControlConfig controlConfig = new ControlConfig(version, seq, id, width, height);

        // Components are found through their id children: each id element's parent is taken as a
        // component, so children are added in the document order of their ids.
        NodeList nodeList = layoutElement.getElementsByTagName("id");
        for (int temp = 0; temp < nodeList.getLength(); temp++) {

            Node node = nodeList.item(temp);

            if (node.getNodeType() == Node.ELEMENT_NODE) {

                // The id element directly under the layout belongs to the layout header, so its
                // parent is skipped below.
                Element subLayoutElement = (Element) node.getParentNode();

                // the layout's own id is not a component
                if (subLayoutElement.getTagName().compareTo("layout") == 0) {
                    continue;
                }

                // A component that fails to parse is logged and left out; the layout is still
                // returned with the components that did parse.
                UBComponent component = parseComponent(context, controlConfig, subLayoutElement, urlPrefix);

                if (component == null) {
                    LogForwarder.error(TAG, "parseLayout() parserComponent error");
                }
                else {
                    LogForwarder.debugTagged(TAG, "parseLayout() add component to UBComponent List, "
                            + "id: " + component.name + ", name: " + component.type);

                    controlConfig.children.add(component);
                }
            }
        }

        return controlConfig;
    }

    /**
     * Returns null for a missing context, empty content or unparsable XML, and otherwise a list
     * that may be empty if no layout element is valid.
     */
    public static List<ControlConfig> getLayoutList(Context context, String urlPrefix, String iniString) {
        List<ControlConfig> layoutList = null;

        if (context == null) {
            LogForwarder.error(TAG, "getLayoutList() error, context: " + context);
            return null;
        }

        if (iniString == null || iniString.length() <= 0) {
            LogForwarder.error(TAG, "getLayoutList() error, dui content is invalid");
            return null;
        }

        Document doc = parseDocument(iniString);
        if (doc == null) {
            LogForwarder.error(TAG, "getLayoutList() error, " + "document: " + doc);
            return null;
        }

        // urlPrefix is reduced to scheme and authority, or null if it is not a valid URL, before
        // any component URLs are built from it.
        urlPrefix = getBaseUrl(urlPrefix);
        layoutList = parseLayouts(context, urlPrefix, doc);

        return layoutList;
    }

    private static List<ControlConfig> parseLayouts(Context context, String urlPrefix, Document doc) {
        if (context == null || doc == null) {
            LogForwarder.error(TAG, "parse() error, "
                    + "context: " + context + ", document: " + doc);
            return null;
        }

        List<ControlConfig> layoutList = new ArrayList<ControlConfig>();

        // Every layout element at any depth is parsed; invalid ones are logged and skipped, not
        // added to the list.
        NodeList nodeList = doc.getElementsByTagName("layout");
        for (int temp = 0; temp < nodeList.getLength(); temp++) {

            Node node = nodeList.item(temp);

            if (node.getNodeType() == Node.ELEMENT_NODE) {

                Element layoutElement = (Element) node;

                // getAttribute returns an empty string for a missing attribute, which parseLayout
                // then rejects.
                String version = layoutElement.getAttribute("version");

                String seq = getElementText(layoutElement, "seq");
                String id = getElementText(layoutElement, "id");
                String width = getElementText(layoutElement, "width");
                String height = getElementText(layoutElement, "height");

                ControlConfig controlConfig = parseLayout(context, layoutElement,
                        urlPrefix, version, seq, // prefix, version and seq
                        id, width, height); // id, width and height

                if (controlConfig == null) {
                    LogForwarder.error(TAG, "parse() parseLayout error, "
                            + "version: " + version + ", seq: " + seq + ", id: " + id + ", width: " + width + ", height: "
                            + height);
                }
                else {
                    LogForwarder.debugTagged(TAG, "parse() add layout to UBLayout List, "
                            + "version: " + version + ", seq: " + seq + ", id: " + id + ", width: " + width + ", height: "
                            + height);
                    layoutList.add(controlConfig);
                }
            }
        }

        return layoutList;
    }

    /***************************************************************************************************************
     * helper functions
     ***************************************************************************************************************/

    private static String getBaseUrl(String url) {
        String baseURL = null;

        // Null, empty and strings that URLUtil rejects all give null rather than a partial base.
        if (url == null || url.length() == 0 || !URLUtil.isValidUrl(url)) {
            return null;
        }

        try {
            URL urlTemp = new URL(url);
            // Only protocol and authority (host, port and any user info) are kept; the path, query
            // and fragment are dropped, so image URLs resolve against the server root.
            baseURL = urlTemp.getProtocol() + "://" + urlTemp.getAuthority();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return baseURL;
    }

    private static Document parseDocument(String iniString) {
        Document doc = null;

        if (iniString == null || iniString.length() == 0) {
            return null;
        }

        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // do not resolve external entities
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }
            catch (Exception e) {
                // feature not supported by this parser
            }

            // Any parse failure is caught below, leaving doc null, which getLayoutList reports as
            // an error.
            doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(iniString)));

            // normalize merges adjacent text nodes and removes empty ones, so each getTextContent
            // lookup reads one joined string.
            doc.getDocumentElement().normalize();

        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return doc;
    }

    /**
     * Fetches a layout document over the network instead of parsing a string, with the same URL
     * checks as getBaseUrl.
     */
    private static Document loadDocument(String url) {
        Document doc = null;

        if (url == null || url.length() == 0 || !URLUtil.isValidUrl(url)) {
            return null;
        }

        // The cast assumes download returned a Document; any other object type throws
        // ClassCastException here.
        doc = (Document) DrawableLoader.download(url);

        if (doc != null) {
            doc.getDocumentElement().normalize();
        }

        return doc;
    }


}
