/*
 * Shows an XML string in a read-only, wrapping StyledText after reformatting it with two-space
 * indentation and colouring it from the tokens of com.allerex.N.XmlLexer. setText parses the input
 * into a DOM, writes it back through a Transformer and puts the result into the widget. It then
 * adds bold ranges for types, grey ranges for identifiers and blue ranges for strings. The three
 * colours are created with the instance and disposed together with the StyledText.
 */
package com.allerex.J;

import com.zenvetec.e2500.ui.Activator;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Document;

public final class XmlPreview {

    private Color typeColor = new Color(Display.getCurrent(), 0, 102, 153);
    private Color stringColor = new Color(Display.getCurrent(), 0, 0, 255);
    private Color identifierColor = new Color(Display.getCurrent(), 128, 128, 128);
    public StyledText styledText;

    /** Constructor */
    public XmlPreview(final Composite parent) {

        this.styledText = new StyledText(parent, SWT.BORDER | SWT.V_SCROLL | SWT.WRAP);

        // The font comes from the activator's JFace font registry under the key defaultFont; the
        // registry owns it, so it is not disposed here.
        this.styledText.setFont(Activator.getDefault().getFontRegistry().get("defaultFont"));
        // The colours live as long as the widget and are released once, when it is disposed.
        this.styledText.addDisposeListener(event -> {
            typeColor.dispose();
            stringColor.dispose();
            identifierColor.dispose();
        });
    }

    public final void setText(final String xml) {

        try {

            /* Prettify the XML */
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            /* Do not resolve external entities or DTDs */
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // Together these features stop resolving external general and parameter entities and
            // stop loading an external DTD, so the parser reads only the given string.
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // The string is passed to the parser as UTF-8 bytes.
            Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(xml
                    .getBytes("UTF-8")));

            // A Transformer without a stylesheet copies the DOM unchanged. The output properties
            // only shape the text: UTF-8, an XML declaration, and indentation of two spaces
            // through the Apache indent-amount property.
            Transformer tf = TransformerFactory.newInstance().newTransformer();
            tf.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
            tf.setOutputProperty(OutputKeys.INDENT, "yes");
            tf.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");

            StringWriter sw = new StringWriter();
            StreamResult sr = new StreamResult(sw);
            tf.transform(new DOMSource(doc), sr);

            String prettyXml = sw.toString();

            this.styledText.setText(prettyXml);

            // Applied on every call, after the text is set, so the preview stays read-only.
            this.styledText.setEditable(false);

            /* Make a silly colorize */
            List<StyleRange> ranges = new ArrayList<StyleRange>();
            // The lexer reads the formatted text again through a UTF-8 reader, and each token's
            // start and length go straight into a StyleRange as widget offsets.
            ByteArrayInputStream bais = new ByteArrayInputStream(prettyXml.getBytes("UTF-8"));
            InputStreamReader isr = new InputStreamReader(bais, "UTF8");

            com.allerex.N.XmlLexer lexer = new com.allerex.N.XmlLexer(isr);
            com.allerex.N.XmlToken token;
            while ((token = lexer.next()) != null) {
                if (token.kind == com.allerex.N.XmlTokenKind.TYPE) {
                    ranges.add(new StyleRange(token.start, token.length, typeColor, null, SWT.BOLD));
                }
                if (token.kind == com.allerex.N.XmlTokenKind.IDENTIFIER) {
                    ranges.add(new StyleRange(token.start, token.length, identifierColor, null, SWT.NORMAL));
                }
                if (token.kind == com.allerex.N.XmlTokenKind.STRING) {
                    ranges.add(new StyleRange(token.start, token.length, stringColor, null, SWT.NORMAL));
                }

            }

            /* Style it! */
            if (!ranges.isEmpty()) {
                // replaceStyleRanges over the whole text needs the ranges in increasing,
                // non-overlapping order, which holds when the lexer emits tokens front to back.
                // When no token matched, the call is skipped.
                this.styledText.replaceStyleRanges(0, prettyXml.length(), ranges
                        .toArray(new StyleRange[] {}));
            }

        } catch (Exception e) {

            // Any parse, transform or lexing failure is printed and ends the call. If it fails
            // after setText, the indented text stays without colours; if it fails earlier, the
            // widget keeps its previous content.
            e.printStackTrace();

            return;
        }
    }
}
