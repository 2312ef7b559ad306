/*
 * Parses an XML byte array into two parallel lists: categories holds one map per group with the
 * group name under NAME, and entries holds, at the same index, the list of item maps in that
 * group. Each item map carries TITLE, UCS and a formatted INFO line. parse is synchronized and
 * refills both public lists in place.
 */
package uc.ucplayer.common;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ItemSource {
	public List categories = new ArrayList();
	public List entries = new ArrayList();
	public synchronized void parse(final byte[] source) {
		final List categories = this.categories;
		final List entries = this.entries;
		entries.clear();;
		categories.clear();
		try {
			final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Refuse DTDs so that no external entity gets resolved.
			try {
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException e) {
				// Parser without this feature; entity expansion is switched off below.
			}
			factory.setExpandEntityReferences(false);
			final Document doc = factory.newDocumentBuilder().parse(
					new ByteArrayInputStream(source));
			final Element root = doc.getDocumentElement();
			final NodeList itemList = root.getElementsByTagName("item");
			String lastSourceClass = "";
			List currEntry = null;
			for (int i = 0, len = itemList.getLength(); i < len; i++) {
				final Node item = itemList.item(i);
				if (!item.hasAttributes())
					continue;
				final NamedNodeMap attrs = item.getAttributes();
				// Items with fewer than four attributes are skipped; one with four or more that
				// lacks CLASS, TITLE, UCS, DUR or DEGREE gets null from getNamedItem, and the
				// resulting exception ends the parse.
				if (attrs.getLength() < 4)
					continue;
				final String sourceClass = attrs.getNamedItem("CLASS").getNodeValue();
				// A group starts whenever CLASS differs, ignoring case, from the previous item's,
				// so a class that reappears after another one gets a second group.
				if (lastSourceClass.compareToIgnoreCase(sourceClass) != 0) {
					Map category = new HashMap();
					category.put("NAME", sourceClass);
					categories.add(category);
					currEntry = new ArrayList();
					entries.add(currEntry);
					lastSourceClass = sourceClass;
				}
				final String title = attrs.getNamedItem("TITLE").getNodeValue();
				final String ucs = attrs.getNamedItem("UCS").getNodeValue();
				final int dur = Integer.parseInt(attrs.getNamedItem("DUR").getNodeValue());
				final int degree = Integer.parseInt(attrs.getNamedItem("DEGREE").getNodeValue());
				final Map entry = new HashMap();
				entry.put("TITLE", title);
				entry.put("UCS", ucs);
				String info;
				// DUR is treated as seconds: 3725 gives 1 hour 2 minutes (3725 / 3600, then 125 /
				// 60), while 125 gives 2 minutes 5 seconds.
				if (dur >= 3600) {
					info = String.format("时长:%d时%d分", dur / 3600, dur % 3600 / 60);
				} else {
					info = String.format("时长:%d分%d秒", dur / 60, dur % 60);
				}
				String ds = "推荐:";
				// One star per DEGREE point; zero or negative adds none.
				for (int d = degree; d > 0; --d) {
					ds += "★";
				}
				// The duration text is padded on the right to 15 characters before the stars.
				entry.put("INFO", String.format("%-15s%s", info, ds));
				currEntry.add(entry);
			}
		} catch (Exception e) {
			// Malformed input leaves the lists as far as they were filled.
		}
	}
}
