/*
 * Carries the XML document of a successful result, with a null document rejected at construction.
 * Hashing and the text form come from that document.
 */
package app.dq.model;

import kotlin.jvm.internal.Intrinsics;

import app.reader.xml.XmlDocument;

/**
 * Success case of DqResult. Two successes are equal when Intrinsics.areEqual holds for their XML documents.
 */
public final class DqSuccess extends DqResult {
    public final XmlDocument xml;

    public DqSuccess(XmlDocument xml) {
        super();
        Intrinsics.checkNotNullParameter(xml, "xml");
        this.xml = xml;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DqSuccess) {
                DqSuccess that = (DqSuccess)other;
                if (Intrinsics.areEqual(this.xml, that.xml)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Uses the document's own hash, which keeps it consistent with equals because both depend on
     * XmlDocument's methods.
     */
    public int hashCode() {
        XmlDocument value = this.xml;
        return value != null ? value.hashCode() : 0;
    }

    /**
     * Uses the short prefix Success( rather than the class name, matching the Error( form that
     * DqError prints.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Success(xml=");
        builder.append(this.xml);
        builder.append(")");
        return builder.toString();
    }
}
