/*
 * Holds two fixed object identifiers as shared interface constants.
 */
package crypto.oid;

import crypto.asn1.ObjectIdentifier;

public interface ObjectIds {
    ObjectIdentifier primaryOid = new ObjectIdentifier("0.4.0.127.0.15.1.1.13.0");

    ObjectIdentifier secondaryOid = new ObjectIdentifier("0.4.0.127.0.15.1.1.14.0");
}
