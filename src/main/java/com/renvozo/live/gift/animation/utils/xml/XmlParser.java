/*
 * Reads the whole stream into a string through StreamTextBuffer, then hands an Android pull parser
 * over that text to the handler, which does all the walking. setHandler must be called before
 * parse.
 */
package com.renvozo.live.gift.animation.utils.xml;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.io.StringReader;

/**
 * Reads an XML stream as UTF-8 and walks it with the handler.
 */
public class XmlParser {
    private PListXMLHandler handler;

    public void setHandler(PListXMLHandler handler) {
        this.handler = handler;
    }

    public PListXMLHandler getHandler() {
        return handler;
    }

    public void parse(InputStream in) throws Exception {
        String xml = StreamTextBuffer.readStream(in).getBuffer().toString();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        handler.parse(parser);
    }
}
