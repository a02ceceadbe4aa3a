/*
 * Pull-parses a formula table and turns every "variable" start tag, at any depth, into a Variable
 * holding its six attributes as text, in document order; other elements and text are skipped.
 */
package com.mainframe.diablocode;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the formula definitions: one "variable" element per variable, its fields as attributes.
 */
public class ParserXML {

	/**
	 * Inner and with a private constructor, so only parse creates these; an absent attribute
	 * leaves its field null.
	 */
	public class Variable {
		public final String id;
		public final String varid;
		public final String nombre;
		public final String simbolo;
		public final String unidad;
		public final String operacion;

		private Variable(String id, String varid, String nombre, String simbolo, String unidad, String operacion) {
			this.id = id;
			this.varid = varid;
			this.nombre = nombre;
			this.simbolo = simbolo;
			this.unidad = unidad;
			this.operacion = operacion;
		}
	}

	public List<Variable> parse(InputStream in) throws XmlPullParserException, IOException {
		List<Variable> entries = new ArrayList<Variable>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			// A null encoding lets the parser work it out from the stream.
			parser.setInput(in, null);
			while (parser.next() != XmlPullParser.END_DOCUMENT) {
				if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("variable")) {
					entries.add(new Variable(parser.getAttributeValue(null, "id"), parser.getAttributeValue(null, "varid"),
							parser.getAttributeValue(null, "nombre"), parser.getAttributeValue(null, "simbolo"),
							parser.getAttributeValue(null, "unidad"), parser.getAttributeValue(null, "operacion")));
				}
			}
		} finally {
			// The stream is closed whether or not parsing fails, so callers must not reuse it.
			in.close();
		}
		return entries;
	}
}
