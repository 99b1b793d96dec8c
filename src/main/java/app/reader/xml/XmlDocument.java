package app.reader.xml;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One element of a parsed XML reply, read by name: child elements and attributes. */
public final class XmlDocument {
    private final Element element;

    public XmlDocument(Element element) {
        this.element = element;
    }

    /** The first child element with this name. */
    public XmlDocument getChild(String name) {
        for (XmlDocument child : getChildren()) {
            if (child.element.getTagName().equals(name)) {
                return child;
            }
        }
        throw new IllegalArgumentException("No element " + name + " in " + element.getTagName());
    }

    public List<XmlDocument> getChildren() {
        List<XmlDocument> children = new ArrayList<>();
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                children.add(new XmlDocument((Element) node));
            }
        }
        return children;
    }

    /** The attribute's value, or "" when the element has none of that name. */
    public String getAttribute(String name) {
        return element.getAttribute(name);
    }

    public Map<String, String> getAttributes() {
        Map<String, String> attributes = new LinkedHashMap<>();
        NamedNodeMap map = element.getAttributes();
        for (int i = 0; i < map.getLength(); i++) {
            attributes.put(map.item(i).getNodeName(), map.item(i).getNodeValue());
        }
        return attributes;
    }
}
