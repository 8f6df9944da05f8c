package stubdevice;

import com.melvaRel.GameCloud.CloudGamePlayer;
import com.melvaRel.GameCloud.resource.Entry;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Stands in for the Ubitus player library's DUI and its service texts (its native part, which can't
 * load here), registered in robolectric.properties: CloudGamePlayer.getDUILayout(name) answers the
 * layout of that name (the layout element whose name attribute it is, as a DUI document of its own)
 * from the DUI the platform serves for the game Entry started, fetched from the DUI address the
 * app's own DUI requests use (the "cloud.duiUrl" setting), null where there is no such layout;
 * getServiceCodeTxt finds no text for a code, for which the library answers the code itself. The
 * library's other natives, like the rest of the game-stream libraries, are Robolectric's no-ops.
 */
@Implements(value = CloudGamePlayer.class, isInAndroidSdk = false)
public class ShadowCloudGamePlayer {
    @Implementation
    protected String native_getDUILayout(String name) {
        String url = System.getProperty("cloud.duiUrl", "https://dui.gamecloud.example:443")
                + "/pandora/api/v1/res/dui?gameLabel=";
        try (InputStream in = new URL(url + URLEncoder.encode(String.valueOf(Entry.currentGame), "UTF-8")).openStream()) {
            Document dui = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            NodeList layouts = dui.getElementsByTagName("layout");
            for (int i = 0; i < layouts.getLength(); i++) {
                if (name.equals(((Element) layouts.item(i)).getAttribute("name"))) {
                    StringWriter layout = new StringWriter();
                    Transformer transformer = TransformerFactory.newInstance().newTransformer();
                    transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                    transformer.transform(new DOMSource(layouts.item(i)), new StreamResult(layout));
                    return "<dui>" + layout + "</dui>";
                }
            }
        } catch (Exception e) {
            // no DUI from the platform: the library has no layouts
        }
        return null;
    }

    @Implementation
    protected String native_getServiceCodeTxt(String code) {
        return code;
    }
}
