/*
 * Checks how XmlPreview renders a one-line XML string: the text is re-indented, and style ranges
 * mark tag names bold and colour attribute names and values.
 */
package com.allerex.J;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvetec.e2500.TestSupport;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class XmlPreviewTest {

    /** "Ver Documento": the XML re-indented, tag names bold, attribute names grey, values blue. */
    @Test
    public void reindentaYColorea() throws Exception {
        Shell shell = new Shell(TestSupport.init());
        try {
            XmlPreview preview = new XmlPreview(shell);
            // The input mixes a declaration, single quotes, a non-ASCII value, and a comment and
            // element text that look like attributes, so y="2" and z="3" must not be styled.
            preview.setText("<?xml version=\"1.0\"?><a x='ñ'><!-- y=\"2\" --><b>z=\"3\"</b></a>");
            StyledText text = preview.styledText;
            String xml = text.getText();
            // After re-indentation each child sits on its own line, two spaces deeper than its
            // parent.
            assertTrue(xml, xml.contains(">\n  <b>"));
            // Each styled range as its text, '*' when bold: tag names only, comment and text left out.
            StringBuilder styled = new StringBuilder();
            for (StyleRange range : text.getStyleRanges()) {
                styled.append(xml, range.start, range.start + range.length);
                styled.append(range.fontStyle == SWT.BOLD ? "* " : " ");
            }
            assertTrue(styled.toString(), styled.toString().startsWith("xml* version \"1.0\" "));
            assertTrue(styled.toString(), styled.toString().endsWith(" a* x \"ñ\" b* b* a* "));
            int x = xml.indexOf("x=");
            // Offset x is the attribute name's x, and x + 3 is the ñ after x=" in the rewritten
            // text, so each offset falls in a different colour.
            assertEquals(new RGB(128, 128, 128), text.getStyleRangeAtOffset(x).foreground.getRGB());
            assertEquals(new RGB(0, 0, 255), text.getStyleRangeAtOffset(x + 3).foreground.getRGB());
        } finally {
            shell.dispose();
        }
    }
}
