package app.logging;

import android.util.Log;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class XmlLogger {

    /**
     * Prints the XML indented by four spaces between borders, the head on the first line; text that
     * does not parse as XML is printed as it is.
     */
    public static void printXml(String tag, String xml, String headString) {
        if (xml != null) {
            try {
                Source input = new StreamSource(new StringReader(xml));
                StreamResult output = new StreamResult(new StringWriter());
                Transformer transformer = TransformerFactory.newInstance().newTransformer();
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
                transformer.transform(input, output);
                xml = output.getWriter().toString().replaceFirst(">", ">" + AppLogger.lineSeparator);
            } catch (Exception e) {
                // not valid XML, printed unchanged
            }
        }
        LogBorder.print(tag, true);
        String[] lines = (headString + AppLogger.lineSeparator + xml).split(AppLogger.lineSeparator);
        for (String line : lines) {
            Log.d(tag, "║" + line);
        }
        LogBorder.print(tag, false);
    }
}
